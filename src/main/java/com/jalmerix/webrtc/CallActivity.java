package com.jalmerix.webrtc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;

import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceViewRenderer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Video call of one appointment room. Started for result by DrHomeFragment and
 * OtherNotificationFragment with the extras "room_id" (the appointment's code) and
 * "EXTRA_APPOINTMENT_ID". The peer connection uses the ICE servers SplashScreen stored; ending the
 * call (button or back) closes it and returns 111, on which the caller reloads its list.
 */
public class CallActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Result code the calling fragments check for before reloading their list.
     */
    private static final int RESULT_CALL_ENDED = 111;

    SurfaceViewRenderer localVideoView, remoteVideoView;
    CustomTextView roomTextView;
    ImageView endCallImageView;
    private PeerConnection peerConnection;
    private String roomId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // The room id is read before initView, which puts it in the title.
        getIntentParam();
        initView();
        createPeerConnection();
    }

    private void getIntentParam() {
        roomId = getIntent().getStringExtra(Constants.ROOM_ID);
        // A missing extra leaves the room title empty instead of null.
        if (roomId == null) {
            roomId = "";
        }
    }

    private void initView() {
        remoteVideoView = findViewById(R.id.remoteVideoView);
        localVideoView = findViewById(R.id.localVideoView);
        roomTextView = findViewById(R.id.roomTextView);
        endCallImageView = findViewById(R.id.endCallImageView);
        // The local preview is drawn above the remote video.
        localVideoView.setZOrderMediaOverlay(true);
        roomTextView.setText(roomId);
        endCallImageView.setOnClickListener(this);
    }

    private void createPeerConnection() {
        peerConnection = new PeerConnectionFactory().createPeerConnection(getIceServers());
    }

    /**
     * The ICE servers stored as Gson JSON under ICE_SERVER; none when the preference is empty.
     */
    private List<PeerConnection.IceServer> getIceServers() {
        Type type = new TypeToken<List<PeerConnection.IceServer>>() {
        }.getType();
        // Stays null when Gson finds no JSON, as it does for an empty string; a value that fails
        // to parse is only logged.
        List<PeerConnection.IceServer> iceServers = null;
        try {
            iceServers = new Gson().fromJson(CustomPreferences.getInstance(this).getString(Constants.ICE_SERVER), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iceServers == null ? new ArrayList<PeerConnection.IceServer>() : iceServers;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.endCallImageView:
                endCall();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the call like the button, so the caller still gets RESULT_CALL_ENDED.
        endCall();
    }

    private void endCall() {
        closePeerConnection();
        setResult(RESULT_CALL_ENDED);
        finish();
    }

    /**
     * Safe to call twice: endCall and then onDestroy both reach here, and the nulled field makes
     * the second call do nothing.
     */
    private void closePeerConnection() {
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the activity going away without endCall, such as being finished by the system.
        closePeerConnection();
        super.onDestroy();
    }
}
