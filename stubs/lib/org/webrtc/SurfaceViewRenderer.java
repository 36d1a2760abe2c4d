/*
 * Plain stand-in for org.webrtc.SurfaceViewRenderer of the WebRTC library, which no registry here
 * serves. Written from the app's caller (CallActivity's layout, local and remote video): a plain
 * SurfaceView; the video renderer itself is not rebuilt, so it shows no frames.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
