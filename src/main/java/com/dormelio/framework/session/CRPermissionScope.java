package com.dormelio.framework.session;

/**
 * This enumerated type defines the scope of a permission.
 * <p>
 * A permission can have one of four scopes.  The scope is the context
 * in which the permission is or was used.  By default, any new permission
 * that is outside of an existing scope is of the UNKNOWN type.
 */
public enum CRPermissionScope
{
	/**
	 * Scope could not be determined.
	 */
	UNKNOWN,
	/**
	 * The scope is restricted to an entire session.  This is the default
	 * permission for the session and the permissions that affect the
	 * entire session.
	 */
	SESSION,
	/**
	 * The scope is restricted to a room container.  This is the
	 * default permission for a room and the permissions that affect all
	 * participants in a room.
	 */
	ROOM,
	/**
	 * The scope is restricted to an individual participant.  This is
	 * the default permission for a participant and the permissions that
	 * affect a SINGLE participant.
	 */
	PARTICIPANT
}
