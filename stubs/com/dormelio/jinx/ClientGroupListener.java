/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.util.EventListener;

/**
 * Hears client groups created, renamed and deleted, and clients moved between groups.
 */
public interface ClientGroupListener extends EventListener
{
    void clientGroupChanged(ClientGroupEvent event);

    void clientGroupCreated(ClientGroupEvent event);

    void clientGroupDeleted(ClientGroupEvent event);

    void clientGroupRenamed(ClientGroupEvent event);
}
