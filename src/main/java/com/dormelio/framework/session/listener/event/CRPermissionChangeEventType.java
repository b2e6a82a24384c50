package com.dormelio.framework.session.listener.event;

/**
 * <code>CRPermissionChangeEventType</code> specifies different types of
 * events that may occur regarding permission information.
 * 
 * 
 */
public enum CRPermissionChangeEventType {

    /**
     * Permission has become enabled who previously was not
     */
    FALSE_TO_TRUE,

    /**
     * Permission has become disabled who previously was not
     */
    TRUE_TO_FALSE,

    /**
     * Permission is still enabled
     */
    STILL_TRUE,

    /**
     * Permission is still disabled
     */
    STILL_FALSE;

}
