/*
 * Checks how CRSession mirrors the client list: participants joining, moving and leaving, rooms
 * following groups, participant details, annotations, logging flags, and input the session does
 * not know. Each test gets a fresh client whose list already holds group 7 and client 9 before the
 * session exists, plus rooms 0 (Main) and 1 (Side) created afterwards. One Recorder hears
 * participant and room events and turns each into a string, so tests compare the exact order in
 * which the session fires them.
 */
package com.dormelio.framework.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dormelio.framework.session.listener.CRRoomListenerImpl;
import com.dormelio.jinx.Client;
import com.dormelio.jinx.ClientInfo;
import com.dormelio.jinx.ClientList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Participants, rooms, annotations and logging, through CRSession joined to the Jinx stand-in.
 */
class CRSessionTest
{
    private Client client;
    private ClientList clients;
    private CRSession session;
    private Recorder recorder = new Recorder();

    @BeforeEach
    void connect()
    {
        client = new Client();
        client.connect();
        clients = client.getClientList();
        // known to the list before the session starts, so unknown to the session
        clients.createGroup((short) 7, "Old");
        clients.addClient((short) 9, "old", (short) 7, false);
        // The session subscribes only now, so group 7 never becomes a room and client 9 never
        // becomes a participant.
        session = new CRSession(() -> client);
        session.addParticipantListener(recorder);
        session.addRoomListener(recorder);
        clients.createGroup((short) 0, "Main");
        clients.createGroup((short) 1, "Side");
        // Drops the CREATED events for rooms 0 and 1, so each test sees only its own events.
        recorder.events.clear();
    }

    @Test
    void clientsJoinAndLeave()
    {
        // The true flag marks ann as the local user, so she is announced as ME_ADDED and returned
        // by getMe.
        clients.addClient((short) 1, "ann", (short) 0, true);
        clients.addClient((short) 2, "bob", (short) 0, false);
        CRParticipant bob = session.getParticipantById((short) 2);
        assertSame(bob, session.getRoomById((short) 0).getParticipantById((short) 2));
        assertSame(session.getParticipantById((short) 1), session.getMe());

        clients.removeClient((short) 2);
        // In each pair ADDED comes before JOINED and LEFT before REMOVED, the order in which
        // addParticipant and removeParticipant fire.
        clients.removeClient((short) 1);
        assertEquals(List.of("ME_ADDED 1 room 0", "JOINED 1 room 0", "ADDED 2 room 0", "JOINED 2 room 0",
            "LEFT 2 room 0", "REMOVED 2 room 0", "LEFT 1 room 0", "ME_REMOVED 1 room 0"), recorder.events);
        assertNull(session.getParticipantById((short) 2));
        // Leaving clears the participant's room, while the room itself stays in the session with
        // no participants.
        assertNull(bob.getRoom());
        assertNull(session.getMe());
        assertEquals(0, session.getRoomById((short) 0).getNumberOfParticipants());
    }

    @Test
    void roomsFollowGroups()
    {
        clients.createGroup((short) 2, "Third");
        clients.renameGroup((short) 1, "Side B");
        // The DELETED event still carries the name Third, and the room is gone from the session
        // afterwards.
        clients.deleteGroup((short) 2);
        assertEquals(List.of("CREATED room 2 Third", "RENAMED room 1 Side B", "DELETED room 2 Third"),
            recorder.events);
        assertEquals("Side B", session.getRoomById((short) 1).getName());
        assertTrue(session.getRoomById((short) 0).isMain());
        assertNull(session.getRoomById((short) 2));
    }

    @Test
    void movedClientLeavesOneRoomAndJoinsTheOther()
    {
        clients.addClient((short) 2, "bob", (short) 0, false);
        clients.addClient((short) 3, "cyd", (short) 0, false);
        recorder.events.clear();
        // A move is a LEFT from room 0 followed by a JOINED to room 1, with no REMOVED or ADDED;
        // the checks below show that the ID and name lookups of both rooms follow it.
        clients.moveClient((short) 3, (short) 1);

        CRRoom main = session.getRoomById((short) 0);
        CRRoom side = session.getRoomById((short) 1);
        CRParticipant cyd = session.getParticipantById((short) 3);
        assertEquals(List.of("LEFT 3 room 0", "JOINED 3 room 1"), recorder.events);
        assertSame(side, cyd.getRoom());
        assertSame(cyd, side.getParticipantByName("cyd"));
        assertNull(main.getParticipantById((short) 3));
        assertNull(main.getParticipantByName("cyd"));
        assertEquals(1, main.getNumberOfParticipants());
        assertEquals(1, side.getNumberOfParticipants());
    }

    @Test
    void participantDetails()
    {
        ClientInfo ann = clients.addClient((short) 1, "ann", (short) 0, true);
        ann.setProperty(CRPermissionConstants.CHAIR_PERMISSION, Boolean.TRUE);
        ClientInfo bob = clients.addClient((short) 2, "bob", (short) 0, false);
        // Device type is read from this client property; ann never gets it, so hers is the empty
        // string.
        bob.setProperty("jinx.deviceType", "phone");
        recorder.events.clear();
        // A DISPLAY_NAME change becomes a RENAMED event, while getName keeps the name the client
        // was added with.
        bob.setProperty(ClientInfo.DISPLAY_NAME, "Bob B.");

        CRParticipant participant = session.getParticipantById((short) 2);
        assertEquals(List.of("RENAMED 2 room 0"), recorder.events);
        assertEquals("Bob B.", participant.getDisplayName());
        assertEquals("bob", participant.getName());
        assertEquals("phone", participant.getDeviceType());
        assertEquals("", session.getMe().getDeviceType());
        assertFalse(participant.isChair());
        // isChair reads the chair client property set on ann; bob has none.
        assertTrue(session.getMe().isChair());
    }

