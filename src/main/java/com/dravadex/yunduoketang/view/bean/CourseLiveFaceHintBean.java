package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.net.response.bean.LiveFace;

/**
 * The hint bar over the bottom bar: the live or face lesson to join next, its state and time.
 */
public class CourseLiveFaceHintBean {
    private boolean showHint;
    private String liveStateHint;
    private String liveTime;
    private LiveFace liveFace;

    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public String getLiveStateHint() {
        return liveStateHint;
    }

    public void setLiveStateHint(String liveStateHint) {
        this.liveStateHint = liveStateHint;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public LiveFace getLiveFace() {
        return liveFace;
    }

    public void setLiveFace(LiveFace liveFace) {
        this.liveFace = liveFace;
    }
}
