// Stand-in for the Polyv demo's media controller (served by no registry): a bar over the video
// that shows and hides, and pauses, resumes and reads the position of its video view.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerMediaController extends FrameLayout {
    /** True while the bit rate is being changed (never here). */
    public boolean isChangeBit;
    private PolyvVideoView videoView;
    private boolean pausedByUser;

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void initConfig(ViewGroup parent) {
    }

    public void preparedView() {
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public void stopPlayback() {
        videoView.release();
    }

    /** Pauses the video as the page leaves; resume plays it again. */
    public void pause() {
        pausedByUser = videoView.isPlaying();
        videoView.pause();
    }

    public void resume() {
        if (pausedByUser) {
            videoView.start();
        }
    }

    public void changeToPortrait() {
    }
}
