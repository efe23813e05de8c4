package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.UrlList;

import java.util.Locale;

public class CommonUtil {

    /**
     * Gives the view a rounded background of the colour.
     */
    public static void setGradientDrawable(View view, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(view.getResources().getDisplayMetrics().density * 22);
        drawable.setColor(ContextCompat.getColor(view.getContext(), colorRes));
        view.setBackground(drawable);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(YunApplation.context, colorRes);
    }

    /**
     * The user's nickname, else the user name.
     */
    public static String getUserNickName(UserInfo info) {
        return CheckUtil.isEmpty(info.getNickName()) ? info.getUsername() : info.getNickName();
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(YunApplation.context, drawableRes);
    }

    /**
     * A price in yuan with two decimals, e.g. 199.5 gives "199.50".
     */
    public static String covertYuanToString(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }

    /**
     * A path on the server (e.g. "/files/a.png") as a URL on ROOT_URL's host; full URLs stay.
     */
    public static String getImageUrl(String path) {
        if (CheckUtil.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = UrlList.ROOT_URL.substring(0, UrlList.ROOT_URL.indexOf('/', UrlList.ROOT_URL.indexOf("//") + 2));
        return host + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Seconds as hh:mm:ss, e.g. 3725 gives "01:02:05"; null counts as 0.
     */
    public static String secToTime(Integer seconds) {
        int s = seconds == null ? 0 : seconds;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Sets up the Polyv player's keys; its SDK is a stand-in here, so there is nothing to set. */
    public static void initBlVSConfig(Context context, String secretKey, String paramsKey, String sdkSecret) {
    }

    /** Sets up the CC player's account; its SDK is a stand-in here, so there is nothing to set. */
    public static void initCCConfig(YunApplation application, String userId, String apiKey) {
    }

    /** A new id for one playing of a video, under which its progress is kept. */
    public static long toCreatePlayUUID() {
        return System.currentTimeMillis();
    }
}
