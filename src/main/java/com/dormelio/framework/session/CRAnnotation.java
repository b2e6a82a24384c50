package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.event.CRAnnotationChangeEvent;

/**
 * Defines a Resource annotation object.
 * 
 * 
 */
public class CRAnnotation
{
   /**
    * The annotation id that identifies annotations that have not yet been
    * defined.
    */
   public final static short         UNDEFINED_ID = -1;

   private CRAnnotationFactory       factory      = null;
   private short                     id           = UNDEFINED_ID;
   private Object                    value        = null;
   /**
    * Guards value only. id and factory are assigned once, in the constructor.
    */
   private Object lock = new Object();

   /**
    * Main constructor.
    * 
    * @param id
    *           the annotation id.
    * @param factory
    *           the factory that created the annotation.
    */
   public CRAnnotation(short id, CRAnnotationFactory factory)
   {
      this.id = id;
      this.factory = factory;
      // factory must not be null. Each new annotation starts at the factory's default, which may
      // be null.
      this.value = factory.getDefaultValue();
   }

   /**
    * Gets this annotation's id.
    * 
    * @return this annotation's id.
    */
   public short getID()
   {
      return id;
   }

   /**
    * Gets this annotation's name as defined by the annotation's factory.
    * 
    * @return this annotation's name.
    */
   public String getName()
   {
      return factory.getName();
   }

   /**
    * Returns true if this annotation contains a non-null value.
    * 
    * @return true if this annotation contains a non-null value.
    */
   public boolean isSet()
   {
      // With a null factory default, a new annotation reports unset until a value is assigned.
      if (getValue() != null)
         return true;
      return false;
   }

   /**
    * Gets this annotation's value.
    * 
    * @return this annotation's value.
    */
   public Object getValue()
   {
      Object v = null;
      synchronized (lock)
      {
         v = value;
      }

      return v;
   }

   /**
    * Sets this annotation's value and fires an event to any listeners
    * registered with the annotation factory that created this annotation
    * defining the object type.
    * 
    * @param value
    *           this annotation's value, a typed object as determined by the
    *           annotation factory.
    */
   public void setValue(Object value)
   {
      synchronized (lock)
      {
         this.value = value;
      }

      // Fired outside the lock, and on every call, even if the value did not change. All listeners
      // on the factory receive it.
      CRAnnotationChangeEvent event = new CRAnnotationChangeEvent(this);
      factory.fireAnnotationEvent(event);
   }

   /**
    * Gets this annotation's default value.
    * 
    * @return this annotation's default value.
    */
   public Object getDefaultValue()
   {
      return factory.getDefaultValue();
   }

   /**
    * Gets this annotation's factory.
    * 
    * @return this annotation's factory.
    */
   public CRAnnotationFactory getFactory()
   {
      return factory;
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      String descStr = "[CRAnnotation: ";
      // An undefined ID stops here, before the factory is consulted.
      if (this.getID() == UNDEFINED_ID)
      {
         descStr = descStr + "UNDEFINED]";
         return descStr;
      }
      descStr = descStr + "ID=" + this.getID();
      if (this.factory == null)
      {
         descStr = descStr + ", NO FACTORY DEFINED]";
         return descStr;
      }
      descStr = descStr + ", name=" + this.getName();
      descStr = descStr + ", isSet=" + this.isSet() + "]";
      return descStr;
   }
}
