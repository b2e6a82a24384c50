/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client list: the clients, their groups and the shared client property defaults. The
 * methods marked as the server's part stand for the messages that the server would send; each
 * changes the list, then fires the event that such a message raises.
 */
public class ClientList
{
    private final Map<Short, ClientInfo> clients = new ConcurrentHashMap<Short, ClientInfo>();
    private final Map<Short, ClientGroup> groups = new ConcurrentHashMap<Short, ClientGroup>();
    /** The shared defaults; also the source of the events that their changes fire. */
    private final Map<String, Object> defaults = new ConcurrentHashMap<String, Object>();
    private final PropertyChangeSupport propertyListeners = new PropertyChangeSupport(this);
    private final List<ClientListener> clientListeners = new CopyOnWriteArrayList<ClientListener>();
    private final List<ClientGroupListener> groupListeners = new CopyOnWriteArrayList<ClientGroupListener>();

    /**
     * @return the client of that address, or null when there is none.
     */
    public ClientInfo get(short address)
    {
        return clients.get(address);
    }

    /**
     * @return the stored default of a client property, or null when there is none.
     */
    public Object getClientPropertyDefault(String name)
    {
        return defaults.get(name);
    }

    /**
     * Stores the default of a client property and fires its change.
     */
    public void setClientPropertyDefault(String name, PropertyValue value)
    {
        Object oldValue = store(defaults, name, value.getValue());
        firePropertyChange(new PropertyChangeEvent(defaults, name, oldValue, value.getValue()));
    }

    /**
     * @return true if the source of a property change event is the store of the defaults.
     */
    public boolean isDefaultPropertyValue(Object source)
    {
        return source == defaults;
    }

    public void addClientListener(ClientListener listener)
    {
        clientListeners.add(listener);
    }

    public void addClientGroupListener(ClientGroupListener listener)
    {
        groupListeners.add(listener);
    }

    /**
     * Adds a listener that hears changes to client properties and to their defaults.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyListeners.addPropertyChangeListener(listener);
    }

    /**
     * The server's part: adds a client to the list, then fires its add event.
     *
     * @return the client added.
     */
    public ClientInfo addClient(short address, String name, short groupID, boolean me)
    {
        ClientInfo client = new ClientInfo(this, address, name, groupID, me);
        clients.put(address, client);
        fireClientAdded(address);
        return client;
    }

    /**
     * The server's part: fires an add event for an address.
     */
    public void fireClientAdded(short address)
    {
        for (ClientListener listener : clientListeners)
            listener.onAddClient(new ClientEvent(this, address));
    }

    /**
     * The server's part: removes a client from the list, then fires its remove event.
     */
    public void removeClient(short address)
    {
        if (clients.remove(address) != null)
        {
            for (ClientListener listener : clientListeners)
                listener.onRemoveClient(new ClientEvent(this, address));
        }
    }

    /**
     * The server's part: creates a group.
     *
     * @return the group created.
     */
    public ClientGroup createGroup(short groupID, String name)
    {
        ClientGroup group = new ClientGroup(groupID, name);
        groups.put(groupID, group);
        for (ClientGroupListener listener : groupListeners)
            listener.clientGroupCreated(new ClientGroupEvent(this, null, group));
        return group;
    }

    /**
     * The server's part: renames a group.
     */
    public void renameGroup(short groupID, String name)
    {
        ClientGroup group = groups.get(groupID);
        if (group == null)
            return;
        group.name = name;
        for (ClientGroupListener listener : groupListeners)
            listener.clientGroupRenamed(new ClientGroupEvent(this, null, group));
    }

    /**
     * The server's part: deletes a group.
     */
    public void deleteGroup(short groupID)
    {
        ClientGroup group = groups.remove(groupID);
        if (group == null)
            return;
        for (ClientGroupListener listener : groupListeners)
            listener.clientGroupDeleted(new ClientGroupEvent(this, null, group));
    }

    /**
     * The server's part: moves a client to another group.
     */
    public void moveClient(short address, short groupID)
    {
        ClientInfo client = clients.get(address);
        ClientGroup group = groups.get(groupID);
        if (client == null || group == null)
            return;
        client.groupID = groupID;
        for (ClientGroupListener listener : groupListeners)
            listener.clientGroupChanged(new ClientGroupEvent(this, client, group));
    }

    void firePropertyChange(PropertyChangeEvent event)
    {
        propertyListeners.firePropertyChange(event);
    }

    /**
     * Stores a property value in a map, or removes it when the value is null.
     *
     * @return the value it replaced.
     */
    static Object store(Map<String, Object> properties, String name, Object value)
    {
        return value != null ? properties.put(name, value) : properties.remove(name);
    }
}
