package com.dormelio.framework.session;

import java.util.List;

/**
 * This object represents a permission for a session instance.
 * <p>
 * A client session will commonly have several Permission objects.  This object
 * collects attributes of a Permission object and arbitrates reading and
 * changing a Permission object.
 */
public class CRPermission
{
	// instance data
	CRPermissionFactory		factory		= null;	// permission factory
	/**
	 * With no delegate, value reads return false, can-set checks return false and the setters do
	 * nothing.
	 */
	CRPermissionDelegate	delegate	= null;	// permission delegate

	// id value constants
	/** Null value for id. */
	public final static short	UNDEFINED_ID	= -1;

	/**
	 * Stays -1 unless the constructor sets it; toString prints only UNDEFINED for -1.
	 */
	short	id		= UNDEFINED_ID;		// unique id of permission in instance


	/**
	 * Create a new permission object.
	 * <p>
	 * Create a new permission object.
	 *
	 * @param id       numeric id of the permission.
	 * @param factory  <code>CRPermissionFactory</code> instance that controls
	 *                 the state of permission objects.
	 * @param delegate  <code>CRPermissionDelegate</code> instance that controls
	 *                 updating changes to permission objects.
	 */
	public CRPermission(short id, CRPermissionFactory factory, CRPermissionDelegate delegate)
	{
		// save the permission factory and permission delegate
		this.id = id;
		// Name, group and scope are read from the factory on every call and are not copied into
		// this object.
		this.factory = factory;
		this.delegate = delegate;
	}


	// accessor methods

	// get the permission id
	/**
	 * Get the permission id of the permission.
	 * <p>
	 * Get the permission id of the permission.  The permission id
	 * is a unique numeric handle to a permission.  This and the
	 * store identifier can be used to locate the permission.
	 *
	 * @return  The permission id of the permission.
	 *          Returns CRPermission.UNDEFINED_ID when
	 *          a permission id has not been defined for the
	 *          permission.
	 */
	public short getID()
	{
		return(id);
	}

	// get the permission group
	/**
	 * Get the permission group of the permission.
	 * <p>
	 * This method retrieves the value of the 'group' property of the
	 * permission.  The 'group' of a permission identifies the heirarchical
	 * parent container of a permission.
	 *
	 * @return  'group' of the permission.
	 *          Returns null if no group has been defined for the permission.
	 * @see #getName()
	 */
	public String getGroup()
	{
		String group	= null;

		// Without a factory, group, name and scope all come back null.
		if (factory != null)
			group = factory.getGroup();
		return(group);
	}

	// get the permission name
	/**
	 * Get the permission name of the permission.
	 * <p>
	 * This method retrieves the value of the 'name' property of the
	 * permission.  The 'name' of a permission identifies the
	 * permission uniquely from other permissions within the scope of a store.
	 *
	 * @return  'name' of the permission.
	 *          Returns null if no name has been defined for the permission.
	 * @see #getGroup()
	 */
	public String getName()
	{
		String name	= null;

		if (factory != null)
			name = factory.getName();
		return(name);
	}

	// get the permission scope
	/**
	 * Get the permission scope of the permission.
	 * <p>
	 * The method retrieves the value of the 'scope' property of the
	 * permission.  A permission can be scoped at the session, room
	 * or participant levels.
	 *
	 * @return  'scope' of the permission.
	 *          Returns null if no scope has been defined for the permission.
	 */
	public CRPermissionScope getScope()
	{
		CRPermissionScope	scope	= null;

		if (factory != null)
			scope = factory.getScope();
		return(scope);
	}

	// get the permission value
	/**
	 * Get the value of the permission.
	 * <p>
	 * This method retrieves the value of the 'boolean' property of the
	 * permission.
	 *
	 * @return  'value' of the permission.
	 *          Returns false if no value has been defined for the permission.
	 */
	public boolean getValue()
	{
		boolean	value	= false;

		// The value is looked up by id on every call, so it reflects the delegate's current state.
		if (delegate != null)
			value = delegate.getValue(id);
		return(value);
	}


	// mutator methods

	// set the permission value
	/**
	 * Set the value of the permission.
	 * <p>
	 * This method will change the value of the permission through
	 * the permission delegate.
	 *
	 * @param value  new value to be used as the permission value.
	 */
	public void setValue(boolean value)
	{
		// Passes this object, not just the id, so the delegate can reach the permission's name and
		// factory.
		if (delegate != null)
			delegate.setValue(this, value);
	}

