package com.dravadex.yunduoketang.config;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's compiler generate GlideApp in this package.
 */
@GlideModule
public class YunGlideModule extends AppGlideModule {
}
