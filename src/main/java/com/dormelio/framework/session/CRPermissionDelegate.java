package com.dormelio.framework.session;

import com.dormelio.framework.session.listener.CRPermissionChangeListener;
import com.dormelio.util.event.ListenerRegistry;

import java.util.List;

/**
 * This interface is used to access and change permissions specific to a
 * store object.
 * <p>
 * CRPermissionDelegates exist to provide polymorphic access to permissions
 * for a store object.
 */
public interface CRPermissionDelegate
{
    /**
     * Set of event listeners attached to the delegate.
     */
    public final ListenerRegistry<CRPermissionChangeListener> participantListenerRegistry = null;	// listener registry

    //
    // Permission event management
    //

    /**
     * Add a CRPermissionChangeListener
     *
     * @param listener
     *            CRPermissionChangeListener to add
     */
    public void addListener(CRPermissionChangeListener listener);

    /**
     * Remove a CRPermissionChangeListener
     *
     * @param listener
     *            CRPermissionChangeListener to remove
     */
    public void removeListener(CRPermissionChangeListener listener);

    /**
     * Get the value of a permission based on a numeric id.
     * <p>
     * This method retrieves the value of the 'boolean' property of the
     * permission.
     *
     * @return 'value' of the permission. Returns false if no value has been
     *         defined for the permission.
     */
    boolean getValue(short id);

    /**
     * Set the value of the permission.
     * <p>
     * This method will change the value of the permission.
     *
     * @param perm
     *            <code>CRPermission</code> instance to change.
     * @param value
     *            new value to be used as the permission value.
     */
    void setValue(CRPermission perm, boolean value);

    /**
     * Set the value of the permission.
     * <p>
     * This method will change the value of the permission. It will set the
     * value for all permissions that is passes to this method.
     *
     * @param permissionList
     *            list of <code>CRPermission</code> instances to change.
     * @param value
     *            new value to be used as the permission value.
     */
    void setValue(List<CRPermission> permissionList, boolean value);

    /**
     * Get the session default value of the permission.
     * <p>
     * This method retrieves the default value of the permission. The default
     * value of a permission is used to establish behavior when a new
     * participant joins a session.
     *
     * @return value of the default value of the permission at the session
     *         level. Returns false if no default value has been defined for the
     *         permission for the session.
     */
    boolean getDefault();

    /**
     * Set the session default value of the permission.
     * <p>
     * This method will change the default value of the permission for the store
     * that contains the permission.
     *
     * @param perm
     *            <code>CRPermission</code> instance to change.
     * @param defaultValue
     *            new default value to be used as the permission default value.
     */
    void setDefault(CRPermission perm, boolean defaultValue);

    /**
     * Can set the permission value based on a numeric id.
     * <p>
     * This method determines whether or not the permission value in the session
     * may be changed. This method should be used before
     * allowing an end-user attempting to change a permission.
     *
     * @return true if the permission can be changed. Returns false if the
     *         permission cannot be changed.
     */
    boolean canSet(short id);

    /**
     * Can set the default value of the permission.
     * <p>
     * This method determines whether or not the permission default may be
     * changed. This method should be used before allowing an end-user
     * attempting to change a permission default value.
     *
     * @return true if the permission default value can be changed. Returns
     *         false if the permission default value cannot be changed.
     */
    boolean canSetDefault(short id);

    /**
     * Get the permission property name. This is the name used to store the
     * permission for this session.
     *
     * @return The name used to store the permission
     */
    String getPropertyName();

    /**
     * Is there a global permission supported
     *
     * @return boolean indicating if a global auto-grant / auto-revoke
     *         permission is supported
     */
    boolean globalPermissionSupported();

}
