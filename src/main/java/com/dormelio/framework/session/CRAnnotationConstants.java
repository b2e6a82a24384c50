package com.dormelio.framework.session;

/**
 * Defines annotation constants used by Resource. These values should have a
 * clear names and be declared as 'public static final'.
 * 
 * 
 */
public interface CRAnnotationConstants
{
   /*
    * General annotation names
    */
   /** Name of the annotation used to show activity in the chat window. */
   public final static String CHAT_ACTIVITY_ANNOTATION = "ChatActivityAnnotation";

   /** The name of the annotation used to show activity by the audio window. */
   public final static String AUDIO_ACTIVITY_ANNOTATION = "AudioActivityAnnotation";

   /** The name of the annotation used to show activity by the video window. */
   public final static String VIDEO_ACTIVITY_ANNOTATION = "VideoActivityAnnotation";

   /** The name of the annotation used to show activity by the whiteboard window. */
   public final static String WHITEBOARD_ACTIVITY_ANNOTATION = "WhiteboardActivityAnnotation";

   /** The name of the annotation used to show activity by the caption window. */
   public final static String CAPTION_ACTIVITY_ANNOTATION = "CaptionActivityAnnotation";

   /**
    * The name of the annotation used to show activity by the applications
    * window.
    */
   public final static String APP_SHARE_ACTIVITY_ANNOTATION = "AppShareActivityAnnotation";

   /**
    * The name of the annotation used to show activity by the web tour window.
    */
   public final static String WEB_TOUR_ACTIVITY_ANNOTATION = "WebTourActivityAnnotation";

   /**
    * Name of the annotation used to show activity in the telephony window.
    */
   public final static String TELEPHONY_ACTIVITY_ANNOTATION = "TelephonyActivityAnnotation";

   /** Name of the annotation used to show activity in the audio setup flag. */
   public final static String AUDIO_SETUP_ANNOTATION = "AudioSetupAnnotation";

   /*
    * Network lag annotations
    */

   /** The name of the annotation used to show chat lag. */
   public final static String CHAT_LAG_ANNOTATION = "ChatLagAnnotation";

   /** The name of the annotation used to show audio lag. */
   public final static String AUDIO_LAG_ANNOTATION = "AudioLagAnnotation";

   /** The name of the annotation used to show video lag. */
   public final static String VIDEO_LAG_ANNOTATION = "VideoLagAnnotation";

   /** The name of the annotation used to show whiteboard lag. */
   public final static String WHITEBOARD_LAG_ANNOTATION = "WhiteboardLagAnnotation";

   /** The name of the annotation used to show caption lag. */
   public final static String CAPTION_LAG_ANNOTATION = "CaptionLagAnnotation";

   /** The name of the annotation used to show application share lag. */
   public final static String APP_SHARE_LAG_ANNOTATION = "AppShareLagAnnotation";

   /** The name of the annotation used to show web tour lag. */
   public final static String WEB_TOUR_LAG_ANNOTATION = "WebTourLagAnnotation";

   /*
    * Other
    */

   /** The name of the annotation used to define participant emoticons. */
   public final static String EMOTICON_ANNOTATION = "EmoticonAnnotation";

   /**
    * The name of the annotation used to define if a participant is present or
    * away.
    */
   public final static String AWAY_ANNOTATION = "AwayAnnotation";

   /**
    * The name of the annotation used to define if a participant has raised a
    * hand.
    */
   public final static String HAND_RAISE_ANNOTATION = "HandRaiseAnnotation";

   /**
    * The name of the annotation used to define if a participant has responded
    * to a poll question.
    */
   public final static String POLLING_ANNOTATION = "PollingAnnotation";

   /** Name of annotation used to define if a participant has a profile picture. */
   public final static String PROFILE_PICTURE_ANNOTATION = "ProfilePictureAnnotation";

   /** Name of annotation used to determine if a participant has HTML profile. */
   public final static String PROFILE_HTML_ANNOTATION = "ProfileHTMLAnnotation";

   /** annotation name used to indicate the type of display to be performed. */
   public final static String PROFILE_MOD_DISPLAY = "ProfileModDisplay";

