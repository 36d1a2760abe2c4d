/*
 * Shows the enter-appointment layout and closes the screen when buttonYes, bound to oklayout, is
 * tapped.
 */
package com.jalmerix.ui.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;

public class EnterAppointment extends AppCompatActivity {
    @BindView(R.id.buttonYes)
    CustomButton oklayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_appointment);
        // Binding must follow setContentView because the views are searched within the window.
        // oklayout is null before this call.
        ButterKnife.bind(this);
        oklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity.
                finish();

            }
        });
    }
}
