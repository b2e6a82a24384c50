package com.dormelio.framework.session;

/**
 * Constant identifiers used for creating a predefined set of
 * permissions and acccessing them.
 */
public interface CRPermissionConstants
{
    //  names of user settable permissions
	/** Audio Permission Name */
	public static final String AUDIO_PERMISSION			= "AudioPermission";
	/** Video Permission Name */
	public static final String VIDEO_PERMISSION			= "VideoPermission";
	/** Chat Permission Name */
	public static final String CHAT_PERMISSION			= "ChatPermission";
	/** Whiteboard Permission Name */
	public static final String WHITEBOARD_PERMISSION	= "WhiteBoardPermission";
	/** Appshare Permission Name */
	public static final String APPSHARE_PERMISSION		= "AppSharePermission";
	/** web tour Permission Name */
	public static final String WEB_TOUR_PERMISSION		= "WebTourPermission";
	/** Transfer Permission Name */
	public static final String TRANSFER_PERMISSION		= "TransferPermission";
	/** Caption Permission Name */
	public static final String CAPTION_PERMISSION		= "CaptionPermission";
	/** Calculator Permission Name */
	public static final String CALCULATOR_PERMISSION	= "CalculatorPermission";
	/** Chair Permission Name */
	public static final String CHAIR_PERMISSION			= "ChairPermission";
}
