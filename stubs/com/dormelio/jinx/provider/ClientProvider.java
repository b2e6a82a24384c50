/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx.provider;

import com.dormelio.jinx.Client;

/**
 * Gives the Client.
 */
public interface ClientProvider
{
    Client get();
}
