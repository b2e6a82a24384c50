/*
 * Keeps the session's rooms and their participant lists in step with client group events from the
 * connection layer. A group change moves the participant out of its previous room and into the
 * room for the new group, then hands the leave event and then the join event to the session. Group
 * creation and deletion add or remove rooms, and a rename raises a room event for a known room.
 */
package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.event.CRParticipantEvent;
import com.dormelio.framework.session.listener.event.CRRoomEvent;
import com.dormelio.framework.session.listener.event.CRRoomEventType;
import com.dormelio.jinx.ClientGroup;
import com.dormelio.jinx.ClientGroupEvent;
import com.dormelio.jinx.ClientGroupListener;
import com.dormelio.jinx.ClientInfo;
import com.dormelio.util.log.LogSupport;

/**
 * This class is responsible for transforming Jinx ClientGroupEvents into room
 * events.
 */
public class CRSessionGroupListener implements ClientGroupListener
{
    /** Reference to the CRSession parent */
    private CRSession session;

    /**
     * Initialize the listener
     * 
     * @param session
     *            session with which to link group events
     */
    public CRSessionGroupListener(CRSession session)
    {
        this.session = session;
    }

    public void clientGroupChanged(ClientGroupEvent event)
    {
        if (CRSessionDebug.INFO.isEnabled())
            LogSupport.message(this, "clientGroupChanged", "client group changed: " + event.getSource());

        CRParticipantEvent joinEvent = null, leaveEvent = null;
        ClientInfo ci = event.getClient();
        ClientGroup group = event.getGroup();
        CRParticipant participant = session.getParticipantById(ci.getAddress());
        CRRoom prevRoom;
        CRRoom currRoom;

        prevRoom = participant.getRoom();
        currRoom = session.getRoomById(group.getGroupID());

        // If prevRoom is null then this is the initial join and we
        // do not want to fire off a leave event
        if (prevRoom != null)
            leaveEvent = prevRoom.removeParticipant(participant);

        // Removing first matters when the new group is the same room: adding an ID already in the
        // room throws IllegalStateException. addParticipant also points the participant at
        // currRoom.
        joinEvent = currRoom.addParticipant(participant);

        // Both events are fired only after the room maps are updated. leaveEvent stays null on a
        // first join or when prevRoom did not list the participant.
        session.fireParticipantEvent(leaveEvent);
        session.fireParticipantEvent(joinEvent);
    }

    public void clientGroupCreated(ClientGroupEvent event)
    {
        if (CRSessionDebug.INFO.isEnabled())
            LogSupport.message(this, "clientGroupCreated", "client group created: " + event.getSource());

        // The room's store is initialized with the session's connection, the group's ID and ROOM
        // scope.
        CRRoom room = new CRRoom(session, event.getGroup());
        session.addRoom(room);
    }

    public void clientGroupDeleted(ClientGroupEvent event)
    {
        if (CRSessionDebug.INFO.isEnabled())
            LogSupport.message(this, "clientGroupDeleted", "client group deleted: " + event.getSource());

        session.removeRoom(event.getGroupID());
    }

    public void clientGroupRenamed(ClientGroupEvent event)
    {
        if (CRSessionDebug.INFO.isEnabled())
            LogSupport.message(this, "clientGroupRenamed", "client group renamed: " + event.getSource());

        CRRoom room = session.getRoomById(event.getGroupID());

        if (room != null)
        {
            // CRRoom reads its name from the client group on each call, so a rename needs no
            // stored update, only this event.
            session.fireRoomEvent(new CRRoomEvent(CRRoomEventType.RENAMED, room));
        }
    }
}
