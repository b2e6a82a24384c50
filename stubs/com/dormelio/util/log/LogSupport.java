/*
 * Stand-in for the maker's util library, which no registry serves.
 */
package com.dormelio.util.log;

/**
 * Writes log messages, one line each, to standard output.
 */
public final class LogSupport
{
    private LogSupport()
    {
    }

    /**
     * Logs a message on behalf of a source object and one of its methods.
     */
    public static void message(Object source, String method, String text)
    {
        message(source.getClass().getName() + "." + method + ": " + text);
    }

    /**
     * Logs a message as it is.
     */
    public static void message(String text)
    {
        System.out.println(text);
    }
}
