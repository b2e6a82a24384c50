package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRAnnotationChangeListener;
import com.dormelio.framework.session.listener.CRParticipantListener;
import com.dormelio.framework.session.listener.CRPermissionChangeListener;
import com.dormelio.framework.session.listener.CRRoomListener;
import com.dormelio.framework.session.listener.event.CRParticipantEvent;
import com.dormelio.framework.session.listener.event.CRParticipantEventType;
import com.dormelio.framework.session.listener.event.CRRoomEvent;
import com.dormelio.framework.session.listener.event.CRRoomEventType;
import com.dormelio.jinx.Client;
import com.dormelio.jinx.ClientInfo;
import com.dormelio.jinx.ClientList;
import com.dormelio.jinx.provider.ClientProvider;
import com.dormelio.util.event.FiringFunctor;
import com.dormelio.util.event.ListenerRegistry;
import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Injector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Defines a Resource session. The session keeps its participants and rooms in
 * step with the Jinx client list, gives each participant its permissions and
 * annotations, and fires participant and room events to its listeners.
 * 
 * The session is also the permission store of scope SESSION, id 0, that holds
 * the session-wide permissions whose values are the permission defaults.
 * 
 */
public class CRSession extends CRPermissionStore implements
                                             PropertyChangeListener
{
   /**
    * The local user; null until the local client joins and once it leaves.
    */
   private volatile CRParticipant me;

   private Map<Short, CRParticipant> participantsById = new ConcurrentHashMap<Short, CRParticipant>();
   private Map<Short, CRRoom> roomsById = new ConcurrentHashMap<Short, CRRoom>();

   /**
    * The participant permission factory of each permission name.
    */
   private Map<String, CRPermissionFactory> permissionFactories = new ConcurrentHashMap<String, CRPermissionFactory>();

   /**
    * The annotation factory of each annotation name.
    */
   private Map<String, CRAnnotationFactory> annotationFactories = new ConcurrentHashMap<String, CRAnnotationFactory>();

   private ListenerRegistry<CRParticipantListener> participantListenerRegistry;
   private ListenerRegistry<CRRoomListener> roomListenerRegistry;

   /**
    * Constructor. Groups and clients that the client list reports from now on
    * become rooms and participants of this session.
    * 
    * @param clientProvider
    *           the provider of a connected client.
    */
   public CRSession(ClientProvider clientProvider)
   {
      Client client = clientProvider.get();
      this.init(client.getConnection(), (short) 0, CRPermissionScope.SESSION);

      Injector injector = Guice.createInjector();
      injector.injectMembers(this);

      ClientList clientList = client.getClientList();

      for (String name : getConstantNames(CRPermissionConstants.class))
      {
         CRPropertyPermissionDelegate delegate = new CRPropertyPermissionDelegate(
            name);
         injector.injectMembers(delegate);
         delegate.setClientProvider(clientProvider);
         delegate.setSession(this);
         clientList.addPropertyChangeListener(delegate);

         permissionFactories.put(name, new CRPermissionFactory(name, null,
            CRPermissionScope.PARTICIPANT, delegate));
         this.addPermission(new CRPermissionFactory(name, null,
            CRPermissionScope.SESSION, delegate).getPermissionInstance(this
            .getID()));
      }

      for (String name : getConstantNames(CRAnnotationConstants.class))
      {
         CRAnnotationFactory factory = injector
            .getInstance(CRAnnotationFactory.class);
         factory.init(name, null);
         annotationFactories.put(name, factory);
      }

      clientList.addPropertyChangeListener(this);
      clientList.addClientGroupListener(new CRSessionGroupListener(this));
      clientList.addClientListener(new CRSessionClientListener(this));
   }

   /**
    * Injects the listener registries of the participant and room listeners.
    */
   @Inject
   protected void initListenerRegistries(ListenerRegistry<CRParticipantListener> participantRegistry,
      ListenerRegistry<CRRoomListener> roomRegistry)
   {
      this.participantListenerRegistry = participantRegistry;
      this.roomListenerRegistry = roomRegistry;
   }

   /**
    * Returns the values of the String constants of a constants interface.
    */
   private static List<String> getConstantNames(Class<?> constants)
   {
      List<String> names = new ArrayList<String>();

      try
      {
         for (Field field : constants.getFields())
         {
            if (field.getType() == String.class)
               names.add((String) field.get(null));
         }
      }
      catch (IllegalAccessException ex)
      {
         throw new IllegalStateException(ex);
      }

      return names;
   }

   /**
    * Gets the local user.
    * 
    * @return the participant of the local user, or null while it is not in the
    *         session.
    */
   public CRParticipant getMe()
   {
      return me;
   }

   /**
    * Gets the participant with the given ID.
    * 
    * @param id
    *           the participant ID, the client address.
    * @return the participant, or null if there is none.
    */
   public CRParticipant getParticipantById(short id)
   {
      return participantsById.get(id);
   }

   /**
    * Gets the room with the given ID.
    * 
    * @param id
    *           the room ID, the client group ID.
    * @return the room, or null if there is none.
    */
   public CRRoom getRoomById(short id)
   {
      return roomsById.get(id);
   }

   /**
    * Adds a participant to the session and to the room of the given group,
    * and fires its ADDED (ME_ADDED for the local user) and JOINED events.
    * 
    * @param participant
    *           the participant to add.
    * @param groupID
    *           the ID of the group whose room the participant joins.
    */
   void addParticipant(CRParticipant participant,
      short groupID)
   {
      short id = participant.getID();

      for (CRAnnotationFactory factory : annotationFactories.values())
         participant.addAnnotation(factory.getAnnotationInstance(id));

      for (CRPermissionFactory factory : permissionFactories.values())
         participant.addPermission(factory.getPermissionInstance(id));

      participantsById.put(id, participant);

      if (participant.isMe())
         me = participant;

      CRRoom room = getRoomById(groupID);
      CRParticipantEvent joinEvent = room != null ? room
         .addParticipant(participant) : null;

      fireParticipantEvent(new CRParticipantEvent(participant.isMe()
         ? CRParticipantEventType.ME_ADDED : CRParticipantEventType.ADDED,
         participant, room));

      fireParticipantEvent(joinEvent);
   }

   /**
    * Removes a participant from its room and from the session, and fires its
    * LEFT and REMOVED (ME_REMOVED for the local user) events. An unknown
    * address does nothing.
    * 
    * @param address
    *           the client address of the participant.
    */
   void removeParticipant(short address)
   {
      CRParticipant participant = participantsById.remove(address);

      if (participant == null)
         return;

      if (participant == me)
         me = null;

      CRRoom room = participant.getRoom();
      CRParticipantEvent leaveEvent = room != null ? room
         .removeParticipant(participant) : null;

      fireParticipantEvent(leaveEvent);

      fireParticipantEvent(new CRParticipantEvent(participant.isMe()
         ? CRParticipantEventType.ME_REMOVED : CRParticipantEventType.REMOVED,
         participant, room));
   }

   /**
    * Adds a room and fires its CREATED event.
    * 
    * @param room
    *           the room to add.
    */
   void addRoom(CRRoom room)
   {
      roomsById.put(room.getID(), room);
      fireRoomEvent(new CRRoomEvent(CRRoomEventType.CREATED, room));
   }

   /**
    * Removes a room, fires its DELETED event and disposes it. An unknown ID
    * does nothing.
    * 
    * @param id
    *           the room ID.
    */
   void removeRoom(short id)
   {
      CRRoom room = roomsById.remove(id);

      if (room == null)
         return;

      fireRoomEvent(new CRRoomEvent(CRRoomEventType.DELETED, room));
      room.dispose();
   }

   /**
    * Fires a participant event to the participant listeners. A null event
    * fires nothing.
    * 
    * @param event
    *           the event to fire.
    */
   void fireParticipantEvent(final CRParticipantEvent event)
   {
      if (event == null)
         return;

      participantListenerRegistry.fire(new FiringFunctor<CRParticipantListener>()
      {
         @Override
         public void fire(CRParticipantListener l)
         {
            switch (event.getEventType())
            {
               case ADDED:
                  l.onParticipantAdded(event);
                  break;
               case REMOVED:
                  l.onParticipantRemoved(event);
                  break;
               case RENAMED:
                  l.onParticipantRenamed(event);
                  break;
               case JOINED:
                  l.onParticipantJoinedRoom(event);
                  break;
               case LEFT:
                  l.onParticipantLeftRoom(event);
                  break;
               case ME_ADDED:
                  l.onMeAdded(event);
                  break;
               case ME_REMOVED:
                  l.onMeRemoved(event);
                  break;
            }
         }
      });
   }

   /**
    * Fires a room event to the room listeners.
    * 
    * @param event
    *           the event to fire.
    */
   void fireRoomEvent(final CRRoomEvent event)
   {
      roomListenerRegistry.fire(new FiringFunctor<CRRoomListener>()
      {
         @Override
         public void fire(CRRoomListener l)
         {
            switch (event.getEventType())
            {
               case CREATED:
                  l.onRoomCreated(event);
                  break;
               case DELETED:
                  l.onRoomDeleted(event);
                  break;
               case RENAMED:
                  l.onRoomRenamed(event);
                  break;
            }
         }
      });
   }

   /**
    * Adds a participant listener.
    */
   public void addParticipantListener(CRParticipantListener listener)
   {
      participantListenerRegistry.add(listener);
   }

   /**
    * Removes a participant listener.
    */
   public void removeParticipantListener(CRParticipantListener listener)
   {
      participantListenerRegistry.remove(listener);
   }

   /**
    * Adds a room listener.
    */
   public void addRoomListener(CRRoomListener listener)
   {
      roomListenerRegistry.add(listener);
   }

   /**
    * Removes a room listener.
    */
   public void removeRoomListener(CRRoomListener listener)
   {
      roomListenerRegistry.remove(listener);
   }

   /**
    * Fires a participant's RENAMED event when the display name of its client
    * changes in the client list.
    */
   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
      if (!ClientInfo.DISPLAY_NAME.equals(evt.getPropertyName()) ||
         !(evt.getSource() instanceof ClientInfo))
         return;

      CRParticipant participant = getParticipantById(((ClientInfo) evt
         .getSource()).getAddress());

      if (participant != null)
         fireParticipantEvent(new CRParticipantEvent(
            CRParticipantEventType.RENAMED, participant, participant.getRoom()));
   }

   /**
    * Gets a permission of a participant, or of the session at ID 0.
    * 
    * @param permissionName
    *           the name of the permission; see CRPermissionConstants.
    * @param id
    *           the participant ID, or 0 for the session's own permission.
    * @return the permission, or null if there is none.
    */
   public CRPermission getPermission(String permissionName,
      short id)
   {
      CRParticipant participant = getParticipantById(id);

      if (participant != null)
         return participant.getPermission(permissionName);

      return id == this.getID() ? this.getPermission(permissionName) : null;
   }

   /**
    * Gets the value of a permission of a participant, or of the session at ID
    * 0.
    * 
    * @return the permission's value; false if there is no such permission.
    */
   public boolean getPermissionValue(String permissionName,
      short id)
   {
      CRPermission permission = getPermission(permissionName, id);
      return permission != null && permission.getValue();
   }

   /**
    * Adds a listener that hears the value and default changes of the named
    * permission. An unknown name does nothing.
    */
   public void addPermissionChangeListener(String permissionName,
      CRPermissionChangeListener listener)
   {
      CRPermissionFactory factory = permissionFactories.get(permissionName);

      if (factory != null)
         factory.addListener(listener);
   }

   /**
    * Removes a listener of the named permission.
    */
   public void removePermissionChangeListener(String permissionName,
      CRPermissionChangeListener listener)
   {
      CRPermissionFactory factory = permissionFactories.get(permissionName);

      if (factory != null)
         factory.removeListener(listener);
   }

   /**
    * Adds a listener that hears the value changes of the named annotation of
    * every participant. An unknown name does nothing.
    */
   public void addAnnotationChangeListener(String annotationName,
      CRAnnotationChangeListener listener)
   {
      CRAnnotationFactory factory = annotationFactories.get(annotationName);

      if (factory != null)
         factory.addListener(listener);
   }

   /**
    * Removes a listener of the named annotation.
    */
   public void removeAnnotationChangeListener(String annotationName,
      CRAnnotationChangeListener listener)
   {
      CRAnnotationFactory factory = annotationFactories.get(annotationName);

      if (factory != null)
         factory.removeListener(listener);
   }

   /**
    * Tests whether a participant holds the chair permission. The stored client
    * property is read, under the name that the chair factory's delegate gives,
    * rather than the permission in the participant's store: its value's
    * default, and the store's trace of the permission, would ask this method
    * again.
    * 
    * @param participant
    *           the participant to test.
    * @return true if the participant is a chair.
    */
   public boolean isChair(CRParticipant participant)
   {
      CRPermission chair = permissionFactories.get(
         CRPermissionConstants.CHAIR_PERMISSION).getPermissionInstance(
         participant.getID());

      return Boolean.TRUE.equals(participant.getClientInfo().getProperty(
         chair.getPropertyName()));
   }
}
