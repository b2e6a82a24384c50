package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRAnnotationChangeListener;
import com.dormelio.framework.session.listener.event.CRAnnotationChangeEvent;
import com.dormelio.util.event.FiringFunctor;
import com.dormelio.util.event.ListenerRegistry;
import com.google.inject.Inject;

/**
 * This factory creates annotations to be associated with participants. It also
 * provides a centralized listener registry to receive events when those
 * annotations change.
 * 
 * Note that any value may be stored in an annotation, however annotation values
 * should be kept as simple as possible since many announcements can be sent
 * quickly. Furthermore, annotation values must be immutable unless the user of
 * the class can ensure that each change to the annotation results in a new
 * annotation object.
 * 
 * 
 */
public class CRAnnotationFactory
{

   private String name = null;
   /**
    * One default object is shared by every annotation this factory creates.
    */
   private Object defaultValue = null;

   /**
    * Must be injected before listeners are added, removed or fired.
    */
   private ListenerRegistry<CRAnnotationChangeListener> annotationListenerRegistry = null;

   /**
    * Injects the annotation listener registry.
    */
   @Inject
   protected void initAnnotationListenerRegistry(ListenerRegistry<CRAnnotationChangeListener> registry)
   {
      this.annotationListenerRegistry = registry;
   }

   /**
    * Package-private second-stage setup. getName() and getDefaultValue() return null until it
    * runs.
    */
   void init(String name, Object defaultValue)
   {
      this.name = name;
      this.defaultValue = defaultValue;
   }

   /**
    * Adds the specified change listener to this factory that will receive
    * events when any annotation created by this factory changes.
    * 
    * @param listener
    *           the change listener.
    */
   synchronized void addListener(CRAnnotationChangeListener listener)
   {
      // Null listeners are ignored.
      if (listener != null)
         annotationListenerRegistry.add(listener);
   }

   /**
    * Removes the specified annotation change listener.
    * 
    * @param listener
    *           the annotation change listener.
    */
   synchronized void removeListener(CRAnnotationChangeListener listener)
   {
      if (listener != null)
         annotationListenerRegistry.remove(listener);
   }

   /**
    * Not synchronized, unlike add and remove. Every listener hears changes from every annotation
    * this factory created.
    */
   void fireAnnotationEvent(final CRAnnotationChangeEvent event)
   {

      // Set up the firing functor
      FiringFunctor<CRAnnotationChangeListener> ff = new FiringFunctor<CRAnnotationChangeListener>()
      {
         @Override
         public void fire(CRAnnotationChangeListener listener)
         {

            listener.onAnnotationValueChange(event);
         }
      };

      // Fire the event
      annotationListenerRegistry.fire(ff);
   }

   /**
    * Creates an annotation instance using the given ID that is associated with
    * this factory.
    * 
    * @param id
    *           the annotation ID.
    * @return the new annotation instance.
    */
   public CRAnnotation getAnnotationInstance(short id)
   {
      // No caching: two calls with the same ID give distinct objects. They share this factory's
      // default and listeners.
      return new CRAnnotation(id, this);
   }

   /**
    * Retrieves the name of the annotation name corresponding to this factory.
    * 
    * @return the annotation name.
    */
   public String getName()
   {
      return name;
   }

   /**
    * Retrieves the default value of annotations created from this factory.
    * 
    * @return the annotation factory's default value.
    */
   public Object getDefaultValue()
   {
      return defaultValue;
   }
}
