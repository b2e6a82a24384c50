/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.util.EventObject;

/**
 * A change to a client group of a client list, which is the event's source. The client is set
 * only when a client moved to the group.
 */
public class ClientGroupEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private final transient ClientInfo client;
    private final transient ClientGroup group;

    public ClientGroupEvent(ClientList source, ClientInfo client, ClientGroup group)
    {
        super(source);
        this.client = client;
        this.group = group;
    }

    public ClientInfo getClient()
    {
        return client;
    }

    public ClientGroup getGroup()
    {
        return group;
    }

    public short getGroupID()
    {
        return group.getGroupID();
    }
}
