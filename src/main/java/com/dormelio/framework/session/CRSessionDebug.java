package com.dormelio.framework.session;

import com.dormelio.util.DebugFlag;

/**
 * Defines debug flags for use in this package.
 */
public class CRSessionDebug
{
	// debug flags for session framework

	// general session use

	/** Debug flag CRSession error messages */
	public static final DebugFlag ERROR = DebugFlag.get("session.error");

	/** Debug flag CRSession information / debug messages */
	public static final DebugFlag INFO = DebugFlag.get("session.info");

	// permissions debug

	/** Debug flag for permission management */
	public static final DebugFlag PERMISSION_TRACE = DebugFlag.get("session.permissionTrace");

	// annotations debug

	/** Debug flag for annotation management */
	public static final DebugFlag ANNOTATION_TRACE = DebugFlag.get("session.annotatioinTrace");

	// permission delegates
	/** Permission delegate debugging information */
	public static final DebugFlag PERMISSION_DELEGATE = DebugFlag.get("session.permission.delegate");

}
