package com.dormelio.framework.session;

/**
 * Defines the possible session types.
 */
public enum CRSessionType
{
	OFFLINE,
	ONLINE,
	PLAYBACK,
	NONE
}
