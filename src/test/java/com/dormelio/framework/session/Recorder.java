/*
 * Turns each callback from four listener interfaces into one string appended to a single list, so
 * code in the same package can compare what was heard, in order, against expected lines.
 * Participant, room and permission callbacks share three private formatters, while annotation
 * changes are formatted in place.
 */
package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRAnnotationChangeListener;
import com.dormelio.framework.session.listener.CRParticipantListener;
import com.dormelio.framework.session.listener.CRPermissionChangeListener;
import com.dormelio.framework.session.listener.CRRoomListener;
import com.dormelio.framework.session.listener.event.CRAnnotationChangeEvent;
import com.dormelio.framework.session.listener.event.CRParticipantEvent;
import com.dormelio.framework.session.listener.event.CRPermissionChangeEvent;
import com.dormelio.framework.session.listener.event.CRRoomEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each event it hears as one line: "JOINED 2 room 0", "RENAMED room 1 Side",
 * "value FALSE_TO_TRUE AudioPermission 2", "annotation HandRaiseAnnotation 2".
 */
class Recorder implements CRParticipantListener, CRRoomListener, CRPermissionChangeListener,
    CRAnnotationChangeListener
{
    /**
     * Entries are appended in the order the callbacks run, and the list is read directly by code
     * in the same package.
     */
    final List<String> events = new ArrayList<String>();

    private void participant(CRParticipantEvent e)
    {
        // The room suffix is added only when the event carries a room, so an event without one
        // ends at the participant ID.
        events.add(e.getEventType() + " " + e.getParticipant().getID()
            + (e.getRoom() != null ? " room " + e.getRoom().getID() : ""));
    }

    private void room(CRRoomEvent e)
    {
        // Unlike the participant format, this needs a non-null room.
        events.add(e.getEventType() + " room " + e.getRoom().getID() + " " + e.getRoom().getName());
    }

    /**
     * The kind separates value changes from default changes, since both share the event type.
     */
    private void permission(String kind, CRPermissionChangeEvent e)
    {
        events.add(kind + " " + e.getValueChange() + " " + e.getPermission().getName() + " "
            + e.getPermission().getID());
    }

    /**
     * Every participant callback, including the two for the local participant, uses one format, so
     * only the event type tells them apart.
     */
    public void onParticipantAdded(CRParticipantEvent e) { participant(e); }
    public void onParticipantRemoved(CRParticipantEvent e) { participant(e); }
    public void onParticipantRenamed(CRParticipantEvent e) { participant(e); }
    public void onParticipantJoinedRoom(CRParticipantEvent e) { participant(e); }
    public void onParticipantLeftRoom(CRParticipantEvent e) { participant(e); }
    public void onMeAdded(CRParticipantEvent e) { participant(e); }
    public void onMeRemoved(CRParticipantEvent e) { participant(e); }
    public void onRoomCreated(CRRoomEvent e) { room(e); }
    public void onRoomDeleted(CRRoomEvent e) { room(e); }
    public void onRoomRenamed(CRRoomEvent e) { room(e); }
    public void onPermissionValueChange(CRPermissionChangeEvent e) { permission("value", e); }
    public void onPermissionDefaultChange(CRPermissionChangeEvent e) { permission("default", e); }

    public void onAnnotationValueChange(CRAnnotationChangeEvent e)
    {
        // Only the new annotation is recorded.
        events.add("annotation " + e.getNewAnnotation().getName() + " " + e.getNewAnnotation().getID());
    }
}