	/**
	 * Set the value of the permission.
	 * <p>
	 * This method will change the value of the permission.  It will
	 * set the value for all permissions that is passes to this method.  It
	 * uses a similar mechanism and carries the same limitations to changing
	 * the value for a single permission.
	 * <p>
	 * The list of permissions is passed to this permission's delegate,
	 * and is ignored if it is null or empty.
	 *
	 * @param permissionList 	list of <code>CRPermission</code> instances.
	 * @param value  			new value to be used as the permission value.
	 */
	public void setValue(List<CRPermission> permissionList, boolean value)
	{
		// The whole list goes to this permission's delegate, even if its entries were built with
		// other delegates.
		if ((delegate != null) && (permissionList != null) && (permissionList.size() > 0))
			delegate.setValue(permissionList, value);
	}

	// get the default permission value
	/**
	 * Get the default value of the permission.
	 * <p>
	 * This method retrieves the default value of the permission.  The
	 * default value of a permission is used to establish behavior when
	 * a new participant joins a session.
	 *
	 * @return  value of the default value of the permission.
	 *          Returns false if no default value has been defined
	 *          for the permission.
	 */
	public boolean getDefault()
	{
		boolean	defaultValue	= false;

		if (delegate != null)
			defaultValue = delegate.getDefault();
		return(defaultValue);
	}

	// set the permission default
	/**
	 * Set the default value of the permission.
	 * <p>
	 * This method will change the default value of the permission
	 * through the permission delegate.
	 *
	 * @param defaultValue  new default value to be used as the
	 *                      permission default value.
	 */
	public void setDefault(boolean defaultValue)
	{
		if (delegate != null)
			delegate.setDefault(this, defaultValue);
	}

	// can set the permission
	/**
	 * Can set the permission value.
	 * <p>
	 * This method determines whether or not the permission value in the
	 * session may be changed.  This method should be used
	 * before allowing an end-user attempting to change a permission.
	 *
	 * @return  true if the permission can be changed.
	 *          Returns false if the permission cannot be changed.
	 */
	public boolean canSet()
	{
		boolean	canSet	= false;

		if (delegate != null)
			canSet = delegate.canSet(id);
		return(canSet);
	}

	// can set the permission default
	/**
	 * Can set the default value of the permission.
	 * <p>
	 * This method determines whether or not the permission default
	 * may be changed.  This method should be used before allowing an
	 * end-user attempting to change a permission default value.
	 *
	 * @return  true if the permission default value can be changed.
	 *          Returns false if the permission default value cannot
	 *          be changed.
	 */
	public boolean canSetDefault()
	{
		boolean	canSetDefault	= false;

		if (delegate != null)
			canSetDefault = delegate.canSetDefault(id);
		return(canSetDefault);
	}

	// The property name used for saving
	/**
	 * The name used for storing permission preferences
	 */
	public String getPropertyName()
	{
		String propertyName = null;

		if (delegate != null)
			propertyName = delegate.getPropertyName();
		return(propertyName);
	}

   /**
    * Whether a global permission is supported.
	* @return Boolean indicating if a global auto-grant / auto-revoke permission is supported
    */
	public boolean globalPermissionSupported()
	{
		// The result is false whenever there is no delegate.
		boolean globalSupported = false;
		if (delegate != null)
			globalSupported = delegate.globalPermissionSupported();
		return(globalSupported);
	}



	/**
	 * Cast the permission parameters to a String.
	 *
	 * @return  String representation of the permission parameters.
	 */
	public String toString()
	{
		String	descStr	= "[CRPermission: ";

		// Output stops at the first missing piece: undefined id, then no factory, then no
		// delegate, e.g. "[CRPermission: ID=3, NO FACTORY DEFINED]".
		if (getID() == CRPermission.UNDEFINED_ID)
		{
			descStr = descStr + "UNDEFINED]";
			return(descStr);
		}
		descStr = descStr + "ID=" + getID();
		if (factory == null)
		{
			descStr = descStr + ", NO FACTORY DEFINED]";
			return(descStr);
		}
		descStr = descStr + ", group=" + getGroup() +
						", name=" + getName() +
						", scope=" + getScope();
		if (delegate == null)
		{
			descStr = descStr + ", NO DELEGATE DEFINED]";
			return(descStr);
		}
		// Each of these queries the delegate, so logging a permission also calls the delegate four
		// times.
		descStr = descStr + ", value=" + getValue() +
				", default=" + getDefault() +
				", canSet=" + canSet() +
				", canSetDefault=" + canSetDefault() + "]";
		return(descStr);
	}
}
