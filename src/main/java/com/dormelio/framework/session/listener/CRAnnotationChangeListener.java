package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.listener.event.CRAnnotationChangeEvent;

/**
 * <code>CRAnnotationChangeListener</code> defines the minimum functionality
 * for listeners to be able to receive callbacks from an annotation when its
 * value changes
 * 
 */
public interface CRAnnotationChangeListener {

	/**
	 * Receives an event whose getNewAnnotation() returns the annotation that changed.
	 */
	public void onAnnotationValueChange(CRAnnotationChangeEvent event);

}
