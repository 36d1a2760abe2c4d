/*
 * Drives the doctor's chat screens and a patient's side under Robolectric against BackendServer.
 * room inserts a chat room straight into the server state; device opens a second socket.io client
 * that joins a user's room and records every chat_event it gets, standing for the other party's
 * phone. Events only reach a socket after its join_user_room, so tests wait with joined() on the
 * app's socket from ApplicationTest.getSocket() and on the device before acting. Chat answers are
 * given through Steps.answerChatRequest, the doctor's web panel request, and checked both on
 * screen and in the room row.
 */
package com.jalmerix.ui.doctor.messaging;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.stubs.SocketRelay;
import com.jalmerix.ui.common.activity.SplashScreen;
import com.jalmerix.ui.doctor.messaging.activity.InviteDoctorsList;
import com.jalmerix.ui.doctor.messaging.fragment.ChatFragment;
import com.jalmerix.ui.doctor.messaging.fragment.DrGroupChat;
import com.jalmerix.webrtc.ApplicationTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.jalmerix.Steps.answerChatRequest;
import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.joined;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The doctor's chats: his room list, a patient's chat request and the doctor's answer (given from
 * his web panel: no screen of the app answers one), a message to the patient, inviting a doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorChatJobsTest {

    /**
     * JUnit runs this before every test, so each test starts from what host() prepares.
     */
    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void mainDoctorAddsTheDoctorHeSearchedForToTheRoom() throws Exception {
        // Room of doctors row 1 and patient user 1, already approved, so doctors can be invited.
        JsonObject room = room(1, 1, "Test results", "approved");
        logIn("doctor1", "secret1");
        InviteDoctorsList invite = open(room);
        RecyclerView list = invite.findViewById(R.id.doctorListingRecyclerView);
        // Waits for the full doctor list first, so the search below filters loaded rows.
        assertTrue(idleUntil(() -> row(list, "Sara Lopez") != null));
        type(invite, R.id.searchEdit, "Kar");
        // "Kar" matches one doctor, so exactly one row stays.
        assertTrue(idleUntil(() -> list.getChildCount() == 1 && row(list, "Murad Karimov") != null));
        row(list, "Murad Karimov").findViewById(R.id.doctorListLayout).performClick();

        // Picking a doctor closes the invite screen once the server has answered.
        assertTrue(idleUntil(invite::isFinishing));
        // Member user id "5" is added; "4" is still absent, so the pick added only the chosen
        // doctor.
        assertTrue(members(room).contains("5"));
        assertFalse(members(room).contains("4"));
    }

    @Test
    public void doctorSeesHisRoomsWithUnreadCountsAndLastMessages() throws Exception {
        // Room of doctors row 2 with patient user 2.
        JsonObject room = room(2, 2, "Rash after a new soap", "approved");
        // Three messages: one from user 4, then two from the patient, user 2; the last sets the
        // preview.
        BackendServer.withState(db -> {
            BackendServer s = BackendServer.get();
            SocketRelay.newMessage(s, room, s.find("users", "id", 4), "Send me a photo", "normal");
            SocketRelay.newMessage(s, room, s.find("users", "id", 2), "Here it is", "normal");
            return SocketRelay.newMessage(s, room, s.find("users", "id", 2), "It itches at night", "normal");
        });
        DrGroupChat rooms = roomList("doctor2", "secret2");
        RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
        assertTrue(idleUntil(() -> row(list, "Rash after a new soap") != null));
        View row = row(list, "Rash after a new soap");
        // The unread count "2" equals the patient's two messages; user 4's is not counted in it.
        assertEquals("2", shown(row, R.id.threadCountTextView));
        assertEquals("It itches at night", shown(row, R.id.memberNameText));

        // The search keeps the rooms whose reason (or name) has the word
        type(rooms, R.id.searchEdit, "soap");
        ((TextView) rooms.findViewById(R.id.searchEdit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search leaves a single room, the one whose reason contains "soap".
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, "Rash after a new soap") != null));
    }

    @Test
    public void patientsNewChatRequestAppearsInTheDoctorsOpenRoomList() throws Exception {
        // Patient user 481 online on a second socket, playing the patient's phone.
        Socket patient = device("481", "", new CopyOnWriteArrayList<>());
        try {
            // The splash screen runs first, as on a real start of the app.
            follow(launch(SplashScreen.class));
            DrGroupChat rooms = roomList("doctor1", "secret1");
            RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
            // His rooms are listed (a new room goes on top of them)
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && joined(((ApplicationTest) rooms.getApplication()).getSocket()) && joined(patient)));

            // The patient's app (DrChatList) posts the request, then emits the room it got back
            String token = BackendServer.withState(db -> BackendServer.get().newToken(BackendServer.get().find("users", "id", 481)));
            // The request is posted as the patient with his token and main_doctor 1, the doctor
            // logged in here.
            Request request = new Request.Builder().url(BackendServer.get().baseUrl() + "v1/chat-room").header("access-token", token)
                    .post(RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"reason\":\"Sore throat for a week\",\"main_doctor\":1}")).build();
            try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                // The room the server returned is emitted as params in the chat_event shape
                // {callbackEvent, params}; the server passes it to the doctor's socket.
                patient.emit("send:chat-request", new JSONObject().put("callbackEvent", "send:chat-request").put("params", data));
            }
            // The new room shows in the doctor's open list without reopening it.
            assertTrue(idleUntil(() -> row(list, "Sore throat for a week") != null));
        } finally {
            // In finally, so the extra socket is closed even when an assertion fails.
            patient.disconnect();
        }
    }

    @Test
    public void doctorsAcceptanceOfAChatRequestShowsInThePatientsList() throws Exception {
        // A pending room of doctors row 2 with patient 481, who logs in below.
        JsonObject room = room(2, 481, "Blood test results", "pending");
        follow(launch(SplashScreen.class));
        logIn("faridm", "secret481");
        ChatFragment rooms = launch(ChatFragment.class);
        RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
        assertTrue(idleUntil(() -> row(list, "Blood test results") != null));
        // A pending room shows "Pending for approval" as its preview line.
        assertEquals("Pending for approval", shown(row(list, "Blood test results"), R.id.memberNameText));
        // The acceptance is only delivered to a socket that has joined its user room, so the test
        // waits before answering.
        assertTrue(idleUntil(() -> joined(((ApplicationTest) rooms.getApplication()).getSocket())));

        // User 4 answers for doctors row 2, as from the web panel; "true" is the success field of
        // the answer.
        assertEquals("true", answerChatRequest(4, room.get("id"), "accept", ""));
        // The preview changes through the socket event alone, with no reload of the list.
        assertTrue(idleUntil(() -> "Dr Sara Lopez accepted your chat request.".equals(shown(row(list, "Blood test results"), R.id.memberNameText))));
        // The server stores the acceptance as status "approved".
        assertEquals("approved", BackendServer.withState(db -> text(room, "status")));
    }

    @Test
    public void patientInTheRoomSeesTheDeclineAndCanAskAgain() throws Exception {
        JsonObject room = room(3, 481, "Knee pain when climbing", "pending");
        follow(launch(SplashScreen.class));
        logIn("faridm", "secret481");
        ChatFragment rooms = launch(ChatFragment.class);
        RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
        assertTrue(idleUntil(() -> row(list, "Knee pain when climbing") != null));
        row(list, "Knee pain when climbing").findViewById(R.id.doctorListLayout).performClick();
        Activity chat = follow(rooms);
        assertTrue(idleUntil(() -> joined(((ApplicationTest) chat.getApplication()).getSocket())));
        // While the request is pending the message field is disabled.
        assertFalse(chat.findViewById(R.id.messageEditText).isEnabled());

        // The room's doctor declines with a reason
        assertEquals("true", answerChatRequest(5, room.get("id"), "decline", "Please book a clinic visit."));
        // The decline reason reaches the open chat screen as an alert.
        assertTrue(idleUntil(() -> dialogMessage() != null && dialogMessage().contains("Please book a clinic visit.")));
        // The server stores a decline as status "decline".
        assertEquals("decline", BackendServer.withState(db -> text(room, "status")));

        // The patient asks again: the request is pending once more
        dialog().findViewById(R.id.okButton).performClick();
        // The OK button on the alert sends the request again, putting the room back to "pending".
        assertTrue(idleUntil(() -> BackendServer.withState(db -> text(room, "status")).equals("pending")));
    }

    @Test
    public void doctorOpensARoomAndHisMessageReachesThePatient() throws Exception {
        JsonObject room = room(2, 1, "Dizziness in the morning", "approved");
        // One patient message, so the chat opens with one item.
        BackendServer.withState(db -> SocketRelay.newMessage(BackendServer.get(), room, BackendServer.get().find("users", "id", 1), "I feel dizzy when I get up", "normal"));
        List<String> patientGot = new CopyOnWriteArrayList<>();
        // Patient user 1 online on a second socket, collecting what reaches him.
        Socket patient = device("1", "", patientGot);
        try {
            follow(launch(SplashScreen.class));
            DrGroupChat rooms = roomList("doctor2", "secret2");
            RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
            assertTrue(idleUntil(() -> row(list, "Dizziness in the morning") != null));
            row(list, "Dizziness in the morning").findViewById(R.id.doctorListLayout).performClick();
            Activity chat = follow(rooms);
            RecyclerView messages = chat.findViewById(R.id.recyclerViewChat);
            // Both sockets must have joined, or the message sent below would not reach the
            // patient.
            assertTrue(idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1
                    && joined(((ApplicationTest) chat.getApplication()).getSocket()) && joined(patient)));

            type(chat, R.id.messageEditText, "Drink more water and rest");
            chat.findViewById(R.id.sendMessageButton).performClick();
            // The doctor's own message shows in his list as the second item.
            assertTrue(idleUntil(() -> messages.getAdapter().getItemCount() == 2));
            // Room messages go to the other members, so the patient's socket must get a
            // receive:message with this text.
            assertTrue(idleUntil(() -> patientGot.stream().anyMatch(e -> e.contains("receive:message") && e.contains("Drink more water and rest"))));
            // The room's recent_chat preview is set to the latest message.
            assertTrue(idleUntil(() -> BackendServer.withState(db -> text(room.getAsJsonObject("recent_chat"), "message")).equals("Drink more water and rest")));
        } finally {
            patient.disconnect();
        }
    }

    /** The doctor logs in and opens his room list from the home's message tile. */
    private static DrGroupChat roomList(String username, String password) throws Exception {
        Activity home = logIn(username, password);
        home.findViewById(R.id.messageLayout).performClick();
        // The message tile opens DrGroupChat, the doctor's room list.
        return (DrGroupChat) follow(home);
    }

    /** The invite screen as the chat screen opens it for the room's doctor. */
    private static InviteDoctorsList open(JsonObject room) {
        // The room id is passed as an int extra named room_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteDoctorsList.class).putExtra("room_id", room.get("id").getAsInt());
        // setup() runs the screen through create, start and resume, so it starts loading the
        // doctor list at once.
        return Robolectric.buildActivity(InviteDoctorsList.class, intent).setup().get();
    }

    /** A chat room of a patient (users.id) with its main doctor (doctors.id), both members. */
    private static JsonObject room(int mainDoctor, int patient, String reason, String status) {
        return BackendServer.withState(db -> {
            BackendServer s = BackendServer.get();
            // The doctor row gives the user id the room's member entry needs.
            JsonObject doctor = s.find("doctors", "id", mainDoctor);
            // Both the patient and the doctor's user are members with status "join"; recent_chat
            // starts as an info message holding the reason.
            return s.insert("chat_rooms", obj("reason", reason, "room_name", "", "room_image_url", "", "status", status,
                    "join_status", "join", "main_doctor", mainDoctor, "patient_id", patient,
                    "members", BackendServer.GSON.toJsonTree(new Object[]{obj("user_id", patient, "status", "join"),
                            obj("user_id", doctor.get("user_id"), "status", "join")}),
                    "recent_chat", obj("message", reason, "time", BackendServer.nowUtc(), "message_type", "info"),
                    "created_at", BackendServer.nowUtc()));
        });
    }

    /** Another device of a user, online on the socket, collecting its chat events. */
    private static Socket device(String userId, String doctorId, List<String> got) throws Exception {
        Socket socket = IO.socket(BackendServer.get().socketUrl());
        // Each event's first argument is kept as text, so tests can search it for an event name
        // and message.
        socket.on("chat_event", args -> got.add(String.valueOf(args[0])));
        // Joins on every connect with the same payload shape as the app's own join; the role is
        // patient when no doctor id is given.
        socket.on(Socket.EVENT_CONNECT, args -> {
            try {
                socket.emit("join_user_room", new JSONObject().put("user_id", userId)
                        .put("user_role", doctorId.isEmpty() ? "patient" : "doctor").put("doctor_id", doctorId));
            } catch (Exception e) {
                // The listener cannot throw a checked exception, so the JSON error is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        // connect() does not wait for the connection; tests poll joined() before relying on this
        // socket.
        socket.connect();
        return socket;
    }

    private static java.util.Set<String> members(JsonObject room) {
        // Read inside withState, as the room row may be changed by the server meanwhile.
        return BackendServer.withState(db -> SocketRelay.members(room));
    }

    private static String shown(View row, int id) {
        // A missing row gives null, so polling lambdas can compare the text before the row shows.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, String name) {
        // Only rows laid out on screen are searched, matched on their group name text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.groupNameTextView);
            if (text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        // Null when no shown row has that name, which polling tests treat as not yet there.
        return null;
    }
}
