package com.dravadex.yunduoketang.di;

import dagger.Component;

/**
 * Injects NetManager and DaoSession: each class that calls inject(this) gets an inject method here
 * as it joins the build.
 */
@Component(modules = AppModule.class)
public interface AppComponent {
}
