package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.listener.event.CRParticipantEvent;

import java.util.EventListener;

/**
 * <code>CRParticipantListener</code> is the interface definition for
 * classes that wish to listen for participant specific events.
 * 
 * 
 */
public interface CRParticipantListener extends EventListener {

    /**
     * This callback is fired when a new participant has been added to the
     * participant list to be added to some room.
     * 
     * @param event the participant event indicating the participant
     */
    public void onParticipantAdded(CRParticipantEvent event);

    /**
     * This callback is fired when a participant has been removed from the
     * participant list.
     * 
     * @param event the participant event indicating the participant
     */
    public void onParticipantRemoved(CRParticipantEvent event);

    /**
     * This callback is fired when a participant has had an update to their
     * display name.
     * 
     * @param event the participant event indicating the participant
     */
    public void onParticipantRenamed(CRParticipantEvent event);

    /**
     * This callback is fired when a new participant has joined a room.
     * 
     * @param event the participant event indicating the participant and room
     */
    public void onParticipantJoinedRoom(CRParticipantEvent event);

    /**
     * This callback is fired when a new participant has left a room.
     * 
     * @param event the participant event indicating the participant and room
     */
    public void onParticipantLeftRoom(CRParticipantEvent event);

    /**
     * This callback is fired when a local participant has been added to a room.
     * 
     * @param event the participant event indicating the local participant and
     *            the room the participant was added to
     */
    public void onMeAdded(CRParticipantEvent event);

    /**
     * This callback is fired when a local participant has been removed from a
     * room.
     * 
     * @param event the participant event indicating the local participant and
     *            the room the participant was removed from
     */
    public void onMeRemoved(CRParticipantEvent event);

}
