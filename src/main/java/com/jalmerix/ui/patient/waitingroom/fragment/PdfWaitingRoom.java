/*
 * Lists the waiting room's PDF entries in a vertical RecyclerView and opens a tapped entry through
 * an external web viewer. It takes the hosting PatientWaitingRoom activity on attach, reads its
 * waitingRoomBeanPdfArrayList when the view is created, and registers as the activity's
 * list-update listener. onRowItemsUpdate then only refreshes the adapter or shows the no-file
 * text.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;
import com.jalmerix.ui.patient.waitingroom.adapter.PdfAdapter;
import com.jalmerix.ui.patient.waitingroom.module.WaitingRoomBean;

import java.util.ArrayList;

public class PdfWaitingRoom extends Fragment implements PatientWaitingRoom.OnResultListUpdate {

    private PdfAdapter pdfAdapter;
    @BindView(R.id.recyclerviewpdf)
    RecyclerView recyclerviewpdf;

    @BindView(R.id.textView_nofile)
    CustomTextView textView_nofile;

    private PatientWaitingRoom patientWaitingRoom;
    View view;

    public PdfWaitingRoom() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be PatientWaitingRoom, or this cast throws ClassCastException.
        patientWaitingRoom = (PatientWaitingRoom) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_pdf_waiting_room, container, false);
        ButterKnife.bind(this, view);

        /*
         *  register this interface to activity to get a callback
         * */
        PatientWaitingRoom.setOnResultListener(this);
        // Adapter, layout manager and click handler are set only if the list has entries when the
        // view is created; with an empty list the RecyclerView gets none.
        if (patientWaitingRoom.waitingRoomBeanPdfArrayList.size() > 0) {

            pdfAdapter = new PdfAdapter(getActivity(), patientWaitingRoom.waitingRoomBeanPdfArrayList);
            LinearLayoutManager verticalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerviewpdf.setLayoutManager(verticalLayoutManager);
            recyclerviewpdf.setAdapter(pdfAdapter);
            pdfAdapter.onItemClickMethode(new PdfAdapter.PDFItemInterFace() {
                @Override
                public void onItemClick(View rowView, int position) {
                    // Only taps reported on the row's pdflayouts view open the document; other
                    // views the adapter reports are ignored.
                    if (rowView.getId() == R.id.pdflayouts) {
                        String url = "http://docs.google.com/gview?embedded=true&url="
                                + patientWaitingRoom.waitingRoomBeanPdfArrayList.get(position).getFilePath();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
            textView_nofile.setVisibility(View.GONE);
        } else textView_nofile.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onRowItemsUpdate(ArrayList<WaitingRoomBean> waitingRoomBeanVideoList, ArrayList<WaitingRoomBean> waitingRoomBeanImageList,
                                 ArrayList<WaitingRoomBean> waitingRoomBeanPdfList, ArrayList<WaitingRoomBean> waitingRoomBeanAudioList) {
        try {
            // Visibility follows whether an adapter was built, not the size of the passed lists,
            // so once built the no-file text stays hidden even if the list later empties.
            if (pdfAdapter != null) {
                pdfAdapter.notifyDataSetChanged();
                textView_nofile.setVisibility(View.GONE);
            } else textView_nofile.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removedLoader() { }
}
