package com.jalmerix.ui.patient.messaging;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.common.activity.SplashScreen;
import com.jalmerix.ui.doctor.messaging.fragment.ChatFragment;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.webrtc.ApplicationTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patient's chat rooms: the list, a room's history, a message that reaches the doctor. */
@RunWith(RobolectricTestRunner.class)
public class PatientMessagingJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void messageSentInARoomIsStoredAndReachesTheDoctor() throws Exception {
        int room = BackendServer.withState(db -> {
            JsonArray members = new JsonArray();
            members.add(obj("user_id", 303, "status", "join"));
            members.add(obj("user_id", 4, "status", "join"));
            JsonObject row = BackendServer.get().insert("chat_rooms", obj("reason", "Mole check", "room_name", "", "room_image_url", "",
                    "status", "accept", "join_status", "join", "main_doctor", 2, "patient_id", 303, "members", members,
                    "created_at", BackendServer.nowUtc()));
            com.jalmerix.stubs.SocketRelay.newMessage(BackendServer.get(), row, BackendServer.get().find("users", "id", 4), "Send me a photo", "normal");
            return row.get("id").getAsInt();
        });
        // The doctor (doctor2, user 4) is online on another device
        List<String> doctorGot = new CopyOnWriteArrayList<>();
        Socket doctor = IO.socket(BackendServer.get().socketUrl());
        doctor.on("chat_event", args -> doctorGot.add(String.valueOf(args[0])));
        doctor.on(Socket.EVENT_CONNECT, args -> {
            try {
                doctor.emit("join_user_room", new JSONObject().put("user_id", "4").put("user_role", "doctor").put("doctor_id", "2"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        doctor.connect();
        try {
            // The start-up (splash) stores the socket's URL; then the login
            follow(launch(SplashScreen.class));
            logIn("emily", "secret303");
            ChatFragment rooms = launch(ChatFragment.class);
            RecyclerView list = rooms.findViewById(R.id.chatListRecyclerView);
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null));
            tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doctorListLayout));
            Activity chat = follow(rooms);
            assertTrue(chat instanceof ChattingScreen);
            RecyclerView messages = chat.findViewById(R.id.recyclerViewChat);
            assertTrue(idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1));

            type(chat, R.id.messageEditText, "Here it is");
            ApplicationTest app = (ApplicationTest) chat.getApplication();
            assertTrue(idleUntil(() -> doctor.connected() && app.getSocket() != null && app.getSocket().connected()));
            tap(chat.findViewById(R.id.sendMessageButton));
            assertEquals(2, messages.getAdapter().getItemCount());
            assertTrue(idleUntil(() -> BackendServer.withState(db -> {
                List<JsonObject> stored = BackendServer.get().findAll("messages", "room_id", room);
                return text(stored.get(stored.size() - 1), "message").equals("Here it is");
            })));
            assertTrue(idleUntil(() -> doctorGot.stream().anyMatch(e -> e.contains("receive:message") && e.contains("Here it is"))));
        } finally {
            doctor.disconnect();
        }
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
