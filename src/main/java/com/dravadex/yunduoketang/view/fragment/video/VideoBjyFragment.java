/*
 * Builds a fragment whose whole view is one centred TextView. The Builder turns its constructor
 * arguments into a text label and build() puts it in the fragment's arguments under "video".
 * onCreateView then reads it back from there.
 */
package com.dravadex.yunduoketang.view.fragment.video;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;

/**
 * The BJY player's place: its SDK can't be had here, so it shows the video it would play.
 */
public class VideoBjyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // This needs the arguments that build() sets; a fragment created without them has a null
        // getArguments() here.
        view.setText(getArguments().getString("video"));
        return view;
    }

    public static class Builder {
        private final String video;

        /**
         * Package-private, so builders in this package, such as the CC one, can pass their own
         * label.
         */
        Builder(String video) {
            this.video = video;
        }

        public Builder(long videoId, long partnerId, String token, boolean encrypted) {
            // The label is "BJY " followed by the id, e.g. videoId 42 gives "BJY 42".
            this("BJY " + videoId);
        }

        public Builder playingBean(YunduoLecture lecture) {
            return this;
        }

        public Builder overFlowInfo(float overFlowTime, String overFlowInfo, int buyFlag) {
            return this;
        }

        public Builder studyInfo(double studyCountPercent, double studyFinishPercent, long playUUID) {
            return this;
        }

        /**
         * Each call makes a new fragment and Bundle, so one builder can build several fragments.
         */
        public Fragment build() {
            Fragment fragment = new VideoBjyFragment();
            Bundle arguments = new Bundle();
            arguments.putString("video", video);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