   /** annotation name used to provide minimum profile picture height. */
   public final static String PROFILE_MIN_HEIGHT_ANNOTATION = "ProfileMinimumHeight";

   /*
    * Activity values and states
    */

   /**
    * Indicates that no activity is occurring for activity annotations.
    */
   public final static int ACTIVITY_STATE_INACTIVE = 0;

   /**
    * Indicates activity is occurring for activity annotations.
    */
   public final static int ACTIVITY_STATE_ACTIVE = 1;

   /*
    * Lag values and states for lag annotations
    */

   /**
    * Indicates latency lag is below an acceptable threshold.
    */
   public final static int LAG_STATE_NO_LAG = 0;

   /**
    * Indicates latency lag is slightly above the acceptable level.
    */
   public final static int LAG_STATE_LOW_LAG = 1;

   /**
    * Indicates latency lag is significantly above the acceptable level.
    */
   public final static int LAG_STATE_HIGH_LAG = 2;

   /*
    * Emoticon values and states
    */

   /**
    * Emoticon annotation value indicating no active emoticon.
    */
   public final static int EMOTICON_STATE_OFF = 0;

   /**
    * Emoticon annotation value indicating user is smiling.
    */
   public final static int EMOTICON_STATE_SMILING = 1;

   /**
    * Emoticon annotation value indicating user is laughing.
    */
   public final static int EMOTICON_STATE_LAUGHTER = 2;

   /**
    * Emoticon annotation value indicating user is applauding.
    */
   public final static int EMOTICON_STATE_APPLAUSE = 3;

   /**
    * Emoticon annotation value indicating user is confused.
    */
   public final static int EMOTICON_STATE_CONFUSED = 4;

   /**
    * Emoticon annotation value indicating user approves.
    */
   public final static int EMOTICON_STATE_APPROVE = 5;

   /**
    * Emoticon annotation value indicating user disapproves.
    */
   public final static int EMOTICON_STATE_DISAPPROVE = 6;

   /**
    * Emoticon annotation value indicating user wants presenter to slow down.
    */
   public final static int EMOTICON_STATE_SLOWER = 7;

   /**
    * Emoticon annotation value indicating user wants presenter to speed up.
    */
   public final static int EMOTICON_STATE_FASTER = 8;

   /*
    * Away Values
    */

   /**
    * Away annotation value indicating user is in attentive mode.
    */
   public final static int AWAY_STATE_PRESENT = 0;

   /**
    * Away annotation value indicating user is in away mode.
    */
   public final static int AWAY_STATE_AWAY = 1;

   /*
    * Audio Setup Values
    */

   /**
    * Audio setup annotation value indicating that a user has not indicated that
    * they are attempting to setup audio.
    */
   public final static int AUDIO_SETUP_STATE_INACTIVE = 0;

   /**
    * Audio setup annotation value indicating that a user has indicated that
    * they are attempting to setup audio.
    */
   public final static int AUDIO_SETUP_STATE_ACTIVE = 1;

   /*
    * Polling Values
    */

   /** Polling annotation value indicating participant has not responded. */
   public final static char POLLING_STATE_OFF = ' ';

   /** Polling annotation value indicating 'no' response. */
   public final static char POLLING_STATE_NO = 'n';

   /** Polling annotation value indicating 'yes' response. */
   public final static char POLLING_STATE_YES = 'y';

   /** Polling annotation value indicating 'A' response. */
   public final static char POLLING_STATE_A = 'a';

   /** Polling annotation value indicating 'B' response. */
   public final static char POLLING_STATE_B = 'b';

   /** Polling annotation value indicating 'C' response. */
   public final static char POLLING_STATE_C = 'c';

   /** Polling annotation value indicating 'D' response. */
   public final static char POLLING_STATE_D = 'd';

   /** Polling annotation value indicating 'E' response. */
   public final static char POLLING_STATE_E = 'e';

   /** Polling annotation value indicating 'F' response. */
   public final static char POLLING_STATE_F = 'f';

   /*
    * Hand Raise Values
    */

   /**
    * Hand Raise annotation value indicating that a participants hand is
    * lowered.
    */
   public final static int HAND_RAISE_STATE_LOWERED = 0;

}
