package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRPermissionChangeListener;
import com.dormelio.framework.session.listener.event.CRPermissionChangeEvent;
import com.dormelio.jinx.ClientInfo;
import com.dormelio.jinx.PropertyAccessAPI;
import com.dormelio.util.log.LogSupport;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Defines a Resource Participant.
 * 
 * 
 */
public class CRParticipant extends CRPermissionStore
{

   private CRRoom room;
   private ClientInfo clientInfo;
   private CRSession session;
   /**
    * Guards session, room and swaps of nameAnnotationMap.
    */
   private Object lock = new Object();

   /**
    * The map for looking up ResourceAnnotation objects by annotation names.
    */
   private volatile Map<String, CRAnnotation> nameAnnotationMap = new LinkedHashMap<String, CRAnnotation>();

   /**
    * Constructor.
    * 
    * @param session
    *           the session containing this participant.
    * @param clientInfo
    *           the client info representing this participant.
    */
   public CRParticipant(CRSession session, ClientInfo clientInfo)
   {
      // Both arguments are checked before any field is set. Every later method can assume
      // clientInfo is non-null.
      if (session == null)
         throw new IllegalArgumentException(
            "session may not be null in CRParticipant constructor.");
      if (clientInfo == null)
         throw new IllegalArgumentException(
            "clientInfo may not be null in CRParticipant constructor.");
      synchronized (lock)
      {
         this.session = session;
         this.clientInfo = clientInfo;
      }

      /*
       * Contruct the permission store that handles property based permissions
       */
      this.init(session.getConnection(), clientInfo.getAddress(),
         CRPermissionScope.PARTICIPANT);
   }

   /**
    * Gets the Resource session containing this participant.
    * 
    * @return the Resource session containing this participant.
    */
   public CRSession getSession()
   {
      synchronized (lock)
      {
         return this.session;
      }
   }

   /**
    * Gets the ID of this participant. This corresponds to the client address.
    * 
    * @return the ID of this participant.
    */
   @Override
   public short getID()
   {
      // The participant ID is the client address, the same value passed to the permission store in
      // the constructor.
      return clientInfo.getAddress();
   }

   /**
    * Gets the property store containing all participant properties.
    * 
    * @return the property store containing all participant properties.
    */
   public PropertyAccessAPI getPropertyStore()
   {
      return clientInfo;
   }

   /**
    * Gets the name of this participant as defined by the Jinx core system.
    * 
    * Note: CRParticipants are commonly displayed by their display name.
    * 
    * @return the name of this participant.
    */
   public String getName()
   {
      return this.clientInfo.getName();
   }

   /**
    * Gets the display name of this participant.
    * 
    * Note: CRParticipants are commonly displayed by their display name.
    * 
    * @return the display name of this participant.
    */
   public String getDisplayName()
   {
      return this.clientInfo.getDisplayName();
   }

   /**
    * Returns whether or not this participant is the local user.
    * 
    * @return true if this participant represents the local user, otherwise
    *         false.
    */
   public boolean isMe()
   {
      return this.clientInfo.isMe();
   }

   /**
    * Tests whether or not this CRParticipant object represents a moderator.
    * 
    * @return true if the participant is a moderator.
    */
   public boolean isChair()
   {
      return session.isChair(this);
   }

   /**
    * Tests if this UI client is in the visible scope of the local user
    * properties.
    * 
    * @return true if this client is in the visibility scope of the local user.
    */
   public boolean isVisible()
   {
      return clientInfo.isVisible();
   }

   /**
    * Gets the room that contains this participant.
    * 
    * @return the room that contains this participant object.
    */
   public CRRoom getRoom()
   {
      synchronized (lock)
      {
         return this.room;
      }
   }

   /**
    * Sets the room that contains this participant.
    * 
    * @param room the room that contains this participant object.
    */
   void setRoom(CRRoom room)
   {
      synchronized (lock)
      {
         this.room = room;
      }
   }

   /**
    * Gets the client info object related to this participant.
    * 
    * @return the client info object representing this participant.
    */
   public ClientInfo getClientInfo()
   {
      return clientInfo;
   }

