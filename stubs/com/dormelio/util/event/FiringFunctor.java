/*
 * Stand-in for the maker's util library, which no registry serves.
 */
package com.dormelio.util.event;

/**
 * Delivers one event to one listener; a ListenerRegistry calls it for each of its listeners.
 */
public interface FiringFunctor<T>
{
    void fire(T listener);
}
