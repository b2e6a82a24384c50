package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.CRSessionDebug;
import com.dormelio.framework.session.listener.event.CRAnnotationChangeEvent;
import com.dormelio.util.log.LogSupport;

/**
 * <code>CRAnnotationChangeListenerImpl</code> is a helper class that
 * implements <code>CRAnnotationChangeListener</code> in order to provide
 * an null listener that doesn't require callers to do anything with the
 * information
 * 
 */
public class CRAnnotationChangeListenerImpl implements
		CRAnnotationChangeListener {

	/**
	 * @see com.dormelio.framework.session.listener.CRAnnotationChangeListener#onAnnotationValueChange(com.dormelio.framework.session.listener.event.CRAnnotationChangeEvent)
	 */
	@Override
	public void onAnnotationValueChange(CRAnnotationChangeEvent event) {
		// Although meant to let callers ignore the information, this still logs each change while
		// annotation tracing is on. The flag is checked first, so the event text is built only
		// when it will be logged.
		if (CRSessionDebug.ANNOTATION_TRACE.isEnabled()) {
			LogSupport.message(this, "onAnnotationValueChange",
					"Annotation Value Changed: " + event);
		}
	}

}
