/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

/**
 * Wraps a property value handed to the client list.
 */
public class PropertyValue
{
    private final Object value;

    public PropertyValue(Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }
}
