/*
 * Declares the Dagger component that AppModule feeds. Each inject overload fills the injected
 * fields of one activity, fragment or service. Dagger picks the overload by the argument's static
 * type. So a subclass passed through a base-class overload gets only the fields its base class
 * declares, and a new screen that needs injection must add its own overload here.
 */
package com.dravadex.yunduoketang.di;

import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.MyPointsActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.YunduoBrowerActivity;
import com.dravadex.yunduoketang.view.activity.MsgDetailActivity;
import com.dravadex.yunduoketang.view.activity.MyInvoiceActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import dagger.Component;

/**
 * Injects NetManager and DaoSession into each class that calls inject(this).
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * Fields are filled only during this call; until the class calls it, typically early in
     * onCreate, they remain null.
     */
    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(YunduoBrowerActivity activity);

    void inject(NewsActivity activity);

    void inject(MyPointsActivity activity);
    void inject(MyMsgActivity activity);

    void inject(MsgDetailActivity activity);

    void inject(MyOrderActivity activity);

    void inject(MyInvoiceActivity activity);
    void inject(MyTimeTableActivity activity);
    void inject(ModifyUserInfoActivity activity);

    void inject(CoursePackageDetailActivity activity);

    void inject(CoursePackageActivity activity);
    void inject(ExamGophaActivity activity);

    void inject(TopicActivity activity);

    /**
     * The only service here; it must call inject before it reads its injected fields.
     */
    void inject(SubjectService service);
    /**
     * Declared for the base fragment type, so fragments passed in get only the fields
     * UserBaseFragment declares.
     */
    void inject(UserBaseFragment fragment);
    void inject(FavoriteActivity activity);
    void inject(SettingActivity activity);

    void inject(VipAreaMoreActivity activity);
    void inject(MeetCourseDetailActivity activity);
    void inject(QaListActivity activity);
}
