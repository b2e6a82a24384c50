package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.event.CRParticipantEvent;
import com.dormelio.framework.session.listener.event.CRParticipantEventType;
import com.dormelio.jinx.ClientGroup;
import com.dormelio.jinx.PropertyAccessAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents a room in a session.
 * 
 */
public class CRRoom extends CRPermissionStore
{
    /** Contains group reference. */
    private ClientGroup group;

    /** Contains session reference. */
    private CRSession session;

    /** Holds the participant by ID. */
//  MT-Safety: Listed CRParticipant instances must only be connected to this room.
    private volatile Map<Short, CRParticipant> participantsById = new HashMap<Short, CRParticipant>();

    /** Holds the participant by name. */
//  MT-Safety: Listed CRParticipant instances must only be connected to this room.
    private volatile Map<String, CRParticipant> participantsByName = new HashMap<String, CRParticipant>();

    /** Guards the copy and swap of both participant maps. */
    private final Object participantsLock = new Object();

    /**
     * Initializes a new CRRoom object.
     * 
     * @param session
     *            the session hosting the CRRoom.
     * @param group
     *            the client group
     */
    public CRRoom(CRSession session, ClientGroup group)
    {
        // Session and group must be non-null, since both are dereferenced for init. They are
        // stored first so the overridden getID can read the group.
        setSession(session);
        setClientGroup(group);
        init(session.getConnection(), group.getGroupID(), CRPermissionScope.ROOM);
    }

    /**
     * Returns the session for the room.
     * 
     * @return session for the room.
     */
    public CRSession getSession()
    {
        return session;
    }

    /**
     * @param session
     *            the session hosting the room
     */
    private void setSession(CRSession session)
    {
        this.session = session;
    }

    /**
     * @return the client group backing the room
     */
    private ClientGroup getClientGroup()
    {
        return group;
    }

    /**
     * @param group
     *            the client group backing the room
     */
    private void setClientGroup(ClientGroup group)
    {
        this.group = group;
    }

    /**
     * @return Name of the room instance.
     */
    public String getName()
    {
        // Null-safe, unlike getID, isMain and toString, which assume a group.
        return getClientGroup() != null ? getClientGroup().getName() : null;
    }

    /**
     * Overrides CRPermissionStore.getID()
     * 
     * @return the jinx group ID for the room.
     */
    public short getID()
    {
        // Reads the group each time instead of the id saved by init.
        return group.getGroupID();
    }

    /**
     * @return <code>PropertyAccessAPI</code> property store for the room.
     */
    public PropertyAccessAPI getPropertyStore()
    {
        return group;
    }

    /**
     * @return true if the room is the main room for the session.
     */
    public boolean isMain()
    {
        // Group id 0 marks the main room.
        return (group.getGroupID() == 0);
    }

    /**
     * @return number of participants in the room.
     */
    public int getNumberOfParticipants()
    {
        // Read without the lock. Writers replace the map reference instead of mutating it, so this
        // sees some complete snapshot.
        return participantsById.size();
    }

    /**
     * Get the participant in the room by ID. This may return null if there is
     * no participant in the room with the given id.
     * 
     * @param id
     *            ID of the participant to retrieve.
     * 
     * @return CRParticipant instance. May be null.
     */
    public CRParticipant getParticipantById(Short id)
    {
        // Looks up in the current snapshot without locking. An absent id returns null.
        return participantsById.get(id);
    }

    /**
     * Get the participant in the room by name. This may return null if there is
     * no participant in the room with the given name.
     * 
     * @param name
     *            Name of the participant to retrieve.
     * 
     * @return CRParticipant instance. May be null.
     */
    public CRParticipant getParticipantByName(String name)
    {
        return participantsByName.get(name);
    }

