/*
 * Stand-in for the maker's util library, which no registry serves.
 */
package com.dormelio.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named debug flag. A flag is on while the Java system property of its name is "true", so
 * <code>-Dsession.info=true</code> turns on the flag named "session.info".
 */
public final class DebugFlag
{
    private static final Map<String, DebugFlag> FLAGS = new ConcurrentHashMap<String, DebugFlag>();

    private final String name;

    private DebugFlag(String name)
    {
        this.name = name;
    }

    /**
     * @return the one flag of the given name.
     */
    public static DebugFlag get(String name)
    {
        return FLAGS.computeIfAbsent(name, DebugFlag::new);
    }

    /**
     * @return true while the flag is on.
     */
    public boolean isEnabled()
    {
        return Boolean.getBoolean(name);
    }

    /**
     * @return true while the flag is on; the same as {@link #isEnabled()}.
     */
    public boolean show()
    {
        return isEnabled();
    }
}
