package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRPermissionChangeListener;

/**
 * The CRPermissionFactory class acts as a factory for the creation of new
 * CRPermission objects.
 * <p>
 * CRPermissionFactory objects exist to provide access to any of the
 * permission attributes needed to generate a permission.
 */
public class CRPermissionFactory
{
	// name of the permission type
	String			name	= null;
	// group containing the permission
	String			group	= null;
	// scope of the permission
	CRPermissionScope	scope	= CRPermissionScope.UNKNOWN;

	/** Permission delegate used by this factory */
	CRPermissionDelegate	delegate	= null;
	
	/**
	 * Create a new instance of a permission factory.
	 * <p>
	 * Create a new instance of a permission factory.
	 * 
	 * @param name  text string used for the name of the permission.
	 * @param group  text string used for the group of the permission.
	 * @param scope  specifies the scope of the permission.
	 * @param delegate  <code>CRPermissionDelegate</code> instance that
	 *                  provides read and write access to the permission
	 *                  data for a store.
	 */
	public CRPermissionFactory(String name, String group, CRPermissionScope scope, CRPermissionDelegate delegate)
	{
		// save permission attributes
		this.name = name;
		// Caller values are stored as given; a null scope replaces the UNKNOWN default.
		this.group = group;
		// Scope is fixed for the factory's life; every permission it creates reports this same
		// scope.
		this.scope = scope;

		// save permission delegate
		this.delegate = delegate;
	}


	//
	// factory methods
	//

	// create a new permission instance
	/**
	 * Create a new instance of a permission.
	 * <p>
	 *
	 * @return use this method to create a new instance of a permission.
	 *         The factory provides attributes for the permission, but the
	 *         method provides all the services of a CRPermission object.
	 */
	public CRPermission getPermissionInstance(short id)
	{
		// create a new permission
		CRPermission	perm	= new CRPermission(id, this, delegate);

		// Every call builds a new object, so two calls with the same id return distinct
		// permissions that share this factory and delegate.
		return(perm);
	}

	// get group of permission
	/**
	 * Get the group of the permission.
	 * <p>
	 *
	 * @see CRPermission#getGroup()
	 * @return  group of the permission.
	 */
	public String getGroup()
	{
		return(group);
	}

	// get name of permission
	/**
	 * Get the name of the permission.
	 * <p>
	 *
	 * @see CRPermission#getName()
	 * @return  name of the permission.
	 */
	public String getName()
	{
		return(name);
	}

	// get scope of permission
	/**
	 * Get the scope of the permission.
	 * <p>
	 *
	 * @see CRPermission#getScope()
	 * @return  scope of the permission.
	 */
	public CRPermissionScope getScope()
	{
		return(scope);
	}

	/**
	 * Add a listener for permission changes
	 * @param listener
	 */
	void addListener(CRPermissionChangeListener listener)
	{
		// No null check on the delegate here, so a factory built without one throws
		// NullPointerException.
		delegate.addListener(listener);
		return;
	}

	/**
	 * Remove listener for permission changes
	 * @param listener
	 */
	void removeListener(CRPermissionChangeListener listener)
	{
		delegate.removeListener(listener);
		return;
	}

}
