package com.dravadex.yunduoketang.view.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

/**
 * Plays a lecture that has a web address (a web video or an audio file) in a web view.
 */
public class VideoWebFragment extends Fragment {

    public static VideoWebFragment newInstance(String url) {
        VideoWebFragment fragment = new VideoWebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        X5WebView webView = new X5WebView(getContext(), null);
        webView.loadUrl(CommonUtil.getImageUrl(getArguments().getString("url")));
        return webView;
    }
}
