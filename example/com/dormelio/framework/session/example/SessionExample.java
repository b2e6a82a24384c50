/*
 * Runs the session framework end to end against a connected Jinx client: it builds a CRSession on
 * the client and registers logging listeners. It then changes groups, clients and properties in
 * the client list, and the session turns those changes into room, participant, permission and
 * annotation events. Each numbered stage prints a header, and the listeners write what the session
 * reports under it. Listeners must be registered before the client list changes, because the
 * session only reports changes made after that.
 */
package com.dormelio.framework.session.example;

import com.dormelio.framework.session.CRAnnotationConstants;
import com.dormelio.framework.session.CRParticipant;
import com.dormelio.framework.session.CRPermission;
import com.dormelio.framework.session.CRPermissionConstants;
import com.dormelio.framework.session.CRRoom;
import com.dormelio.framework.session.CRSession;
import com.dormelio.framework.session.listener.CRAnnotationChangeListenerImpl;
import com.dormelio.framework.session.listener.CRParticipantDebug;
import com.dormelio.framework.session.listener.CRPermissionChangeListenerImpl;
import com.dormelio.framework.session.listener.CRRoomListenerImpl;
import com.dormelio.jinx.Client;
import com.dormelio.jinx.ClientInfo;
import com.dormelio.jinx.ClientList;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Drives every job of the session framework through the Jinx stand-in, which
 * plays the server's part here, and shows what the library reports.
 */
public class SessionExample
{
    public static void main(String[] args)
    {
        // the flag that the participant, room and permission logging listeners check
        System.setProperty("session.info", "true");

        Client client = new Client();
        client.connect();
        ClientList clients = client.getClientList();
        // The session subscribes to the client list in its constructor, so groups or clients
        // created before this line would never become rooms or participants.
        CRSession session = new CRSession(() -> client);

        session.addParticipantListener(new CRParticipantDebug());
        session.addRoomListener(new CRRoomListenerImpl());
        // Permission listeners attach to the per-name participant factory, so each one hears that
        // permission for every participant; an unknown name is ignored.
        session.addPermissionChangeListener(CRPermissionConstants.AUDIO_PERMISSION, new CRPermissionChangeListenerImpl());
        session.addPermissionChangeListener(CRPermissionConstants.VIDEO_PERMISSION, new CRPermissionChangeListenerImpl());
        session.addAnnotationChangeListener(CRAnnotationConstants.HAND_RAISE_ANNOTATION, new CRAnnotationChangeListenerImpl());

        System.out.println("== 1. rooms and participants join");
        clients.createGroup((short) 0, "Main Room");
        clients.createGroup((short) 1, "Breakout");
        // The true flag makes ann the local user, so she arrives as ME_ADDED and is what getMe
        // returns. Her chair property is what lets the permission changes in stage 3 take effect.
        clients.addClient((short) 1, "ann", (short) 0, true).setProperty(CRPermissionConstants.CHAIR_PERMISSION, Boolean.TRUE);
        clients.addClient((short) 2, "bob", (short) 0, false);
        clients.addClient((short) 3, "cyd", (short) 0, false);

        System.out.println("== 2. a move, a room rename and a display name change");
        clients.moveClient((short) 3, (short) 1);
        clients.renameGroup((short) 1, "Breakout East");
        clients.get((short) 2).setProperty(ClientInfo.DISPLAY_NAME, "Bob B.");
        // IDs 0 and 1 are the two groups created above; after the move, room 0 lists ann and bob
        // and room 1 lists cyd.
        for (short id = 0; id <= 1; id++)
        {
            CRRoom room = session.getRoomById(id);
            System.out.println(room);
            for (Iterator<CRParticipant> it = room.getParticipantIterator(); it.hasNext();)
                System.out.println("    " + it.next());
        }

        System.out.println("== 3. permissions, set by the chair " + session.getMe().getDisplayName());
        CRPermission audio = session.getPermission(CRPermissionConstants.AUDIO_PERMISSION, (short) 2);
        audio.setValue(true);
        // No participant has ID 0, so this returns the session's own permission, whose value is
        // the default that unset participant permissions fall back to.
        CRPermission chatDefault = session.getPermission(CRPermissionConstants.CHAT_PERMISSION, (short) 0);
        chatDefault.setDefault(true);
        System.out.println("ChatPermission default: " + chatDefault.getDefault());
        CRPermission video = session.getPermission(CRPermissionConstants.VIDEO_PERMISSION, (short) 2);
        // One call sets the video permission of both bob and cyd.
        video.setValue(Arrays.asList(video, session.getPermission(CRPermissionConstants.VIDEO_PERMISSION, (short) 3)), true);
        CRParticipant bob = session.getParticipantById((short) 2);
        // Chat prints true for bob although nobody set it, because his unset value falls back to
        // the default set above.
        System.out.println("bob hasPermission audio: " + bob.hasPermission(CRPermissionConstants.AUDIO_PERMISSION)
            + ", video: " + bob.hasPermission(CRPermissionConstants.VIDEO_PERMISSION)
            + ", chat: " + bob.hasPermission(CRPermissionConstants.CHAT_PERMISSION)
            + "; canSet: " + audio.canSet() + ", canSetDefault: " + audio.canSetDefault());

        System.out.println("== 4. annotations");
        // the flag that the annotation logging listener checks (CRSessionDebug.ANNOTATION_TRACE)
        System.setProperty("session.annotatioinTrace", "true");
        bob.setAnnotationValue(CRAnnotationConstants.HAND_RAISE_ANNOTATION, 1);
        System.out.println("bob HandRaiseAnnotation: " + bob.getAnnotationValue(CRAnnotationConstants.HAND_RAISE_ANNOTATION));

        System.out.println("== 5. an add event for an address that is not in the client list");
        // Address 99 has no client in the list, so no participant is created and the next line
        // prints null.
        clients.fireClientAdded((short) 99);
        System.out.println("participant 99: " + session.getParticipantById((short) 99));

        System.out.println("== 6. a client leaves and a room is deleted");
        // Removing bob fires LEFT for room 0 before REMOVED; deleting group 1 fires DELETED and
        // disposes the room, so getRoomById then returns null.
        clients.removeClient((short) 2);
        clients.deleteGroup((short) 1);
        System.out.println("room 1: " + session.getRoomById((short) 1));
    }
}
