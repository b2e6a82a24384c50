/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

/**
 * The local client: its connection and its client list.
 */
public class Client
{
    private final ClientList clientList = new ClientList();
    private Connection connection;

    /**
     * Connects the client (the server's part).
     */
    public void connect()
    {
        connection = new Connection();
    }

    public boolean isConnected()
    {
        return connection != null;
    }

    /**
     * @return the connection, or null while not connected.
     */
    public Connection getConnection()
    {
        return connection;
    }

    public ClientList getClientList()
    {
        return clientList;
    }
}
