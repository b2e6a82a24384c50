package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRPermissionChangeListener;
import com.dormelio.framework.session.listener.event.CRPermissionChangeEvent;
import com.dormelio.framework.session.listener.event.CRPermissionChangeEventType;
import com.dormelio.jinx.Client;
import com.dormelio.jinx.ClientInfo;
import com.dormelio.jinx.PropertyValue;
import com.dormelio.jinx.provider.ClientProvider;
import com.dormelio.util.event.FiringFunctor;
import com.dormelio.util.event.ListenerRegistry;
import com.dormelio.util.log.LogSupport;
import com.google.inject.Inject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * This abstract permission delegate class provides basic functionality for deal-
 * ing with the associated jinx ClientProvider class that Client Resource uses.
 * It primarily listens for property change events that affect permissions and
 * fires appropriate permission change events.
 * 
 * This implementation must be subclassed to be used because the property name
 * cannot be provided by this class and this class cannot be instantiated.
 * 
 */
public abstract class CRAbstractPermissionDelegate implements
                                                  CRPermissionDelegate,
                                                  PropertyChangeListener
{
   /**
    * Must be injected before any listener is added, removed or fired.
    */
   private ListenerRegistry<CRPermissionChangeListener> listenerRegistry;
   private ClientProvider clientProvider;
   private CRSession session;

   /**
    * Returns the name of this permission.
    * 
    * @return the name of this permission.
    */
   protected abstract String getPermissionName();

   /**
    * Inject this abstract class with a listener registry instance.
    * 
    * @param listenerRegistry a <code>ListenerRegistry</code> instance that
    * will keep track of classes that have registered for this permission's
    * change events.
    */
   @Inject
   protected void initListenerRegistry(ListenerRegistry<CRPermissionChangeListener> listenerRegistry)
   {
      this.listenerRegistry = listenerRegistry;
   }

   /**
    * Gets the client provider.
    * 
    * @return the client provider.
    */
   public ClientProvider getClientProvider()
   {
      return clientProvider;
   }

   /**
    * Sets the client provider.
    * 
    * @param clientProvider
    *           the client provider.
    */
   public void setClientProvider(ClientProvider clientProvider)
   {
      this.clientProvider = clientProvider;
   }

   /**
    * Gets the session.
    * 
    * @return the session.
    */
   public CRSession getSession()
   {
      return session;
   }

   /**
    * Sets the session.
    * 
    * @param session
    *           the session.
    */
   public void setSession(CRSession session)
   {
      this.session = session;
   }

   /**
    * Returns the Client object.
    * 
    * @return the Client object.
    */
   private Client getClient()
   {
      // Null while no provider is set. Callers treat that as not initialized.
      return clientProvider != null ? clientProvider.get() : null;
   }

   /**
    * Returns the Me CRParticipant object.
    * 
    * @return the Me CRParticipant object.
    */
   private CRParticipant getMe()
   {
      return session != null ? session.getMe() : null;
   }

   /**
    * Adds a permission change listener.
    */
   @Override
   public void addListener(CRPermissionChangeListener listener)
   {
      listenerRegistry.add(listener);
   }

   /**
    * Removes a permission change listener.
    */
   @Override
   public void removeListener(CRPermissionChangeListener listener)
   {
      listenerRegistry.remove(listener);
   }

   /**
    * Property change listener interface method.
    */
   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
      // The event's property name is compared with getPropertyName(), which this class does not
      // define. getPermissionName() is used only to look up the permission in the session.
      propertyChange(evt, getPropertyName());
   }

   private void propertyChange(PropertyChangeEvent evt,
      String propName)
   {
      // Find the property name
      String propertyName = evt.getPropertyName();

      // Look at the source
      final Object source = evt.getSource();

      // Worked out before the name check, so it runs for every event. It is false whenever no
      // client is available.
      boolean isDefaultPermissionChanged = getClient() != null ? getClient()
         .getClientList().isDefaultPropertyValue(source) : false;

      if (CRSessionDebug.PERMISSION_DELEGATE.show())
         LogSupport.message(this, "propertyChange",
            "propName = " + propName + " isDefaultPermissionChanged = " +
               isDefaultPermissionChanged);

      // Events for any other property are ignored.
      if (propertyName.equals(propName))
      {
         // Both values must be Booleans or null. Any other type throws ClassCastException here.
         Boolean oldValue = (Boolean) evt.getOldValue();
         Boolean newValue = (Boolean) evt.getNewValue();

         if (CRSessionDebug.PERMISSION_DELEGATE.show())
            LogSupport.message(this, "propertyChange", "source = " +
               source + "\noldValue = " + oldValue + "\n" + "newValue = " +
               newValue);

         // A null new value, as when a property is cleared, fires nothing.
         if (newValue == null)
            return;

         CRPermission permission = null;

         // A per-client event targets the source's address, and a default change targets ID 0. Any
         // other source leaves permission null, so nothing fires. The session must be set before
         // such events arrive.
         if (source instanceof ClientInfo)
         {
            permission = session.getPermission(getPermissionName(),
               ((ClientInfo) source).getAddress());
         }
         else if (isDefaultPermissionChanged)
         {
            permission = session.getPermission(getPermissionName(),
               (short) 0);
         }

         if (CRSessionDebug.PERMISSION_DELEGATE.show())
            LogSupport.message(this, "propertyChange", "permission = " +
               permission);

         // Handle the TRUE -> FALSE transition
         if ((oldValue == null || oldValue) && !newValue)
         {
            if (permission != null)
               firePermissionChanged(permission, Boolean.TRUE, Boolean.FALSE,
                  isDefaultPermissionChanged);
         }

         // Handle the FALSE -> TRUE transition
         if ((oldValue == null || !oldValue) && newValue)
         {
            if (permission != null)
               firePermissionChanged(permission, Boolean.FALSE, Boolean.TRUE,
                  isDefaultPermissionChanged);
         }
      }
   }

   /**
    * Equal old and new values return without firing.
    */
   private void firePermissionChanged(CRPermission permission,
      boolean oldValue, boolean value, boolean isDefaultPermissionChanged)
   {
      CRPermissionChangeEvent event = null;

      // Handle the FALSE to TRUE transition
      if (!oldValue && value)
      {
         event = new CRPermissionChangeEvent(permission, CRPermissionChangeEventType.FALSE_TO_TRUE);
      }
      // Handle the TRUE to FALSE transition
      else if (oldValue && !value)
      {
         event = new CRPermissionChangeEvent(permission, CRPermissionChangeEventType.TRUE_TO_FALSE);
      }
      else
         return;

      // Fire the event
      firePermissionChanged(event, isDefaultPermissionChanged);
   }

   private void firePermissionChanged(final CRPermissionChangeEvent event,
      final boolean isDefaultPermissionChanged)
   {
      // Set up the firing functor
      FiringFunctor<CRPermissionChangeListener> ff = new FiringFunctor<CRPermissionChangeListener>()
      {
         @Override
         public void fire(CRPermissionChangeListener l)
         {
            if (CRSessionDebug.PERMISSION_DELEGATE.show())
               LogSupport.message(this, "firePermissionChanged",
                  "listener = " + l);

            // Default changes and per-client value changes go to different listener methods. The
            // flag is final so the anonymous functor can capture it.
            if (isDefaultPermissionChanged)
               l.onPermissionDefaultChange(event);
            else
               l.onPermissionValueChange(event);
         }
      };

      // Fire the event
      listenerRegistry.fire(ff);
   }

   /**
    * Returns the specified permission value.
    */
   @Override
   public boolean getValue(short id)
   {
      // Returns false when not connected or when the ID is unknown. An unset client property falls
      // back to getDefault(), which may write a default.
      boolean currValue = false;

      if (isInitialized())
      {
         ClientInfo who = getClient().getClientList().get(id);

         if (CRSessionDebug.PERMISSION_DELEGATE.show())
            LogSupport.message(this, "getValue", "who = " + who);

         if (who != null)
         {
            Boolean value = (Boolean) who.getProperty(getPropertyName());
            currValue = value != null ? value : getDefault();
         }
      }

      if (CRSessionDebug.PERMISSION_DELEGATE.show())
         LogSupport.message(this, "getValue", "return[" +
            getPropertyName() + "] = " + currValue);

      return currValue;
   }

   /**
    * Sets the permission value of the specified CRPermission object.
    * 
    * Note: This will set CLIENT SPECIFIC values. Also, the ability to set these
    * values by a client depends on whether the local user is a chair. If not,
    * the call returns immediately without setting the value.
    * Furthermore, if the given permission is null, this method will also return
    * immediately.
    */
   @Override
   public void setValue(CRPermission permission,
      boolean newValue)
   {
      if (CRSessionDebug.PERMISSION_DELEGATE.show())
         LogSupport.message(this, "setValue", permission + "=" +
            newValue);

      // canMeSet() is checked per permission, even when called from the list overload.
      if (permission != null && canMeSet())
      {
         ClientInfo who = getClient().getClientList().get(permission.getID());

         if (who != null)
         {
            Boolean oldValue = (Boolean) who.getProperty(getPropertyName());

            if (CRSessionDebug.PERMISSION_DELEGATE.show())
               LogSupport.message(this, "setValue", oldValue + "->" +
                  newValue);

            // oldValue is unboxed here, so this compares values, not Boolean identity. An
            // unchanged value is never written.
            if (oldValue == null || oldValue != newValue)
            {
               who.setProperty(getPropertyName(), newValue);
            }
         }
      }
   }

   /**
    * Sets the value of the<code>List</code> of contained
    * <code>CRPermission</code> objects to the given value.
    */
   @Override
   public void setValue(List<CRPermission> permissions,
      boolean newValue)
   {
      if (CRSessionDebug.PERMISSION_DELEGATE.show())
         LogSupport.message(this, "setValue", "permissions.size = " +
            (permissions != null ? permissions.size() : 0) + " " + newValue);

      // Ensure that the user is a chair
      // AND that the permissions List is not null
      if (canMeSet() && permissions != null)
      {
         for (CRPermission p : permissions)
         {
            setValue(p, newValue);
         }
      }
   }

   /**
    * Returns the default value for this permission.
    */
   @Override
   public boolean getDefault()
   {
      boolean currValue = false;

      if (isInitialized())
      {
         Boolean value = currValue;

         // Any exception while reading the default is swallowed. value then stays FALSE rather
         // than null, so nothing is written.
         try
         {
            value = (Boolean) getClient().getClientList()
               .getClientPropertyDefault(getPropertyName());
         }
         catch (Exception ex)
         {

         }

         // Reading can write: with no stored default and a local user allowed to set, FALSE is
         // stored as the default. FALSE is returned.
         if (value == null && canMeSet())
         {
            getClient().getClientList().setClientPropertyDefault(
               getPropertyName(), new PropertyValue(currValue));

            if (CRSessionDebug.PERMISSION_DELEGATE.show())
               LogSupport.message(this, "getDefault", "set[" +
                  getPropertyName() + "] = " + currValue);
         }

         currValue = value != null ? value : currValue;
      }

      if (CRSessionDebug.PERMISSION_DELEGATE.show())
         LogSupport.message(this, "getDefault", "return[" +
            getPropertyName() + "] = " + currValue);

      return currValue;
   }

   /**
    * Sets the default value of this permission.
    * 
    * Note: The ability to set the default by a client depends on whether the
    * local user is a chair. If not, the call returns immediately without
    * setting the value.
    */
   @Override
   public void setDefault(CRPermission permission,
      boolean newValue)
   {
      if (CRSessionDebug.PERMISSION_DELEGATE.show())
         LogSupport.message(this, "setDefault", permission + "=" +
            newValue);

      if (permission != null && canMeSet())
      {
         // Only the permission's nullness matters. Its ID is not used, because the default is
         // shared by all clients for this property.
         Boolean oldValue = (Boolean) getClient().getClientList()
            .getClientPropertyDefault(getPropertyName());

         if (CRSessionDebug.PERMISSION_DELEGATE.show())
            LogSupport.message(this, "setDefault", oldValue + "->" + newValue);

         if (oldValue == null || oldValue != newValue)
         {
            getClient().getClientList().setClientPropertyDefault(
               getPropertyName(), new PropertyValue(newValue));
         }
      }
   }

   /**
    * Returns whether or not a specified client has the ability to set the value
    * of this permission.
    */
   @Override
   public boolean canSet(short id)
   {
      // The ID is ignored; the answer always describes the local user.
      return canMeSet();
   }

   /**
    * Returns whether or not a specified client has the ability to set the
    * default of this permission.
    */
   @Override
   public boolean canSetDefault(short id)
   {
      return canMeSet();
   }

   /**
    * Returns whether or not the local user has the ability to set the
    * specified permission.
    * 
    * @return true if the user has the ability to set the
    *         specified permission.
    */
   private boolean canMeSet()
   {
      // False until initialized. Then the result is the chair check when a participant exists,
      // and true whenever getMe() returns null, including before the session is set.
      CRParticipant me = getMe();
      // Initialize to false during join process.
      boolean canSet = isInitialized();

      if (!canSet)
         return canSet;
      if (me != null)
         canSet = me.isChair();
      // Assume that if we don't have a valid me object yet that we will
      // have sufficient permission.
      else
         canSet = true;

      return canSet;
   }

   /**
    * Returns true if this CRAbstractPermissionDelegate object is fully
    * initialized.
    */
   protected boolean isInitialized()
   {
      // Connected means ready: every client-list access in this class is guarded by this or by
      // canMeSet().
      return getClient() != null && getClient().isConnected();
   }

   /**
    * Returns whether or not the permission supports a global default value.
    */
   @Override
   public boolean globalPermissionSupported()
   {
      return true;
   }
}