   /**
    * Gets a String representation of this participant for debugging purposes.
    * 
    * @return a String representation of this object.
    */
   @Override
   public String toString()
   {
      return "[Participant: ID = " + this.getID() + ", name=" + this.getName()
         + ", displayName=" + this.getDisplayName() + ", isMe=" + this.isMe()
         + ", " + this.room + "]";
   }

   /**
    * Adds the specified annotation to this store.
    * 
    * @param annotation
    *           the annotation to add to the store.
    */
   void addAnnotation(CRAnnotation annotation)
   {
      if (annotation == null)
         return;

      synchronized (lock)
      {
         // Copy-on-write: a map is never changed once assigned. Unlocked readers and earlier
         // iterators keep a consistent snapshot.
         Map<String, CRAnnotation> copy = new LinkedHashMap<String, CRAnnotation>(
            this.nameAnnotationMap);
         // A name that already exists is replaced. The annotation keeps that name's original
         // insertion position.
         copy.put(annotation.getName(), annotation);
         this.nameAnnotationMap = copy;
      }

      if (CRSessionDebug.ANNOTATION_TRACE.show())
      {
         LogSupport.message(this, "addAnnotation", "Added annotation: " +
            annotation + " to store: " + this);
      }
   }

   /**
    * Gets the annotation identified by the given annotation name.
    * 
    * @param annotationName
    *           the name of the annotation to fetch.
    * @return the specified annotation if found; otherwise, null.
    */
   public CRAnnotation getAnnotation(String annotationName)
   {
      // Read without the lock; this relies on the map being replaced, never mutated.
      CRAnnotation annotation = this.nameAnnotationMap.get(annotationName);

      if (CRSessionDebug.ANNOTATION_TRACE.show())
      {
         LogSupport.message(this, "getAnnotation", "Fetched annotation " +
            annotation + " from store: " + this);
      }

      return annotation;
   }

   /**
    * Gets an iterator across all annotations defined for this participant.
    * 
    * @return an iterator across all annotations.
    */
   public Iterator<CRAnnotation> getAnnotationIterator()
   {
      // Iterates in insertion order over the map current at call time. Later adds and removes do
      // not affect it.
      return this.nameAnnotationMap.values().iterator();
   }

   /**
    * Removes the annotation identified by the given annotation name.
    * 
    * @param annotationName
    *           the name of the annotation to remove.
    */
   void removeAnnotation(String annotationName)
   {
      CRAnnotation annotation = null;

      synchronized (lock)
      {
         Map<String, CRAnnotation> copy = new LinkedHashMap<String, CRAnnotation>(
            this.nameAnnotationMap);
         // Removing an absent name still swaps in a copy and logs a null annotation.
         annotation = copy.remove(annotationName);
         this.nameAnnotationMap = copy;
      }

      if (CRSessionDebug.ANNOTATION_TRACE.show())
      {
         LogSupport.message(this, "removeAnnotation",
            "Removed annotation " + annotation + " from store: " + this);
      }
   }

   /**
    * Returns the annotation value corresponding to the given annotation name.
    * This method will not attempt to create an annotation with the given name
    * if an annotation does not already exist. Null will be returned if no
    * annotation exists with the given name, or if a null value was supplied.
    * 
    * @param annotationName
    *           the name of the annotation whose value should be returned.
    * @return the current and potentially null annotation value.
    */
   public Object getAnnotationValue(String annotationName)
   {
      if (annotationName != null)
      {
         CRAnnotation annotation = this.getAnnotation(annotationName);

         if (annotation != null)
         {
            return annotation.getValue();
         }
      }

      return null;
   }

