package com.dravadex.yunduoketang.view.fragment.video;

/**
 * The CC player's place: its SDK can't be had here, so it shows the video it would play.
 */
public class VideoCCNewFragment extends VideoBjyFragment {

    public static class Builder extends VideoBjyFragment.Builder {

        public Builder(long lectureId, String ccVideoId, String path) {
            super("CC " + ccVideoId);
        }
    }
}
