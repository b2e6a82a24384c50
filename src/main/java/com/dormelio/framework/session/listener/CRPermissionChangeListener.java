package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.listener.event.CRPermissionChangeEvent;

/**
 * <code>CRPermissionChangeListener</code> defines the minimum functionality
 * for listeners to be able to receive callbacks from an permission when its
 * value or default changes
 * 
 */
public interface CRPermissionChangeListener {

	/**
	 * The event type can be STILL_TRUE or STILL_FALSE, so this can fire without the value
	 * flipping.
	 */
	public void onPermissionValueChange(CRPermissionChangeEvent event);

	public void onPermissionDefaultChange(CRPermissionChangeEvent event);

}
