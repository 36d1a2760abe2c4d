package com.jalmerix.webservices;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

/**
 * Background job enqueued at start-up and after log-in. The callers hand it no work, so it only
 * records that it ran.
 */
public class GetBackgroundThread extends JobIntentService {

    // Fixed id shared by every enqueue of this job.
    static final int JOB_ID = 1001;

    /**
     * Every enqueue uses JOB_ID, so all the work goes to one queue of this job.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GetBackgroundThread.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The intent is not read.
        Log.d("APPTAG", "Background work handled");
    }
}
