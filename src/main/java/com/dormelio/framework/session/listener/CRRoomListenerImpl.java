/*
 * Logs room created, deleted and renamed events while CRSessionDebug.INFO is enabled, and does
 * nothing otherwise. Each message text comes from CRRoomEvent.toString, which puts the event type
 * and room inside "[RoomEvent: ...]".
 */
package com.dormelio.framework.session.listener;

import com.dormelio.framework.session.CRSessionDebug;
import com.dormelio.framework.session.listener.event.CRRoomEvent;
import com.dormelio.util.log.LogSupport;

/**
 * <code>CRRoomListenerImpl</code> is an implementation of the
 * <code>CRRoomListener</code> interface that logs when various
 * room event listener methods are invoked.
 * 
 * 
 */
public class CRRoomListenerImpl implements CRRoomListener {

    @Override
    public void onRoomCreated(CRRoomEvent event) {
        // Checking the flag first means the message string is never built while INFO is disabled.
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onRoomCreated", "room created: " + event);
        }
    }

    @Override
    public void onRoomDeleted(CRRoomEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onRoomDeleted", "room deleted: " + event);
        }
    }

    @Override
    public void onRoomRenamed(CRRoomEvent event) {
        if (CRSessionDebug.INFO.isEnabled()) {
            LogSupport.message(this, "onRoomRenamed", "room renamed: " + event);
        }
    }

}
