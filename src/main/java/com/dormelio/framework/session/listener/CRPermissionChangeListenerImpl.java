package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.CRSessionDebug;
import com.dormelio.framework.session.listener.event.CRPermissionChangeEvent;
import com.dormelio.util.log.LogSupport;

/**
 * <code>CRPermissionChangeListenerImpl</code> is a helper class that
 * implements <code>CRPermissionChangeListener</code> in order to provide an
 * empty listener that doesn't require callers to do anything with the
 * information
 * 
 */
public class CRPermissionChangeListenerImpl implements
		CRPermissionChangeListener {

	/**
	 * @see com.dormelio.framework.session.listener.CRPermissionChangeListener#onPermissionDefaultChange(com.dormelio.framework.session.listener.event.CRPermissionChangeEvent)
	 */
	@Override
    public void onPermissionDefaultChange(CRPermissionChangeEvent event) {
		// null implementation

	}

	/**
	 * @see com.dormelio.framework.session.listener.CRPermissionChangeListener#onPermissionValueChange(com.dormelio.framework.session.listener.event.CRPermissionChangeEvent)
	 */
	@Override
	public void onPermissionValueChange(CRPermissionChangeEvent event) {
		// Only value changes are logged, and default changes are ignored entirely. Value events
		// include STILL_TRUE and STILL_FALSE, so with INFO on this also logs when the permission
		// did not flip.
		if (CRSessionDebug.INFO.isEnabled()) {
			LogSupport.message(this, "onPermissionValueChange", event.toString());
		}
	}

}
