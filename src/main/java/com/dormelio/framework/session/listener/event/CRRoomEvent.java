package com.dormelio.framework.session.listener.event;

import com.dormelio.framework.session.CRRoom;

import java.util.EventObject;

/**
 * <code>CRRoomEvent</code> represents an event that occurs to a room.
 * 
 * 
 */
public class CRRoomEvent extends EventObject {

    private static final long serialVersionUID = 5371367798606927156L;

    private CRRoom room = null;

    private CRRoomEventType eventType = null;

    /**
     * Class Constructor
     * 
     * @param eventType the type of room event, i.e. CRRoomEventType
     * @param room the room that matches the event type
     */
    public CRRoomEvent(CRRoomEventType eventType, CRRoom room) {
        // The room is the EventObject source, so it must not be null.
        super(room);
        this.eventType = eventType;
        this.room = room;
    }

    public CRRoom getRoom() {
        return room;
    }

    public CRRoomEventType getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        // A null event type throws NullPointerException here, since toString() is called on it
        // directly.
        return "[RoomEvent: " + eventType.toString() + ", " + room + "]";
    }

}
