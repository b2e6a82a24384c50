/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A group of clients; the client list renames it.
 */
public class ClientGroup implements PropertyAccessAPI
{
    private final short groupID;
    volatile String name;
    private final Map<String, Object> properties = new ConcurrentHashMap<String, Object>();

    ClientGroup(short groupID, String name)
    {
        this.groupID = groupID;
        this.name = name;
    }

    public short getGroupID()
    {
        return groupID;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public Object getProperty(String name)
    {
        return properties.get(name);
    }

    @Override
    public void setProperty(String name, Object value)
    {
        ClientList.store(properties, name, value);
    }
}
