package com.dormelio.framework.session.listener.event;

/**
 * <code>CRParticipantEventType</code> specifies different types of events
 * that may occur regarding participant information.
 * 
 * 
 */
public enum CRParticipantEventType {

    /**
     * A participant has been added to the participant list
     */
    ADDED,

    /**
     * A participant has been removed from the participant list
     */
    REMOVED,

    /**
     * A participant has had an update to their display name
     */
    RENAMED,

    /**
     * A participant has joined a room
     */
    JOINED,

    /**
     * A participant has left a room
     */
    LEFT,

    /**
     * The local session participant was added to the participant list
     */
    ME_ADDED,

    /**
     * The local session participant was removed from the participant list
     */
    ME_REMOVED;

}
