/*
 * Builds one call tile from three stacked children: the video SurfaceView at the bottom, a
 * dark-gray cover over it and a label in the bottom-start corner. Each setter stores its flag and
 * calls refreshState. refreshState rebuilds the label from all three flags and shows the cover
 * only while video is off. streamId is only stored here, so callers can match tiles to streams.
 */
package com.pelledor.healthscreen.wigth;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One member's tile in a call: the video surface, with a label that shows when the member's
 * microphone or camera is off or the stream is a shared desktop. With the camera off a plain
 * cover hides the surface, which stays alive for the SDK.
 */
public class ConferenceMemberView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final View coverView;
    private final TextView stateView;
    private String streamId;
    private boolean audioOff;
    private boolean videoOff;
    private boolean desktop;

    public ConferenceMemberView(Context context) {
        super(context);
        // The surface is added first, so the later children draw on top of it.
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new View(context);
        coverView.setBackgroundColor(Color.DKGRAY);
        // The cover sits above the surface. Toggling it between GONE and VISIBLE reveals or hides
        // the video without touching the surface.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        // The ARGB value is black at about 60% opacity, so white text stays readable over video.
        stateView.setBackgroundColor(0x99000000);
        stateView.setPadding(12, 6, 12, 6);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        // This runs once with all flags false, so the label and the cover both start hidden.
        refreshState();
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
        refreshState();
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        refreshState();
    }

    public void setDesktop(boolean desktop) {
        this.desktop = desktop;
        refreshState();
    }

    private void refreshState() {
        StringBuilder text = new StringBuilder();
        if (desktop) {
            // Labels are joined in a fixed order: desktop share, muted, camera off. With desktop
            // and muted set, the text is "桌面共享 已静音" once trim drops the trailing space.
            text.append("桌面共享 ");
        }
        if (audioOff) {
            text.append("已静音 ");
        }
        if (videoOff) {
            text.append("摄像头已关闭");
        }
        stateView.setText(text.toString().trim());
        // Empty text means no flag is set, and GONE then frees the label's space.
        stateView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
        coverView.setVisibility(videoOff ? View.VISIBLE : View.GONE);
    }
}
