package com.dravadex.yunduoketang;

/**
 * Written by hand: no Gradle here.
 */
public final class BuildConfig {
    public static final int[] ICONS_GUIDE = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
}
