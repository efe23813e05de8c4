/*
 * Shows a course package and lets the user collect it and join or buy it, while
 * CoursePackagePresenter does the network work and calls back through the
 * CoursePackageDetailConstract.View methods. onCreate wires the views, attaches this activity with
 * takeView and requests the package by the KEY_PACKAGE_ID extra; onDestroy detaches it with
 * dropView. The presenter supplies two pieces of state: mBean through update, which both buttons
 * need before they act, and mContactUsBean, which the buy button uses for packages not sold
 * openly. fillData renders a bean without storing it, so rendering and storing come through
 * separate callbacks.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TechAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A course package: its cover, price, description and courses; collecting it, and joining or
 * buying it.
 */
public class CoursePackageDetailActivity extends BaseActivity implements CoursePackageDetailConstract.View {
    /**
     * Intent extra holding the package id as an int, read with a default of 0.
     */
    public static final String KEY_PACKAGE_ID = "KEY_PACKAGE_ID";
    @Inject
    CoursePackagePresenter mPresenter;

    /**
     * Set only by update; both button handlers do nothing while it is null.
     */
    private CoursePackageNewBean mBean;
    /**
     * Set by the presenter through setContactUsItemBean; while it is null, the buy button does
     * nothing for a package with sell type 1.
     */
    private ContactUsBean mContactUsBean;
    private TextView mCollect;
    private TextView mButton;
    private HomeMode1TechAdapter mCourseAdapter;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package_detail);
        ((TextView) findViewById(R.id.title)).setText(R.string.coursepackage);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        mCollect = findViewById(R.id.package_collect);
        mButton = findViewById(R.id.package_buy);
        RecyclerView courses = findViewById(R.id.package_courses);
        courses.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the course list, so the list does not take part in
        // nested scroll handling with a parent.
        courses.setNestedScrollingEnabled(false);
        mCourseAdapter = new HomeMode1TechAdapter(this, new ArrayList<>());
        courses.setAdapter(mCourseAdapter);
        // The course id is the item's class type id widened to long, and mBean's id goes along as
        // COURSE_PKG_ID.
        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, MeetCourseDetailActivity.class)
                .putExtra("COURSE_ID", (long) mCourseAdapter.getItem(position).getClassTypeId())
                .putExtra("COURSE_PKG_ID", mBean.getId())));
        mCollect.setOnClickListener(v -> {
            // Returns early when no package has been loaded yet or when isNotLogin reports no
            // login; what the user then sees is up to the presenter.
            if (mBean == null || mPresenter.isNotLogin(this)) {
                return;
            }
            // A hasColl of 1 means collected, so a tap removes the collection; any other value
            // adds it. The bean itself is passed along with its id.
            if (mBean.getHasColl() == 1) {
                mPresenter.delCollClassPackage(mBean.getId(), mBean);
            } else {
                mPresenter.collClassPackage(mBean.getId(), mBean);
            }
        });
        mButton.setOnClickListener(v -> {
            // A buyFlag of 1 marks a package already bought, and the button then does nothing.
            if (mBean == null || mBean.getBuyFlag() == 1) {
                return;
            }
            // A package with sell type 1 is never bought here: the tap opens the contact screen
            // when contact data is present and otherwise does nothing, matching the closed label
            // that fillData gives the button.
            if (mBean.getSellType() == 1) {
                if (mContactUsBean != null) {
                    ContactUsActivity.startActivity(this, mContactUsBean);
                }
                return;
            }
            mPresenter.buy(mBean, this);
        });
        // The view is attached before the load is started.
        mPresenter.takeView(this);
        mPresenter.getOnlineData(getIntent().getIntExtra(KEY_PACKAGE_ID, 0));
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public void update(CoursePackageNewBean bean) {
        mBean = bean;
    }

    @Override
    public void fillData(CoursePackageNewBean bean) {
        GlideApp.with(this).load(CommonUtil.getImageUrl(bean.getCover()))
                .placeholder(R.mipmap.img_default).error(R.mipmap.img_default)
                .into((ImageView) findViewById(R.id.package_cover));
        ((TextView) findViewById(R.id.package_name)).setText(bean.getName());
        TextView price = findViewById(R.id.package_price);
        // Any non-zero sell type shows the closed text. Otherwise a real price of 0 shows the free
        // text, and any other price goes through covertYuanToString after a yuan sign. A sell type
        // of 2, for example, gets the closed price text here, while the button below still gets
        // the join or buy label.
        if (bean.getSellType() != 0) {
            price.setText("暂不对外开放");
        } else if (bean.getRealPrice() == 0) {
            price.setText("免费");
        } else {
            price.setText("￥" + CommonUtil.covertYuanToString(bean.getRealPrice()));
        }
        ((TextView) findViewById(R.id.package_description)).setText(bean.getDescription());
        mCourseAdapter.setNewData(bean.getCourses());
        updateCollection(bean.getHasColl() == 1);
        // Sets the button label in this order: bought first, then sell type 1, then free join
        // versus paid buy. The click handler checks in the same order.
        if (bean.getBuyFlag() == 1) {
            mButton.setText(R.string.package_bought);
        } else if (bean.getSellType() == 1) {
            mButton.setText("暂不对外开放");
        } else {
            mButton.setText(bean.getRealPrice() == 0 ? R.string.package_join : R.string.package_buy);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setContactUsItemBean(ContactUsBean contactUsBean) {
        mContactUsBean = contactUsBean;
    }

    @Override
    public void updateCollection(boolean collected) {
        // Switches the label and the top drawable together; the 0 for the other three sides means
        // no drawable there.
        mCollect.setText(collected ? R.string.collected : R.string.collect);
        mCollect.setCompoundDrawablesWithIntrinsicBounds(0, collected ? R.mipmap.collect_icon : R.mipmap.uncollect_icon, 0, 0);
    }
}
