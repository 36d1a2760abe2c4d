package com.jalmerix.ui.doctor.messaging;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.stubs.SocketRelay;
import com.jalmerix.ui.doctor.messaging.activity.InviteDoctorsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The doctor's chats: inviting another doctor of the clinic into a room. */
@RunWith(RobolectricTestRunner.class)
public class DoctorChatJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void mainDoctorAddsTheDoctorHeSearchedForToTheRoom() throws Exception {
        JsonObject room = room(1);
        logIn("doctor1", "secret1");
        InviteDoctorsList invite = open(room);
        RecyclerView list = invite.findViewById(R.id.doctorListingRecyclerView);
        assertTrue(idleUntil(() -> row(list, "Sara Lopez") != null));
        type(invite, R.id.searchEdit, "Kar");
        assertTrue(idleUntil(() -> list.getChildCount() == 1 && row(list, "Murad Karimov") != null));
        row(list, "Murad Karimov").findViewById(R.id.doctorListLayout).performClick();

        assertTrue(idleUntil(invite::isFinishing));
        assertTrue(members(room).contains("5"));
        assertFalse(members(room).contains("4"));
    }

    @Test
    public void onlyTheRoomsMainDoctorMayAddDoctors() throws Exception {
        JsonObject room = room(3);
        BackendServer.withState(db -> {
            room.getAsJsonArray("members").add(obj("user_id", 3, "status", "join"));
            return null;
        });
        logIn("doctor1", "secret1");
        InviteDoctorsList invite = open(room);
        RecyclerView list = invite.findViewById(R.id.doctorListingRecyclerView);
        assertTrue(idleUntil(() -> row(list, "Sara Lopez") != null));
        row(list, "Sara Lopez").findViewById(R.id.doctorListLayout).performClick();
        assertTrue(idleUntil(() -> "Only the room's doctor can add doctors.".equals(dialogMessage())));
        assertFalse(members(room).contains("4"));
    }

    /** The invite screen as the chat screen opens it for the room's doctor. */
    private static InviteDoctorsList open(JsonObject room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteDoctorsList.class).putExtra("room_id", room.get("id").getAsInt());
        return Robolectric.buildActivity(InviteDoctorsList.class, intent).setup().get();
    }

    /** A chat room of patient1 with its main doctor (doctors.id) as a member. */
    private static JsonObject room(int mainDoctor) {
        return BackendServer.withState(db -> {
            BackendServer s = BackendServer.get();
            JsonObject doctor = s.find("doctors", "id", mainDoctor);
            return s.insert("chat_rooms", obj("reason", "Test results", "room_name", "", "room_image_url", "", "status", "accept",
                    "join_status", "join", "main_doctor", mainDoctor, "patient_id", 1,
                    "members", BackendServer.GSON.toJsonTree(new Object[]{obj("user_id", 1, "status", "join"),
                            obj("user_id", doctor.get("user_id"), "status", "join")}),
                    "recent_chat", obj("message", "Hello", "time", BackendServer.nowUtc(), "message_type", "normal"),
                    "created_at", BackendServer.nowUtc()));
        });
    }

    private static java.util.Set<String> members(JsonObject room) {
        return BackendServer.withState(db -> SocketRelay.members(room));
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.groupNameTextView);
            if (text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }
}
