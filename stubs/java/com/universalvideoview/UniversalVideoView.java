/*
 * Stand-in for the UniversalVideoView library's player view (no registry serves it): the
 * platform's VideoView does the work (setVideoPath, start, stopPlayback, setMediaController,
 * setOnCompletionListener).
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
