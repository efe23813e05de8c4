package com.dravadex.yunduoketang.di;

import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import dagger.Component;

/**
 * Injects NetManager and DaoSession into each class that calls inject(this).
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(ModifyUserInfoActivity activity);
}
