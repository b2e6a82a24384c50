package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.listener.event.CRRoomEvent;

import java.util.EventListener;

/**
 * <code>CRRoomListener</code> is the interface definition for all classes
 * that wish to listen for room-specific events.
 * 
 * 
 */
public interface CRRoomListener extends EventListener {

    /**
     * This callback is fired when a new room has been added to the room list.
     * 
     * @param event the room event indicating the room
     */
    public void onRoomCreated(CRRoomEvent event);

    /**
     * This callback is fired when a room has been removed from the room list.
     * 
     * @param event the room event indicating the room
     */
    public void onRoomDeleted(CRRoomEvent event);

    /**
     * This callback is fired when a room has had an update to its display name.
     * 
     * @param event the room event indicating the room
     */
    public void onRoomRenamed(CRRoomEvent event);

}
