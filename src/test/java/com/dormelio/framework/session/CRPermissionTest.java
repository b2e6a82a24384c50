/*
 * Checks permission values, defaults and change events through a CRSession whose local user ann is
 * or is not chair, with bob and cyd as the participants being changed. Each test starts from
 * join(true); the non-chair test calls join(false), which replaces every field with a new client,
 * list and session. Permissions are reached by participant ID through the session, so they are the
 * instances the session gave each participant.
 */
package com.dormelio.framework.session;

import static com.dormelio.framework.session.CRPermissionConstants.AUDIO_PERMISSION;
import static com.dormelio.framework.session.CRPermissionConstants.CHAIR_PERMISSION;
import static com.dormelio.framework.session.CRPermissionConstants.CHAT_PERMISSION;
import static com.dormelio.framework.session.CRPermissionConstants.VIDEO_PERMISSION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dormelio.jinx.Client;
import com.dormelio.jinx.ClientList;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Permission values, defaults and change events, set by the local user through CRSession joined
 * to the Jinx stand-in.
 */
class CRPermissionTest
{
    private ClientList clients;
    private CRSession session;
    private CRParticipant bob;
    private CRParticipant cyd;

    /**
     * Starts a session whose local user ann is chair or not; bob and cyd join room 0.
     */
    private void join(boolean chair)
    {
        Client client = new Client();
        client.connect();
        clients = client.getClientList();
        session = new CRSession(() -> client);
        clients.createGroup((short) 0, "Main");
        // The chair flag is stored as a Boolean client property, which CRSession.isChair compares
        // against Boolean.TRUE.
        clients.addClient((short) 1, "ann", (short) 0, true).setProperty(CHAIR_PERMISSION, chair);
        clients.addClient((short) 2, "bob", (short) 0, false);
        clients.addClient((short) 3, "cyd", (short) 0, false);
        bob = session.getParticipantById((short) 2);
        cyd = session.getParticipantById((short) 3);
    }

    private CRPermission permission(String name, CRParticipant participant)
    {
        // Participant IDs here run from 1 to 3; ID 0 would return the session's own permission
        // instead.
        return session.getPermission(name, participant.getID());
    }

    @BeforeEach
    void joinAsChair()
    {
        join(true);
    }

    @Test
    void chairSetsValues()
    {
        permission(AUDIO_PERMISSION, bob).setValue(true);
        assertTrue(bob.hasPermission(AUDIO_PERMISSION));
        // Setting bob's permission leaves cyd's untouched, since each participant holds its own
        // instance.
        assertFalse(cyd.hasPermission(AUDIO_PERMISSION));

        CRPermission video = permission(VIDEO_PERMISSION, bob);
        // The list form sets every permission in the list, here bob's and cyd's, in one call.
        video.setValue(List.of(video, permission(VIDEO_PERMISSION, cyd)), true);
        assertTrue(bob.hasPermission(VIDEO_PERMISSION));
        assertTrue(cyd.hasPermission(VIDEO_PERMISSION));

        permission(AUDIO_PERMISSION, bob).setValue(false);
        assertFalse(bob.hasPermission(AUDIO_PERMISSION));
        assertTrue(permission(AUDIO_PERMISSION, bob).canSet());
    }

    @Test
    void unsetValuesFallBackToTheDefault()
    {
        CRPermission sessionChat = session.getPermission(CHAT_PERMISSION, (short) 0);
        assertEquals(CRPermissionScope.SESSION, sessionChat.getScope());
        assertFalse(sessionChat.getDefault());
        // Bob's explicit false counts as a set value, so the default changed below reaches cyd but
        // not bob.
        permission(CHAT_PERMISSION, bob).setValue(false);

        sessionChat.setDefault(true);
        assertTrue(permission(CHAT_PERMISSION, cyd).getDefault());
        assertTrue(cyd.hasPermission(CHAT_PERMISSION));
        assertFalse(bob.hasPermission(CHAT_PERMISSION));
        assertTrue(sessionChat.canSetDefault());
    }

    @Test
    void changeEvents()
    {
        // all listens on the session and hears audio changes for every participant and for the
        // session default; bobs listens on bob alone.
        Recorder all = new Recorder();
        Recorder bobs = new Recorder();
        session.addPermissionChangeListener(AUDIO_PERMISSION, all);
        bob.addPermissionChangeListener(AUDIO_PERMISSION, bobs);

        permission(AUDIO_PERMISSION, bob).setValue(true);
        permission(AUDIO_PERMISSION, cyd).setValue(true);
        permission(AUDIO_PERMISSION, bob).setValue(false);
        session.getPermission(AUDIO_PERMISSION, (short) 0).setDefault(true);
        permission(VIDEO_PERMISSION, bob).setValue(true);
        // The video change appears in neither list because both recorders listen to audio only;
        // the default change is reported with the session ID 0.
        assertEquals(List.of("value FALSE_TO_TRUE AudioPermission 2", "value FALSE_TO_TRUE AudioPermission 3",
            "value TRUE_TO_FALSE AudioPermission 2", "default FALSE_TO_TRUE AudioPermission 0"), all.events);
        assertEquals(List.of("value FALSE_TO_TRUE AudioPermission 2", "value TRUE_TO_FALSE AudioPermission 2"),
            bobs.events);

        bob.removePermissionChangeListener(AUDIO_PERMISSION, bobs);
        session.removePermissionChangeListener(AUDIO_PERMISSION, all);
        // After both removals this change reaches no recorder, so the counts stay at 4 and 2.
        permission(AUDIO_PERMISSION, bob).setValue(true);
        assertEquals(4, all.events.size());
        assertEquals(2, bobs.events.size());
    }

    @Test
    void localUserWhoIsNotChairSetsNothing()
    {
        // Replaces the chair session built before the test with one whose local user is not chair.
        join(false);
        Recorder all = new Recorder();
        session.addPermissionChangeListener(AUDIO_PERMISSION, all);
        CRPermission audio = permission(AUDIO_PERMISSION, bob);

        // None of these three calls throws or fires, and none of them changes the value or the
        // default, as the checks below show.
        audio.setValue(true);
        audio.setValue(List.of(audio), true);
        audio.setDefault(true);
        assertFalse(bob.hasPermission(AUDIO_PERMISSION));
        assertFalse(audio.getDefault());
        assertFalse(audio.canSet());
        assertFalse(audio.canSetDefault());
        assertTrue(all.events.isEmpty());
        assertFalse(session.getMe().isChair());
        assertFalse(session.getMe().hasPermission(CHAIR_PERMISSION));

        // nobody sets before the delegate has a client and a session
        CRPermission early = new CRPermissionFactory(AUDIO_PERMISSION, null, CRPermissionScope.PARTICIPANT,
            new CRPropertyPermissionDelegate(AUDIO_PERMISSION)).getPermissionInstance((short) 2);
        // This delegate is built directly, without the setClientProvider and setSession calls that
        // CRSession makes on its own delegates.
        early.setValue(true);
        early.setDefault(true);
        assertFalse(early.canSet());
    }
}
