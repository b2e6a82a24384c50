/*
 * Stand-in for the maker's util library, which no registry serves.
 */
package com.dormelio.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners of one type. Listeners may be added and removed while an event is fired.
 */
public class ListenerRegistry<T>
{
    private final List<T> listeners = new CopyOnWriteArrayList<T>();

    public void add(T listener)
    {
        listeners.add(listener);
    }

    /**
     * Removes the first listener that equals the given one.
     */
    public void remove(T listener)
    {
        listeners.remove(listener);
    }

    /**
     * Calls the functor once for each listener, in the order they were added.
     */
    public void fire(FiringFunctor<T> functor)
    {
        for (T listener : listeners)
            functor.fire(listener);
    }
}