    @Test
    void annotations()
    {
        clients.addClient((short) 2, "bob", (short) 0, false);
        clients.addClient((short) 3, "cyd", (short) 0, false);
        CRParticipant bob = session.getParticipantById((short) 2);
        recorder.events.clear();
        session.addAnnotationChangeListener(CRAnnotationConstants.HAND_RAISE_ANNOTATION, recorder);
        Recorder away = new Recorder();
        // Annotation listeners are per name, so away hears nothing when only the hand raise
        // changes.
        session.addAnnotationChangeListener(CRAnnotationConstants.AWAY_ANNOTATION, away);

        bob.setAnnotationValue(CRAnnotationConstants.HAND_RAISE_ANNOTATION, 1);
        assertEquals(List.of("annotation HandRaiseAnnotation 2"), recorder.events);
        assertEquals(1, bob.getAnnotationValue(CRAnnotationConstants.HAND_RAISE_ANNOTATION));
        // cyd's hand raise was never set, so its value is null rather than 0.
        assertNull(session.getParticipantById((short) 3).getAnnotationValue(CRAnnotationConstants.HAND_RAISE_ANNOTATION));
        assertTrue(away.events.isEmpty());
        // addParticipant gives every participant one annotation from each annotation factory, so
        // every name has an instance on bob.
        for (String name : List.of(CRAnnotationConstants.CHAT_ACTIVITY_ANNOTATION, CRAnnotationConstants.AWAY_ANNOTATION,
            CRAnnotationConstants.PROFILE_MIN_HEIGHT_ANNOTATION))
            assertNotNull(bob.getAnnotation(name), name);

        session.removeAnnotationChangeListener(CRAnnotationConstants.HAND_RAISE_ANNOTATION, recorder);
        bob.setAnnotationValue(CRAnnotationConstants.HAND_RAISE_ANNOTATION, 0);
        // With its listener removed, the second change adds no event.
        assertEquals(1, recorder.events.size());
    }

    @Test
    void loggingWritesWhileItsFlagIsOn()
    {
        // This listener writes only while session.info is true, so the Quiet group, created before
        // the flag is set, leaves no output.
        session.addRoomListener(new CRRoomListenerImpl());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is captured with autoflush so the assertions after the finally block can
        // read everything written.
        System.setOut(new PrintStream(out, true));
        try
        {
            clients.createGroup((short) 2, "Quiet");
            System.setProperty("session.info", "true");
            clients.createGroup((short) 3, "Logged");
            // permissionTrace adds the Fetched permission line checked at the end.
            System.setProperty("session.permissionTrace", "true");
            clients.addClient((short) 1, "ann", (short) 0, true).setProperty(CRPermissionConstants.CHAIR_PERMISSION, true);
            clients.addClient((short) 2, "bob", (short) 0, false);
            session.getPermission(CRPermissionConstants.AUDIO_PERMISSION, (short) 2).setValue(true);
            assertTrue(session.getParticipantById((short) 2).hasPermission(CRPermissionConstants.AUDIO_PERMISSION));
        }
        finally
        {
            // Clears both flags and restores standard output even if an assertion fails, so later
            // tests run without logging.
            System.clearProperty("session.info");
            System.clearProperty("session.permissionTrace");
            System.setOut(stdout);
        }
        assertFalse(out.toString().contains("Quiet"));
        assertTrue(out.toString().contains("CRRoomListenerImpl.onRoomCreated: room created: [RoomEvent: CREATED, [Room: ID = 3"));
        assertTrue(out.toString().contains("Fetched permission [CRPermission: ID=2"));
    }

    @Test
    void unknownAddressesGroupsAndNamesChangeNothing()
    {
        // Address 99 has no client in the list, and client 9 and group 7 existed before the
        // session, so removeParticipant and removeRoom find nothing and return early.
        clients.fireClientAdded((short) 99);
        clients.removeClient((short) 9);
        clients.renameGroup((short) 7, "Older");
        clients.deleteGroup((short) 7);
        assertTrue(recorder.events.isEmpty());
        assertNull(session.getParticipantById((short) 99));

        // a client whose group has no room is added, but joins no room
        clients.addClient((short) 4, "dan", (short) 7, false);
        // ADDED carries no room because group 7 has no room, and no JOINED follows because
        // fireParticipantEvent skips the null join event.
        assertEquals(List.of("ADDED 4"), recorder.events);
        assertNull(session.getParticipantById((short) 4).getRoom());

        CRParticipant dan = session.getParticipantById((short) 4);
        // The session ignores unknown annotation names, so no listener is added and no value is
        // stored.
        session.addAnnotationChangeListener("NoSuchAnnotation", recorder);
        dan.setAnnotationValue("NoSuchAnnotation", 1);
        assertNull(dan.getAnnotationValue("NoSuchAnnotation"));
        // An unknown permission name gives null, and so does ID 99, which is neither a participant
        // nor the session's ID 0.
        assertNull(session.getPermission("NoSuchPermission", (short) 4));
        assertNull(session.getPermission(CRPermissionConstants.AUDIO_PERMISSION, (short) 99));
        assertFalse(dan.hasPermission("NoSuchPermission"));
    }
}
