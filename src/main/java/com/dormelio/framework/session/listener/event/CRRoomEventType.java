package com.dormelio.framework.session.listener.event;

/**
 * <code>CRRoomEventType</code> specifies different types of events that may
 * occur regarding room information.
 * 
 * 
 */
public enum CRRoomEventType {

    /**
     * A room has been added to the local client's room list
     */
    CREATED,

    /**
     * A room has been removed from the local client's room list
     */
    DELETED,

    /**
     * A room has had an update to its display name
     */
    RENAMED;

}