    /**
     * Add a participant to the room.
     * 
     * @param participant
     *            participant to add.
     * @return the <code>CRParticipantEvent</code> created for the action,
     *         <code>null</code> if the participant is not added. Callers must
     *         fire the participant event themselves.
     */
    CRParticipantEvent addParticipant(CRParticipant participant)
    {
        CRParticipantEvent event;

        if (participant == null)
        {
            return null;
        }

        // Copy on write so that participant lists can be accessed without
        // acquiring the participantsLock mutex.
        synchronized (participantsLock)
        {
            short id = participant.getID();
            String name = participant.getName();

            // A duplicate id throws and leaves both maps and the participant's room unchanged.
            if (participantsById.containsKey(id))
            {
                throw new IllegalStateException("'" + name + "' is already in room " + group.getName());
            }

            // Copy, modify, then swap the reference so lock-free readers never see a map being
            // changed.
            Map<Short, CRParticipant> byIdCopy = new HashMap<Short, CRParticipant>(participantsById);
            byIdCopy.put(id, participant);
            participantsById = byIdCopy;

            Map<String, CRParticipant> byNameCopy = new HashMap<String, CRParticipant>(participantsByName);
            // A participant whose name is already listed under another id takes over the name
            // entry. The two maps can then differ in size.
            byNameCopy.put(name, participant);
            participantsByName = byNameCopy;

            // Room is set before the event is built, so the JOINED event already sees the new
            // room. The event is returned, not fired.
            participant.setRoom(this);
            event = new CRParticipantEvent(CRParticipantEventType.JOINED, participant, this);
        }

        return event;
    }

    /**
     * Remove a participant from the room.
     * 
     * @param participant
     *            participant to remove.
     * @return the <code>CRParticipantEvent</code> created for the action,
     *         <code>null</code> if the participant is not removed. Callers must
     *         fire the participant event themselves.
     */
    CRParticipantEvent removeParticipant(CRParticipant participant)
    {
        CRParticipantEvent event = null;

        if (participant == null)
        {
            return event;
        }

        // Copy on write so that participant lists can be accessed without
        // acquiring the participantsLock mutex.
        synchronized (participantsLock)
        {
            short id = participant.getID();
            String name = participant.getName();
            Map<Short, CRParticipant> byIdCopy = new HashMap<Short, CRParticipant>(participantsById);

            // verify that the participant is in this room
            CRParticipant removedParticipant = byIdCopy.remove(id);

            if (removedParticipant != null)
            {
                participantsById = byIdCopy;

                Map<String, CRParticipant> byNameCopy = new HashMap<String, CRParticipant>(participantsByName);
                // Removes whoever currently holds this name, even if the entry points to another
                // participant with the same name.
                byNameCopy.remove(name);
                participantsByName = byNameCopy;

                // Clears the room only if it still points here, so a participant already moved to
                // another room keeps it.
                if (participant.getRoom() == this)
                {
                    participant.setRoom(null);
                }

                event = new CRParticipantEvent(CRParticipantEventType.LEFT, participant, this);
            }
        }

        return event;
    }

    /**
     * @return iterator for the participants in this room.
     */
    public Iterator<CRParticipant> getParticipantIterator()
    {
        // Iterates a snapshot; later adds and removes swap in new maps and do not affect this
        // iteration.
        return participantsById.values().iterator();
    }

    /**
     * Releases the room; currently does nothing.
     */
    public void dispose()
    {
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (!(obj instanceof CRRoom))
            return false;
        else
        {
            CRRoom other = (CRRoom) obj;
            // Rooms are equal when their group ids match, whatever session they belong to.
            return other.getID() == getID();
        }
    }

    public int hashCode()
    {
        return getID();
    }

    /**
     * @return String representation of the room including room id, room name,
     *         main room flag and participant count.
     */
    public String toString()
    {
        // Calls getID and isMain, so the room must have a group.
        return "[Room: ID = " + getID() + ", " + "name=" + getName() + ", " + "mainRoom=" + isMain() + ", "
                + "participantCount=" + getNumberOfParticipants() + "]";
    }

}
