/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A client in the client list. Setting one of its properties fires a PropertyChangeEvent, whose
 * source is this client, to the list's property change listeners.
 */
public class ClientInfo implements PropertyAccessAPI
{
    /** The property that holds the display name. */
    public static final String DISPLAY_NAME = "jinx.displayName";

    /** The property that holds the visibility; a client is visible unless it is Boolean.FALSE. */
    public static final String VISIBLE = "jinx.visible";

    private final ClientList clientList;
    private final short address;
    private final String name;
    private final boolean me;
    volatile short groupID;
    private final Map<String, Object> properties = new ConcurrentHashMap<String, Object>();

    ClientInfo(ClientList clientList, short address, String name, short groupID, boolean me)
    {
        this.clientList = clientList;
        this.address = address;
        this.name = name;
        this.groupID = groupID;
        this.me = me;
    }

    public short getAddress()
    {
        return address;
    }

    public short getGroupID()
    {
        return groupID;
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return the display name property, or the name while it is unset.
     */
    public String getDisplayName()
    {
        Object displayName = getProperty(DISPLAY_NAME);
        return displayName != null ? displayName.toString() : name;
    }

    /**
     * @return true if this client is the local one.
     */
    public boolean isMe()
    {
        return me;
    }

    public boolean isVisible()
    {
        return !Boolean.FALSE.equals(getProperty(VISIBLE));
    }

    @Override
    public Object getProperty(String name)
    {
        return properties.get(name);
    }

    @Override
    public void setProperty(String name, Object value)
    {
        Object oldValue = ClientList.store(properties, name, value);
        clientList.firePropertyChange(new PropertyChangeEvent(this, name, oldValue, value));
    }
}
