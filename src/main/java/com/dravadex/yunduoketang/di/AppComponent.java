package com.dravadex.yunduoketang.di;

import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import dagger.Component;

/**
 * Injects NetManager and DaoSession into each class that calls inject(this).
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(ExamGophaActivity activity);

    void inject(TopicActivity activity);

    void inject(SubjectService service);
}
