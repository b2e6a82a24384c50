package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.listener.event.CRParticipantEvent;

/**
 * <code>CRParticipantAdapter</code> is a default implementation of the
 * <code>CRParticipantListener</code> interface with empty callbacks for
 * all non-implemented purposes.
 * 
 */
public class CRParticipantAdapter implements CRParticipantListener {

    /**
     * Every callback here does nothing, so subclasses override only the events they care about.
     * Overrides need not call super, since the base bodies do nothing.
     */
    @Override
    public void onParticipantAdded(CRParticipantEvent event) {
        // empty
    }

    @Override
    public void onParticipantRemoved(CRParticipantEvent event) {
        // empty
    }

    @Override
    public void onParticipantRenamed(CRParticipantEvent event) {
        // empty
    }

    @Override
    public void onParticipantJoinedRoom(CRParticipantEvent event) {
        // empty
    }

    @Override
    public void onParticipantLeftRoom(CRParticipantEvent event) {
        // empty
    }

    @Override
    public void onMeAdded(CRParticipantEvent event) {
        // empty
    }

    @Override
    public void onMeRemoved(CRParticipantEvent event) {
        // empty
    }

}
