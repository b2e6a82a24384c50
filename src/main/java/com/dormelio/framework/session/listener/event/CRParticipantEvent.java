package com.dormelio.framework.session.listener.event;

import com.dormelio.framework.session.CRParticipant;
import com.dormelio.framework.session.CRRoom;

import java.util.EventObject;

/**
 * <code>CRParticipantEvent</code> is the object provided to listeners of
 * participant events. Each event includes the specific information necessary
 * for identifying the target participant.
 * 
 * 
 */
public class CRParticipantEvent extends EventObject {

    private static final long serialVersionUID = 3897108315671601809L;

    private CRParticipantEventType eventType;

    private CRParticipant participant;

    private CRRoom room;

    /**
     * Class constructor.
     * 
     * @param eventType specifies the type of participant event
     * @param participant the affected participant
     */
    public CRParticipantEvent(CRParticipantEventType eventType,
            CRParticipant participant) {

        // The participant is the event source, so a null participant fails here with
        // IllegalArgumentException from EventObject.
        super(participant);

        this.eventType = eventType;
        this.participant = participant;
    }

    /**
     * Class constructor.
     * 
     * @param eventType specifies the type of participant event
     * @param participant the affected participant
     * @param room the room related to the event, if applicable
     */
    public CRParticipantEvent(CRParticipantEventType eventType,
            CRParticipant participant, CRRoom room) {

        this(eventType, participant);

        // The room stays null unless this constructor is used. Listeners that read getRoom(), such
        // as the roster dump in CRParticipantDebug, depend on it.
        this.room = room;
    }

    public CRParticipantEventType getEventType() {
        return eventType;
    }

    public CRParticipant getParticipant() {
        return participant;
    }

    public CRRoom getRoom() {
        return room;
    }

    @Override
    public String toString() {
        // The room is left out of this text. A null event type throws NullPointerException here.
        return "[ParticipantEvent: " + eventType.toString() + ", "
                + participant + "]";
    }

}
