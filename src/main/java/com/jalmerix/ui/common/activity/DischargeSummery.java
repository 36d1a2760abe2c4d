/*
 * Lists discharge summary entries passed in the intent and opens a file viewer for an entry that
 * has a file. onCreate binds views with ButterKnife, reads the list, styles the toolbar and then
 * builds the RecyclerView; the list must be read before initView because setList passes it to the
 * adapter. Tapping a card's frame_main view whose file path is not empty starts ViewDownloadedFile
 * with that path and the original name. Back and the toolbar's left area both finish the screen
 * with a right-slide animation.
 */
package com.jalmerix.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.common.adapter.DischargeSummeryAdapter;
import com.jalmerix.ui.common.module.DischargeSummeryBean;

import java.util.ArrayList;

public class DischargeSummery extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.dischargeSummeryToolbar)
    Toolbar dischargeSummeryToolbar;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.dischargeSummeryRecyclerView)
    RecyclerView dischargeSummeryRecyclerView;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    ArrayList<DischargeSummeryBean> dischargeList;
    RecyclerView.LayoutManager mLayoutManager;
    DischargeSummeryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discharge_summery);
        ButterKnife.bind(this);
        intentParam();
        setToolBar();
        initView();
    }

    @Override
    @OnClick({R.id.toolBarLeft})
    public void onClick(View v) {
        if(v.getId()==toolBarLeft.getId()){
            setBackPress();
        }
    }
    private void initView() {
        mLayoutManager=new LinearLayoutManager(this);
        dischargeSummeryRecyclerView.setHasFixedSize(true);
        dischargeSummeryRecyclerView.setLayoutManager(mLayoutManager);
        setList();
    }

    private void setList() {
        adapter=new DischargeSummeryAdapter(this,dischargeList);
        dischargeSummeryRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only clicks on a card's frame_main view count, and entries with an empty file path do
        // nothing.
        adapter.setOnCardItemClickListener(new  DischargeSummeryAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                if (v.getId() == R.id.frame_main) {
                    if(!(dischargeList.get(position).getFilePath().equals(""))){
                        navigateFileScreen(position);
                    }
                }
            }
        });
    }

    private void navigateFileScreen(int position) {
        // mediaUrl carries the stored file path and mediaName the original file name.
        Intent intent=new Intent(this,ViewDownloadedFile.class);
        intent.putExtra("mediaUrl",dischargeList.get(position).getFilePath());
        intent.putExtra("mediaName",dischargeList.get(position).getOriginalName());
        startActivity(intent);
    }

    private void intentParam() {
        // Unchecked cast of a serializable extra; the list is null if the extra is missing.
        dischargeList = (ArrayList<DischargeSummeryBean>) getIntent().getSerializableExtra("APPOINTMENT_ID_AT_DISCHARGE");
    }

    private void setToolBar() {
        // Looks up the toolbar views again through the toolbar itself, replacing the
        // ButterKnife-bound references, then shows a white bar with a visible dark gray title.
        dischargeSummeryToolbar = (Toolbar) findViewById(R.id.dischargeSummeryToolbar);
        toolBarLeft = (RelativeLayout) dischargeSummeryToolbar.findViewById(R.id.toolBarLeft);
        hedertextview =(CustomTextView) dischargeSummeryToolbar.findViewById(R.id.hedertextview);
        dischargeSummeryToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setVisibility(View.VISIBLE);
        hedertextview.setText(getResources().getString(R.string.discharge_summery_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }
    /**
     * finish comes first, and the slide animation is applied to the closing transition.
     */
    private void setBackPress() {
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public void onBackPressed() {
        setBackPress();
    }
}
