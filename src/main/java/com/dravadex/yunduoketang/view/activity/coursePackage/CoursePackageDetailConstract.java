/*
 * Pairs a presenter, which a view attaches to and detaches from, with the view callbacks the
 * presenter uses to hand over the loaded package, the contact data and the collection state, and
 * to ask for the screen to close. View extends BaseView, so an implementing screen also supplies
 * whatever BaseView declares.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.view.activity.BaseView;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

public interface CoursePackageDetailConstract {

    interface Presenter {
        void takeView(View view);

        void dropView();
    }

    interface View extends BaseView {
        void update(CoursePackageNewBean bean);

        void fillData(CoursePackageNewBean bean);

        void finishActivity();

        void setContactUsItemBean(ContactUsBean contactUsBean);

        void updateCollection(boolean collected);
    }
}
