/*
 * Shows the waiting room's videos in a grid and plays one in an embedded player. On attach it
 * keeps the hosting PatientWaitingRoom activity, whose waitingRoomBeanVideoArrayList is the shared
 * source for the grid adapter, the auto-play loop and the click handler. onCreateView binds the
 * views, registers the fragment as the activity's list listener, builds the adapter and then
 * auto-plays the first playable entry. Later updates arrive through onRowItemsUpdate, which only
 * refreshes the adapter. "Embed Url" entries open in another app, "avi" entries show an alert, and
 * every other type is rewritten to https and streamed by the player.
 */
package com.jalmerix.ui.patient.waitingroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;
import com.jalmerix.ui.patient.waitingroom.adapter.VideoAdapter;
import com.jalmerix.ui.patient.waitingroom.module.WaitingRoomBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URL;
import java.util.ArrayList;

public class FragmentVideoWaitingRoom extends Fragment implements PatientWaitingRoom.OnResultListUpdate {

    private VideoAdapter adapter;

    @BindView(R.id.VideoTextView)
    CustomTextView VideoTextView;
    @BindView(R.id.rel_video_layout)
    RelativeLayout rel_video_layout;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard mJcVideoPlayerStandard;

    @BindView(R.id.textView_nofile)
    CustomTextView textView_nofile;

    ArrayList<Integer> aa = null;
    private ImageButton btnStart;
    private ImageButton btnStop;

    private CustomTextView tv_timer_video;

    @BindView(R.id.grid_view)
    GridView gridView = null;

    private Uri uriPath;
    private Drawable draw;
    private MediaPlayer mMediaPlayer;
    private PatientWaitingRoom patientWaitingRoom;

    public FragmentVideoWaitingRoom() { /* Required empty public constructor */ }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; every later read
        // of the video list goes through this reference.
        patientWaitingRoom = (PatientWaitingRoom) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_video_waiting_room, container, false);
        ButterKnife.bind(this, view);

        PatientWaitingRoom.setOnResultListener(this);

        draw = getResources().getDrawable(R.drawable.custom_progressbar);

        // With an empty list the adapter stays null, so setAdapter receives null and the grid
        // shows nothing while the no-file text is shown.
        if (patientWaitingRoom.waitingRoomBeanVideoArrayList.size() > 0) {
            adapter = new VideoAdapter(getActivity(), patientWaitingRoom.waitingRoomBeanVideoArrayList);
            textView_nofile.setVisibility(View.GONE);
        } else textView_nofile.setVisibility(View.VISIBLE);
        gridView.setAdapter(adapter);

        clicksOnsurface();

        return view;
    }

    /**
     * Auto-plays the first entry whose type is neither "Embed Url" nor "avi", then installs the
     * grid click handler; for types ["Embed Url", "avi", "mp4"] index 2 plays, and if no entry
     * qualifies the player layout keeps the visibility the layout gives it.
     */
    private void clicksOnsurface() {
        for (int i = 0; i < patientWaitingRoom.waitingRoomBeanVideoArrayList.size(); i++) {
            if (!patientWaitingRoom.waitingRoomBeanVideoArrayList.get(i).getFileType().equals("Embed Url")) {
                if (!patientWaitingRoom.waitingRoomBeanVideoArrayList.get(i).getFileType().equals("avi")) {
                    rel_video_layout.setVisibility(View.VISIBLE);
                    String videoUrl = patientWaitingRoom.waitingRoomBeanVideoArrayList.get(i).getFilePath();

                    VideoTextView.setText(patientWaitingRoom.waitingRoomBeanVideoArrayList.get(i).getFileName());
                    VideoTextView.setSelected(true);
                    try {
                        // Play the video over https
                        URL url = new URL(videoUrl);
                        URL secureURL = new URL("https", url.getHost(), url.getPort(), url.getFile());
                        String uri = String.valueOf(secureURL);
                        // Index 0 and an empty title are passed to setUp; startVideo begins
                        // playback at once while Picasso loads the thumbnail into the player's
                        // thumb view in the background.
                        mJcVideoPlayerStandard.setUp(uri, 0, "");
                        mJcVideoPlayerStandard.startVideo();
                        Picasso.with(getActivity()).load(patientWaitingRoom.waitingRoomBeanVideoArrayList.get(i).getFileThumbPath())
                                .into(mJcVideoPlayerStandard.thumbImageView);
                        mSensorManager = (SensorManager) patientWaitingRoom.getSystemService(Context.SENSOR_SERVICE);
                        mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops after the first playable entry so only one video is started.
                    break;
                }
            }
        }

        // The handler indexes the shared list by grid position, so the adapter's item order must
        // match the list order.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFileType().equals("Embed Url")) {
                // "avi" entries are never played; a localized alert dialog is shown instead.
                if (patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFileType().equals("avi")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.avi_file_not_supported), getActivity());
                } else {
                    rel_video_layout.setVisibility(View.VISIBLE);
                    String videoUrl = patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFilePath();

                    VideoTextView.setText(patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFileName());
                    VideoTextView.setSelected(true);
                    try {
                        URL url = new URL(videoUrl);
                        URL secureURL = new URL("https", url.getHost(), url.getPort(), url.getFile());
                        String uri = String.valueOf(secureURL);
                        mJcVideoPlayerStandard.setUp(uri, 0, "");
                        mJcVideoPlayerStandard.startVideo();
                        Picasso.with(getActivity()).load(patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFileThumbPath())
                                .into(mJcVideoPlayerStandard.thumbImageView);
                        mSensorManager = (SensorManager) patientWaitingRoom.getSystemService(Context.SENSOR_SERVICE);
                        mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFileType().equals("Embed Url")) {
                rel_video_layout.setVisibility(View.GONE);
                mJcVideoPlayerStandard.release();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(patientWaitingRoom.waitingRoomBeanVideoArrayList.get(position).getFilePath())));
            }
        });
    }

    SensorManager mSensorManager;
    JCVideoPlayer.JCAutoFullscreenListener mSensorEventListener;

    /**
     * Seeks only on user-driven changes; onStartTrackingTouch replays the current progress as a
     * user change, so touching the bar without dragging still seeks.
     */
    SeekBar.OnSeekBarChangeListener seekBarSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) mMediaPlayer.seekTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    onProgressChanged(seekBar, seekBar.getProgress(), true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is true only while the fragment is added and its view is shown, so all
        // player instances are released when the fragment is hidden from the user while displayed.
        if (isVisible() && !isVisibleToUser)
            JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Only the passed video list is consulted, and only for its size; notifyDataSetChanged makes
     * the adapter redraw from its own data. If the adapter was never built because the list was
     * empty at creation, a non-empty update leaves the no-file text as it was.
     */
    @Override
    public void onRowItemsUpdate(ArrayList<WaitingRoomBean> waitingRoomBeanVideoList, ArrayList<WaitingRoomBean> waitingRoomBeanImageList,
                                 ArrayList<WaitingRoomBean> waitingRoomBeanPdfList, ArrayList<WaitingRoomBean> waitingRoomBeanAudioList) {
        try {
            if (waitingRoomBeanVideoList.size() != 0) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    textView_nofile.setVisibility(View.GONE);
                }
            } else textView_nofile.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removedLoader() { }
}
