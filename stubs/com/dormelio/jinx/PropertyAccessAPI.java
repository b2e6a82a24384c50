/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

/**
 * Named property access, shared by clients and client groups.
 */
public interface PropertyAccessAPI
{
    /**
     * @return the value of the property, or null when it is unset.
     */
    Object getProperty(String name);

    /**
     * Sets the property; a null value unsets it.
     */
    void setProperty(String name, Object value);
}
