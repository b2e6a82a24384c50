/*
 * Stand-in for the maker's Jinx client layer, which no registry serves. It keeps the client list,
 * client groups and client properties in memory in this process.
 */
package com.dormelio.jinx;

/**
 * The connection to the conference server. This stand-in has no server: an instance only marks
 * a connected Client.
 */
public class Connection
{
}
