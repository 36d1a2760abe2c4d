/*
 * Exercises the patient's chat flow under Robolectric against a stub backend and socket relay:
 * rooms and messages are seeded straight into the backend, a doctor's second device is simulated
 * with its own socket, and the app is driven from the splash screen through login into the room
 * list or the doctor listing. Tests check what the screens show, what the backend stores and which
 * chat events reach the doctor's socket. Both sockets must have joined before a message or request
 * is sent, or the doctor's socket may miss it. Helpers seed rooms, lay out and search lists, and
 * tap views while draining the main looper so posted work runs before the next check.
 */
package com.jalmerix.ui.patient.messaging;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.Steps;
import com.jalmerix.ui.patient.appointbooking.activity.DrListing;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.stubs.SocketRelay;
import com.jalmerix.ui.common.activity.SplashScreen;
import com.jalmerix.ui.doctor.messaging.fragment.ChatFragment;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.webrtc.ApplicationTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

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
import static org.robolectric.Shadows.shadowOf;

/** The patient's chat rooms: the list, a room's history, a message that reaches the doctor. */
@RunWith(RobolectricTestRunner.class)
public class PatientMessagingJobsTest {

    /**
     * Seeded in this order; even indexes are sent by the patient (user 303), odd ones by the
     * doctor (user 4).
     */
    private static final String[] HISTORY = {"A mole on my arm grew", "Send me a photo", "It is on the left arm",
            "How long has it been growing?", "About two months", "Come in this week"};

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void messageSentInARoomIsStoredAndReachesTheDoctor() throws Exception {
        // A room between patient user 303 and doctor user 4 with main doctor id 2; its id is used
        // later to read the stored messages.
        int room = BackendServer.withState(db -> {
            JsonArray members = new JsonArray();
            members.add(obj("user_id", 303, "status", "join"));
            members.add(obj("user_id", 4, "status", "join"));
            JsonObject row = BackendServer.get().insert("chat_rooms", obj("reason", "Mole check", "room_name", "", "room_image_url", "",
                    "status", "approved", "join_status", "join", "main_doctor", 2, "patient_id", 303, "members", members,
                    "created_at", BackendServer.nowUtc()));
            // Six messages from both sides, in sending order
            for (int i = 0; i < HISTORY.length; i++) {
                // i % 2 picks the sender: index 0 gives user 303, index 1 user 4, and so on.
                SocketRelay.newMessage(BackendServer.get(), row, BackendServer.get().find("users", "id", i % 2 == 0 ? 303 : 4), HISTORY[i], "normal");
            }
            return row.get("id").getAsInt();
        });
        // The doctor (doctor2, user 4) is online on another device
        List<String> doctorGot = new CopyOnWriteArrayList<>();
        // The doctor's socket joins as user 4 with doctor id 2, the room's main doctor.
        Socket doctor = doctorOnline("4", "2", doctorGot);
        try {
            // The start-up (splash) stores the socket's URL; then the login
            follow(launch(SplashScreen.class));
            logIn("emily", "secret303");
            // The room list is launched on its own after login; position 0 must be bound before
            // its row is tapped.
            ChatFragment rooms = launch(ChatFragment.class);
            RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null));
            tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doctorListLayout));
            Activity chat = follow(rooms);
            assertTrue(chat instanceof ChattingScreen);
            RecyclerView messages = chat.findViewById(R.id.recyclerViewChat);
            assertTrue(idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == HISTORY.length));

            type(chat, R.id.messageEditText, "Here it is");
            ApplicationTest app = (ApplicationTest) chat.getApplication();
            // Both the doctor's socket and the app's own must have joined, so the message is
            // relayed into a room someone listens to.
            assertTrue(idleUntil(() -> joined(doctor) && joined(app.getSocket())));
            // The history is loaded once: each message shows once, oldest first, and the new one below them
            assertEquals(Arrays.asList(HISTORY), texts(messages));
            // tap drains the main looper, so the new message is already listed when checked below.
            tap(chat.findViewById(R.id.sendMessageButton));
            List<String> after = new ArrayList<>(Arrays.asList(HISTORY));
            after.add("Here it is");
            assertEquals(after, texts(messages));
            // The stored message must be the newest row of this room.
            assertTrue(idleUntil(() -> BackendServer.withState(db -> {
                List<JsonObject> stored = BackendServer.get().findAll("messages", "room_id", room);
                return text(stored.get(stored.size() - 1), "message").equals("Here it is");
            })));
            // The doctor's socket must receive a receive:message event carrying the text.
            assertTrue(idleUntil(() -> doctorGot.stream().anyMatch(e -> e.contains("receive:message") && e.contains("Here it is"))));
        } finally {
            doctor.disconnect();
        }
    }

    @Test
    public void chatRequestFromDoctorListingOpensPendingRoomAndReachesTheDoctor() throws Exception {
        List<String> doctorGot = new CopyOnWriteArrayList<>();
        // The doctor is user 317 with doctor id 311, the main doctor expected on the new room.
        Socket doctor = doctorOnline("317", "311", doctorGot);
        try {
            follow(launch(SplashScreen.class));
            logIn("aytan", "secret316");
            DrListing listing = listing();
            RecyclerView doctors = listing.findViewById(R.id.doctorListingRecyclerView);
            ApplicationTest app = (ApplicationTest) listing.getApplication();
            assertTrue(idleUntil(() -> joined(doctor) && joined(app.getSocket())));
            tap(rowOf(doctors, "Dr. Rena Quliyeva").findViewById(R.id.doctorProfileTextView));
            assertTrue(idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.reasonEditTextView) != null)));
            // The request dialog is told apart from other shown dialogs by its reason field.
            android.app.Dialog request = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.reasonEditTextView) != null).findFirst().get();
            // A request needs a reason
            tap(request.findViewById(R.id.submitButton));
            assertEquals(listing.getString(R.string.please_enter_reason), Steps.dialogMessage());
            ((TextView) request.findViewById(R.id.reasonEditTextView)).setText("Heart murmur question");
            tap(request.findViewById(R.id.submitButton));

            Activity chat = follow(listing);
            assertTrue(chat instanceof ChattingScreen);
            // A room just requested is pending, so typing starts out disabled.
            assertFalse(chat.findViewById(R.id.messageEditText).isEnabled());
            assertEquals("pending", BackendServer.withState(db -> {
                JsonObject room = BackendServer.get().find("chat_rooms", "reason", "Heart murmur question");
                // Appends "?" unless the main doctor is 311, so the result is exactly "pending"
                // only when both status and doctor are right; a room for doctor 312 would give
                // "pending?".
                return text(room, "status") + (text(room, "main_doctor").equals("311") ? "" : "?");
            }));
            assertTrue(idleUntil(() -> doctorGot.stream().anyMatch(e -> e.contains("send:chat-request") && e.contains("Heart murmur question"))));
            // The doctor accepts from his web panel: the chat opened from the listing takes messages at once
            Object room = BackendServer.withState(db -> BackendServer.get().find("chat_rooms", "reason", "Heart murmur question").get("id"));
            // answerChatRequest must return the string "true" for doctor user 317 accepting with
            // an empty message.
            assertEquals("true", Steps.answerChatRequest(317, room, "accept", ""));
            // The chat already open must enable typing from the acceptance alone, without being
            // reopened.
            assertTrue(idleUntil(() -> chat.findViewById(R.id.messageEditText).isEnabled()));
        } finally {
            doctor.disconnect();
        }
    }

    @Test
    public void declinedRoomOpenedFromTheListingOffersANewRequest() throws Exception {
        // A declined room of patient user 313 with main doctor id 311 and guest user 318.
        JsonObject declined = room(313, 311, "decline", 318);
        // The doctor's decline note, stored as an info message, which the dialog below quotes.
        BackendServer.withState(db -> SocketRelay.newMessage(BackendServer.get(), declined, BackendServer.get().find("users", "id", 317), "Back next month", "info"));
        follow(launch(SplashScreen.class));
        logIn("lala", "secret313");
        DrListing listing = listing();
        // Tapping a doctor who already has a room with this patient leads into that room.
        tap(rowOf(listing.findViewById(R.id.doctorListingRecyclerView), "Dr. Rena Quliyeva").findViewById(R.id.doctorProfileTextView));
        Activity chat = follow(listing);
        assertTrue(chat instanceof ChattingScreen);
        // Waits for a shown dialog whose ok button is visible, the offer of a new request.
        assertTrue(idleUntil(() -> Steps.dialog() != null && Steps.dialog().findViewById(R.id.okButton).getVisibility() == View.VISIBLE));
        // The decline text, then the doctor's note and a line break, then the invitation to chat.
        assertEquals(chat.getString(R.string.decline_request_message) + "Back next month\n" + chat.getString(R.string.chat_with_doctor_message), Steps.dialogMessage());
    }

    @Test
    public void declinedRoomIsRequestedAgainAndAGuestDoctorLeavesARoom() throws Exception {
        // Same setup for patient user 315, with a different decline note.
        JsonObject declined = room(315, 311, "decline", 318);
        BackendServer.withState(db -> SocketRelay.newMessage(BackendServer.get(), declined, BackendServer.get().find("users", "id", 317), "I am away this week", "info"));
        List<String> doctorGot = new CopyOnWriteArrayList<>();
        Socket doctor = doctorOnline("317", "311", doctorGot);
        try {
            follow(launch(SplashScreen.class));
            logIn("ulvi", "secret315");
            ChatFragment rooms = launch(ChatFragment.class);
            RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null));
            ApplicationTest app = (ApplicationTest) rooms.getApplication();
            assertTrue(idleUntil(() -> joined(doctor) && joined(app.getSocket())));
            tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doctorListLayout));
            Activity chat = follow(rooms);
            // The declined room offers a new request once its history is in
            assertTrue(idleUntil(() -> Steps.dialog() != null && Steps.dialog().findViewById(R.id.okButton).getVisibility() == View.VISIBLE));
            // It quotes the doctor's decline message
            assertEquals(chat.getString(R.string.decline_request_message) + "I am away this week\n" + chat.getString(R.string.chat_with_doctor_message), Steps.dialogMessage());
            tap(Steps.dialog().findViewById(R.id.okButton));
            // Accepting the offer puts the declined room back to pending in the backend.
            assertTrue(idleUntil(() -> BackendServer.withState(db -> text(declined, "status")).equals("pending")));
            // The doctor's socket must receive a receive:rechat-request event.
            assertTrue(idleUntil(() -> doctorGot.stream().anyMatch(e -> e.contains("receive:rechat-request"))));
            // While the room is pending, sending stays disabled.
            assertFalse(chat.findViewById(R.id.sendMessageButton).isEnabled());
        } finally {
            doctor.disconnect();
        }

        // An invited doctor (a guest of the room) leaves it from the menu
        JsonObject room = room(315, 311, "accept", 318);
        logIn("drnamik", "secret318");
        // The extras are put straight on the intent, with role GUEST, so the screen opens for the
        // guest doctor without going through the room list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingScreen.class).putExtra("room_id", room.get("id").getAsInt())
                .putExtra("ROOM_NAME", "Rash").putExtra("PATIENT_USER_ROLE", "GUEST").putExtra("ROOM_STATUS", "accept")
                .putExtra("GROUP_REASON", "Rash").putExtra("MAIN_DOCTOR_ID", "311").putExtra("MESSAGE_ALLOW", "1").putExtra("MEMBER_STATUS", "join");
        ChattingScreen guest = Robolectric.buildActivity(ChattingScreen.class, intent).setup().get();
        tap(guest.findViewById(R.id.profileOption));
        // The menu is read from the latest popup window the application has shown; its first item
        // must be the leave option.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(guest.getString(R.string.left_room), ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        // Leaving must finish the screen with result code 200 and drop user 318 from the stored
        // members.
        assertTrue(idleUntil(guest::isFinishing));
        assertEquals(200, shadowOf(guest).getResultCode());
        assertFalse(BackendServer.withState(db -> SocketRelay.members(room).contains("318")));
    }

    /** The texts of a chat's messages, in the list's order. */
    private static List<String> texts(RecyclerView list) {
        // Binds a fresh view holder for every adapter position instead of reading attached rows,
        // so messages outside the visible area count too.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            // Joins each row's sent and received text views; the expected lists hold plain
            // messages, so they only match when one of the two is empty per row.
            texts.add(((TextView) row.itemView.findViewById(R.id.postTextView)).getText() + "" + ((TextView) row.itemView.findViewById(R.id.receiveTextMessage)).getText());
        }
        return texts;
    }

    /** A chat room of the patient (users.id) with its main doctor (doctors.id) and a guest doctor (users.id). */
    private static JsonObject room(int patientUser, int mainDoctor, String status, int guest) {
        return BackendServer.withState(db -> {
            JsonArray members = new JsonArray();
            // Members are the patient, the main doctor's user id read from his doctors row, and
            // the guest, each with status join.
            for (int user : new int[]{patientUser, Integer.parseInt(text(BackendServer.get().find("doctors", "id", mainDoctor), "user_id")), guest}) {
                members.add(obj("user_id", user, "status", "join"));
            }
            JsonObject row = BackendServer.get().insert("chat_rooms", obj("reason", "Rash", "room_name", "", "room_image_url", "",
                    "status", status, "join_status", "join", "main_doctor", mainDoctor, "patient_id", patientUser, "members", members,
                    "created_at", BackendServer.nowUtc()));
            // Each room starts with an info message from the patient carrying the reason.
            SocketRelay.newMessage(BackendServer.get(), row, BackendServer.get().find("users", "id", patientUser), "Rash", "info");
            return row;
        });
    }

    /** The doctor's other device, online and collecting its chat events. */
    private static Socket doctorOnline(String userId, String doctorId, List<String> got) throws Exception {
        // Callbacks run on the socket's thread, so callers pass a copy-on-write list.
        Socket doctor = IO.socket(BackendServer.get().socketUrl());
        doctor.on("chat_event", args -> got.add(String.valueOf(args[0])));
        doctor.on(Socket.EVENT_CONNECT, args -> {
            try {
                // The join carries the doctor id as well as the user id.
                doctor.emit("join_user_room", new JSONObject().put("user_id", userId).put("user_role", "doctor").put("doctor_id", doctorId));
            } catch (Exception e) {
                // A failure building the payload is rethrown on the socket's thread rather than
                // ignored.
                throw new IllegalStateException(e);
            }
        });
        doctor.connect();
        // Returns before the join completes; callers wait on joined(doctor).
        return doctor;
    }

    /** The doctor listing as the home's search opens it (any country, state and speciality), once Dr. Rena Quliyeva is listed. */
    private static DrListing listing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrListing.class)
                .putExtra("COUNTRY_ID", "0").putExtra("STATE_ID", "0").putExtra("SPECIALITY_ID", "");
        DrListing listing = Robolectric.buildActivity(DrListing.class, intent).setup().get();
        // Returns only once the row is laid out, so callers can tap it at once.
        assertTrue(idleUntil(() -> rowOf(listing.findViewById(R.id.doctorListingRecyclerView), "Dr. Rena Quliyeva") != null));
        return listing;
    }

    /** The laid-out doctor row with that name, or null. */
    private static View rowOf(RecyclerView list, String name) {
        // The list is measured and laid out by hand at 1080 by 4000 pixels so its rows exist as
        // children; a row below 4000 pixels is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.doctorNameTextView);
            // Only an exact name match counts.
            if (text != null && text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        // Idles the main looper so work the click posts runs before the caller's next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
