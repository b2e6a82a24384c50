package com.dormelio.framework.session;

import com.dormelio.jinx.Connection;
import com.dormelio.util.log.LogSupport;

import java.util.HashMap;
import java.util.Map;

/**
 * This object represents a permission datastore for a session instance.
 * <p>
 * A client session will commonly have several PermissionStore objects.
 * At there simplest, PermissionStore objects provide an programmatic way to
 * query or change the permissions for a particular store and objects
 * contained in the store.
 */
public class CRPermissionStore
{
	// instance data
	// id of the store
	private short	id				= -32767;
	// scope of the store
	private CRPermissionScope	scope			= CRPermissionScope.UNKNOWN;
	// connection for the store
	private Connection connection = null;
	// permission stores
	private Map<String, CRPermission>	namePermissionMap	= new HashMap<String, CRPermission>();	// permissions map

	/**
	 * Initialize the permission store.
	 * <p>
	 * PermissionStores exist for sessions, rooms and participants.
	 * PermissionStore objects exist to provide access to permissions in the
	 * different storage objects.  Nothing is changed when
	 * <code>connection</code> is null.
	 */
	protected final void init(Connection connection, short id, CRPermissionScope scope)
	{
		// Logged before the null check, so a null connection is still logged. In that case id
		// stays -32767 and scope stays UNKNOWN.
		if (CRSessionDebug.INFO.show())
			LogSupport.message(this, "init", "init: " + connection + " " + id);

		// check for null arguments
		if (connection == null)
			return;

		// save id
		this.id = id;

		// save connection
		this.connection = connection;

		// save scope of store
		this.scope = scope;

		return;
	}


	//
	// instance methods
	//

	// add a permission to store
	/**
	 * Add a new permission to the store.
	 * <p>
	 * Add a new permission to the store.
	 *
	 * @param permission  permission to add to the store
	 */
	void addPermission(CRPermission permission)
	{
		// check for null permission argument
		if (permission == null)
			return;

		// Keyed by permission name: a second permission with the same name replaces the first.
		// Permissions without a factory all share the null key.
		synchronized (namePermissionMap)
		{
			// add the permission object
			namePermissionMap.put(permission.getName(), permission);
			if(CRSessionDebug.PERMISSION_TRACE.show())
				LogSupport.message(this, "addPermission",
					"Added permission: " + permission +
					" to store: " + this);
		}
		return;
	}

	// get a permission from the store
	/**
	 * Get a permission object from a store.
	 * <p>
	 * Use this method to return a permission from the permission store
	 * structure where the <i>permissionName</i> matches the name of the
	 * permission.
	 *
	 * @param permissionName  Name of the permission in the store to get.
	 * @return CRPermission instance for the permission in the store.
	 *         Returns null if the <i>permissionName</i> could not be found.
	 */
	CRPermission getPermission(String permissionName)
	{
		CRPermission	permission	= null;

		// Reads lock the same map as writes, so a lookup never sees a half-done put or clear.
		synchronized (namePermissionMap)
		{
			// get the permission object from the store
			permission = namePermissionMap.get(permissionName);
			if(CRSessionDebug.PERMISSION_TRACE.show())
				LogSupport.message(this, "getPermission",
					"Fetched permission " + permission + " from store: " + this);
		}
		return(permission);
	}

	// remove a permission from the store
	/**
	 * Remove a permission from the store.
	 * <p>
	 * Remove a permission from the store.
	 *
	 * @param permissionName  permission to request removal from the store.
	 */
	void removePermission(String permissionName)
	{
		// Removing an unknown name is a no-op apart from logging "null".
		synchronized (namePermissionMap)
		{
			// remove the permission object
			CRPermission p = namePermissionMap.remove(permissionName);
			if(CRSessionDebug.PERMISSION_TRACE.show())
				LogSupport.message(this, "removePermission",
					"Removed permission " + p +
					" from store: " + this);
		}
		return;
	}

	// remove all permissions from the store
	/**
	 * Remove all permissions from the store.
	 * <p>
	 * Remove all permissions from the store.  This method clears
	 * the current permission store.
	 */
	void removeAllPermissions()
	{
		synchronized (namePermissionMap)
		{
			// remove all permissions from the store data
			namePermissionMap.clear();
			if(CRSessionDebug.PERMISSION_TRACE.show())
				LogSupport.message(this, "removeAllPermissions",
					"Removed all permissions from store: " + this);
		}
		return;
	}

	//
	// accessor methods
	//

	// get the scope for the permission store
	/**
	 * Get the scope of the PermissionStore.
	 * <p>
	 * This method retrieves the value of the 'scope' property of the
	 * permissions store.  The scope identifies if the store is a
	 * session, room, or individual participant permission storage container.
	 *
	 * @return scope of the store.
	 *         Returns UNKNOWN if no scope has been defined for the store.
	 */
	public CRPermissionScope getScope()
	{
		// Returns the field as set by init. It is UNKNOWN until init runs with a non-null
		// connection.
		return(scope);
	}


	// get the id of the store
	/**
	 * Get the id of the store.
	 * <p>
	 * Get the id of the store.  The PermissionStore id is a unique
	 * numeric handle to a store.
	 *
	 * @return  The PermissionStore id.
	 */
	public short getID()
	{
		return(id);
	}

	/**
	 * Get the connection that is the root for this store.
	 * 
	 * @return Connection for the connection the root of this store
	 */
	public Connection getConnection()
	{
		return(connection);
	}

	public String toString()
	{
		String	descStr	= "[CRPermissionStore: ";

		// Compares against the permission's -1. An uninitialized store holds -32767, so it prints
		// that id rather than UNDEFINED.
		if (getID() == CRPermission.UNDEFINED_ID)
		{
			descStr = descStr + "UNDEFINED]";
			return(descStr);
		}
		descStr = descStr + "ID=" + getID() + " scope=" + scope;

		return(descStr);
	}

}