   /**
    * Set the annotation value annotation with the given name set to the
    * specified value. If no annotation exists with the given value, the
    * annotation will not be created and no changes will be made. If the
    * annotation name is null, no update will be performed.
    * 
    * @param annotationName
    *           the name of the annotation whose value should be set.
    * @param value
    *           the value to assign to the annotation.
    */
   public void setAnnotationValue(String annotationName,
      Object value)
   {
      if (annotationName != null)
      {
         CRAnnotation annotation = this.getAnnotation(annotationName);

         if (annotation != null)
         {
            // Fires a change event even when the value is unchanged.
            annotation.setValue(value);
         }
      }
   }

   /**
    * Gets whether the participant has a true value for the given permission.
    * The entire list of possible permissions can be found in the
    * CRPermissionConstants. This permission is specific for the given
    * participant and may apply to a specific group or the overall session.
    * 
    * @param permissionName
    *           the name of the permission check.
    * @return the value of the permission
    */
   public boolean hasPermission(String permissionName)
   {
      // Delegates to the session using this participant's ID.
      return session.getPermissionValue(permissionName, this.getID());
   }

   /**
    * Adds a listener that is notified when the given permission changes for
    * this participant.
    * 
    * @param permissionName
    *           the name of the permission to listen for changes on.
    * @param listener
    *           the listener to notify when the permission changes.
    */
   public void addPermissionChangeListener(String permissionName,
      CRPermissionChangeListener listener)
   {
      // The wrapper passes on only events whose permission ID equals this participant's ID.
      this.session.addPermissionChangeListener(permissionName,
         new ParticipantPermisionChangeListener(listener));
   }

   /**
    * Removes the change listener from the given permission.
    * 
    * @param permissionName
    *           the name of the permission to remove the listener from.
    * @param listener
    *           the listener to remove.
    */
   public void removePermissionChangeListener(String permissionName,
      CRPermissionChangeListener listener)
   {
      // A fresh wrapper equals the one added earlier when both wrap the same listener for this
      // participant. Removal relies on that equality.
      this.session.removePermissionChangeListener(permissionName,
         new ParticipantPermisionChangeListener(listener));
   }

   /**
    * Returns the device type for this participant or the empty string if
    * unknown.
    * 
    * @return This participants' device type.
    */
   public String getDeviceType()
   {
      if (clientInfo == null)
         return "";

      // The property must hold a String or be unset; an unset property returns "".
      String deviceType = (String) clientInfo.getProperty("jinx.deviceType");
      return deviceType == null ? "" : deviceType;
   }

   private class ParticipantPermisionChangeListener implements CRPermissionChangeListener
   {
      private final CRPermissionChangeListener l;

      private ParticipantPermisionChangeListener(CRPermissionChangeListener l)
      {
         this.l = l;
      }

      @Override
      public void onPermissionValueChange(CRPermissionChangeEvent e)
      {
         // Events for other participants' permissions are dropped.
         if (e.getPermission().getID() == getID())
         {
            l.onPermissionValueChange(e);
         }
      }

      @Override
      public void onPermissionDefaultChange(CRPermissionChangeEvent e)
      {
         if (e.getPermission().getID() == getID())
         {
            l.onPermissionDefaultChange(e);
         }
      }

      /**
       * Built from the same two fields as equals, so equal wrappers hash alike.
       */
      @Override
      public int hashCode()
      {
         final int prime = 31;
         int result = 1;
         result = prime * result + getParticipant().hashCode();
         result = prime * result + ((l == null) ? 0 : l.hashCode());
         return result;
      }

      @Override
      public boolean equals(Object obj)
      {
         if (this == obj)
            return true;
         if (obj == null)
            return false;
         // Exact class match. Wrappers from different participants are told apart by the
         // participant check below.
         if (getClass() != obj.getClass())
            return false;
         final ParticipantPermisionChangeListener other = (ParticipantPermisionChangeListener) obj;
         if (!getParticipant().equals(other.getParticipant()))
            return false;
         if (l == null)
         {
            if (other.l != null)
               return false;
         }
         else if (!l.equals(other.l))
            return false;
         return true;
      }

      /**
       * Gives equals and hashCode access to the enclosing participant, including another
       * wrapper's.
       */
      private CRParticipant getParticipant()
      {
         return CRParticipant.this;
      }
   }
}
