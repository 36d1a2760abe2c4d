/*
 * Serves either the audio or the doc list of the hosting PatientWaitingRoom, chosen by the
 * fileType argument that newInstance stores. onAttach keeps the host activity. onCreateView then
 * reads the argument, picks that activity's list, and either binds it through PdfAdapter or shows
 * the empty-state text. Row taps build an ACTION_VIEW intent from the tapped item's file path.
 */
package com.jalmerix.ui.patient.waitingroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;
import com.jalmerix.ui.patient.waitingroom.adapter.PdfAdapter;
import com.jalmerix.ui.patient.waitingroom.module.WaitingRoomBean;

import java.util.ArrayList;

/**
 * The audio and doc tabs of the waiting room, in the PDF tab's layout and rows. A tapped mp3 opens
 * in the device's audio player, a tapped doc/docx in the Google Docs viewer like the PDFs.
 */
public class FileWaitingRoom extends Fragment {
    private static final String ARG_FILE_TYPE = "FILE_TYPE";
    public static final String AUDIO = "audio";
    public static final String DOC = "doc";

    private PatientWaitingRoom patientWaitingRoom;

    /**
     * The framework recreates fragments through this empty constructor, so the file type must go
     * through newInstance's arguments to survive that.
     */
    public FileWaitingRoom() { }

    public static FileWaitingRoom newInstance(String fileType) {
        FileWaitingRoom fragment = new FileWaitingRoom();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FILE_TYPE, fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a PatientWaitingRoom. Any other activity throws
        // ClassCastException here.
        patientWaitingRoom = (PatientWaitingRoom) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_pdf_waiting_room, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewpdf);
        CustomTextView textView_nofile = (CustomTextView) view.findViewById(R.id.textView_nofile);

        // Any argument other than AUDIO, DOC included, selects the doc list.
        final boolean audio = AUDIO.equals(getArguments().getString(ARG_FILE_TYPE));
        // The lists are filled by the activity before the pager is set up.
        final ArrayList<WaitingRoomBean> fileList = audio ? patientWaitingRoom.waitingRoomBeanAoudioArrayList
                : patientWaitingRoom.waitingRoomBeanDocArrayList;
        // For an empty list no adapter is set, so items added later show only when the view is
        // created again.
        if (fileList.size() > 0) {
            PdfAdapter adapter = new PdfAdapter(getActivity(), fileList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.onItemClickMethode(new PdfAdapter.PDFItemInterFace() {
                @Override
                public void onItemClick(View rowView, int position) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (audio) {
                        intent.setDataAndType(Uri.parse(fileList.get(position).getFilePath()), "audio/*");
                    } else {
                        // For docs, the file path is appended as is after url= in the viewer
                        // address.
                        intent.setData(Uri.parse("http://docs.google.com/gview?embedded=true&url="
                                + fileList.get(position).getFilePath()));
                    }
                    startActivity(intent);
                }
            });
            textView_nofile.setVisibility(View.GONE);
        } else textView_nofile.setVisibility(View.VISIBLE);
        return view;
    }
}
