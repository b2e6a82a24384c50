/*
 * Logs participant callbacks for debugging, and only while CRSessionDebug.INFO is enabled; with it
 * off, every callback returns without doing anything. Each callback writes one message containing
 * the event, whose text comes from CRParticipantEvent.toString and names the event type and
 * participant. The room-related callbacks (joined, left, me added and me removed) then pass the
 * same event to showParticipantList, which prints everyone currently in that event's room.
 */
package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.CRParticipant;
import com.dormelio.framework.session.CRRoom;
import com.dormelio.framework.session.CRSessionDebug;
import com.dormelio.framework.session.listener.event.CRParticipantEvent;
import com.dormelio.util.log.LogSupport;

import java.util.Iterator;

/**
 * <code>CRParticipantDebug</code> is used for debugging purposes to listen
 * for and provide debug logging information when participants events occur.
 * 
 * 
 */
public class CRParticipantDebug implements CRParticipantListener {

    @Override
    public void onParticipantAdded(CRParticipantEvent event) {
        // The check comes before building the message string, so with INFO off no string
        // concatenation or room iteration happens.
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onParticipantAdded",
                    "participant added: " + event);
        }
    }

    @Override
    public void onParticipantRemoved(CRParticipantEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onParticipantRemoved",
                    "participant removed: " + event);
        }
    }

    @Override
    public void onParticipantRenamed(CRParticipantEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onParticipantRenamed",
                    "participant renamed: " + event);
        }
    }

    @Override
    public void onParticipantJoinedRoom(CRParticipantEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onParticipantJoined",
                    "participant joined: " + event);
            // Only the room-related callbacks print the room roster; added, removed and renamed
            // log the event alone.
            showParticipantList(event);
        }
    }

    @Override
    public void onParticipantLeftRoom(CRParticipantEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport
                    .message(this, "onParticipantLeft", "participant left: " + event);
            showParticipantList(event);
        }
    }

    @Override
    public void onMeAdded(CRParticipantEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onMeAdded", "me added: " + event);
            showParticipantList(event);
        }
    }

    @Override
    public void onMeRemoved(CRParticipantEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onMeRemoved", "me removed: " + event);
            showParticipantList(event);
        }
    }

    /**
     * A helper method for showing the current participant list to the debug
     * logging
     * 
     * @param event the participant event indicating the affected room
     */
    private void showParticipantList(CRParticipantEvent event) {
        // Requires an event that carries a room, which only the three-argument CRParticipantEvent
        // constructor sets.
        CRRoom room = event.getRoom();

        Iterator<CRParticipant> itr = room.getParticipantIterator();

        // Each participant is logged on its own line through the one-argument LogSupport.message,
        // without the listener and method tags used above.
        while (itr.hasNext()) {
            LogSupport.message((itr.next()).toString());
        }
    }

}
