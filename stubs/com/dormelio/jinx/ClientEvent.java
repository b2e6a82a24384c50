/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.util.EventObject;

/**
 * A client added to or removed from a client list, which is the event's source.
 */
public class ClientEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private final short address;

    public ClientEvent(ClientList source, short address)
    {
        super(source);
        this.address = address;
    }

    public short getAddress()
    {
        return address;
    }

    @Override
    public String toString()
    {
        return "[ClientEvent: address=" + address + "]";
    }
}
