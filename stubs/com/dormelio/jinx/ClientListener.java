/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

import java.util.EventListener;

/**
 * Hears clients added to and removed from the client list.
 */
public interface ClientListener extends EventListener
{
    void onAddClient(ClientEvent e);

    void onRemoveClient(ClientEvent e);
}
