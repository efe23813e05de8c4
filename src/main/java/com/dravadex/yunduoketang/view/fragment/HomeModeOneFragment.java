/*
 * Builds the home page from one index request. The first visible moment and each pull-to-refresh
 * call getData, and fillData turns a successful reply into a fresh adapter set on the grid. Course
 * categories become header-plus-course sections laid out two per row. Nav icons become the
 * adapter's header, and packages, open courses and news become footer views, each a nested
 * vertical list. The click handlers read mSections, which fillData replaces on every load, so
 * positions refer to the latest reply.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CourseItemBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.response.bean.HomeIndexBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.CoursePackageActivity;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.YunduoBrowerActivity;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode1Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeCoursePkgMode1Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1NewsAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1OpenCourseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TableAdapter;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The home page: nav icons, course sections in two columns, packages, open courses and news.
 */
public class HomeModeOneFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Set by newInstance rather than through fragment arguments.
     */
    DaoSession mDaoSession;
    NetManager mNetManager;
    /**
     * Flat list of category heads and their courses in adapter order, replaced rather than changed
     * on each load.
     */
    private List<CourseBeanSection> mSections = new ArrayList<>();

    public static HomeModeOneFragment newInstance(DaoSession daoSession, NetManager netManager) {
        HomeModeOneFragment fragment = new HomeModeOneFragment();
        fragment.mDaoSession = daoSession;
        fragment.mNetManager = netManager;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_mode_one);
        ButterKnife.bind(this, mContentView);
        // Two columns, so course cells sit in pairs.
        mCourseList.setLayoutManager(new GridLayoutManager(context, 2));
        // Only pull-to-refresh is used; nothing loads more.
        swipeToLoadLayout.setEnableLoadMore(false);
    }

    @Override
    protected void setListener() {
        // Each pull reloads everything and rebuilds the adapter.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getData());
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        getData();
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    private void getData() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        mNetManager.getApiDataFirstNet(UrlList.COMPANY_INDEX_NEW, jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<HomeIndexBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<HomeIndexBean>>() {
                        });
                        // A flag of 0 means success; otherwise the server's message is shown and
                        // the old page stays.
                        if (result.getFlag() == 0) {
                            fillData(result.getData());
                        } else {
                            noticeError(result.getMsg());
                        }
                        // Refresh stops on success and on a server error alike, and onHandleError
                        // stops it too, so the spinner ends on any of these paths.
                        swipeToLoadLayout.finishRefresh();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError(getString(R.string.network_error));
                        swipeToLoadLayout.finishRefresh();
                    }
                });
    }

    private void fillData(HomeIndexBean bean) {
        // Starts a new list each time, and the old adapter is replaced below rather than updated.
        mSections = new ArrayList<>();
        for (CourseItemBean item : bean.getCourseItems()) {
            // Categories with no courses get no head, so no empty section appears and every head
            // is followed by a course.
            if (CheckUtil.isEmpty(item.getCourses())) {
                continue;
            }
            // The true marks a head row carrying the category name.
            mSections.add(new CourseBeanSection(true, item.getName()));
            for (int i = 0; i < item.getCourses().size(); i++) {
                CourseBeanSection section = new CourseBeanSection(item.getCourses().get(i));
                // Sets postion to the course's 0-based index within its category, e.g. 0, 1 and 2
                // for a category of three courses.
                section.postion = i;
                mSections.add(section);
            }
        }
        // Only a showVip of 1 passes true.
        HomeCourseMode1Adapter adapter = new HomeCourseMode1Adapter(context, bean.getShowVip() == 1, mSections);
        // The host must be MainActivity or the cast throws. position + 1 works because every head
        // has at least one course after it; e.g. a head at 0 reads the course at 1.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // A head's "more": its section's courses share its category.
            CourseBean course = mSections.get(position + 1).t;
            ((MainActivity) getActivity()).showCourseType(course.getItemOneId());
        });
        // The int id is cast so the extra is stored as a long.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(context, MeetCourseDetailActivity.class)
                .putExtra("COURSE_ID", (long) mSections.get(position).t.getClassTypeId())));
        // Nav icons sit above all course sections as the adapter's header.
        adapter.setHeaderView(createNavView(bean.getNavBars()));
        // Each footer group is added only when its list is non-empty, in the order packages, open
        // courses, news.
        if (CheckUtil.isNotEmpty(bean.getCoursePackages())) {
            List<CoursePackageBeanSection> packages = new ArrayList<>();
            // The package list has its own head row, which is why its item click skips headers.
            packages.add(new CoursePackageBeanSection(true, getString(R.string.coursepackage)));
            for (CoursePackageBean coursePackage : bean.getCoursePackages()) {
                packages.add(new CoursePackageBeanSection(coursePackage));
            }
            HomeCoursePkgMode1Adapter packageAdapter = new HomeCoursePkgMode1Adapter(context, packages);
            packageAdapter.setOnItemClickListener((a, view, position) -> {
                if (!packages.get(position).isHeader) {
                    ModeController.startCoursePackageActivity(context, packages.get(position).t.getId());
                }
            });
            // Any child click in the package list opens the package page without passing an id.
            packageAdapter.setOnItemChildClickListener((a, view, position) -> startActivity(new Intent(context, CoursePackageActivity.class)));
            adapter.addFooterView(createListView(packageAdapter));
        }
        if (CheckUtil.isNotEmpty(bean.getOpenCourses())) {
            adapter.addFooterView(createTitleView(getString(R.string.open_course)));
            // Open courses get no click handler here.
            adapter.addFooterView(createListView(new HomeMode1OpenCourseAdapter(context, bean.getOpenCourses())));
        }
        if (CheckUtil.isNotEmpty(bean.getNews())) {
            View newsTitle = createTitleView(getString(R.string.news));
            // Only the news title shows the more link that createTitleView hid.
            newsTitle.findViewById(R.id.item_home_title_more).setVisibility(View.VISIBLE);
            newsTitle.findViewById(R.id.item_home_title_more).setOnClickListener(v -> startActivity(new Intent(context, NewsActivity.class)));
            adapter.addFooterView(newsTitle);
            HomeMode1NewsAdapter newsAdapter = new HomeMode1NewsAdapter(context, bean.getNews());
            // The position indexes bean.getNews(), the same list the news adapter shows.
            newsAdapter.setOnItemChildClickListener((a, view, position) -> startActivity(new Intent(context, YunduoBrowerActivity.class)
                    .putExtra("NEWS_ID", bean.getNews().get(position).getId())));
            adapter.addFooterView(createListView(newsAdapter));
        }
        // Setting the new adapter drops the previous header and footers with the old one.
        mCourseList.setAdapter(adapter);
    }

    private View createNavView(List<HomeTopTabBean> navBars) {
        HomeMode1TableAdapter adapter = new HomeMode1TableAdapter(context, navBars);
        // More than four entries switch the adapter to single-line mode; e.g. 5 items give true
        // and 4 give false.
        adapter.setSingleLine(navBars.size() > 4);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Types other than these four are ignored, and a null type makes the string switch
            // throw NullPointerException.
            switch (navBars.get(position).getNavBarType()) {
                // Opens the category page with no category picked (0).
                case "course":
                    ((MainActivity) getActivity()).showCourseType(0);
                    break;
                case "news":
                    startActivity(new Intent(context, NewsActivity.class));
                    break;
                case "tiku":
                    ExamGophaActivity.toTikuTypePage(mDaoSession, context, null);
                    break;
                case "vip":
                    startActivity(new Intent(context, VipAreaActivity.class));
                    break;
            }
        });
        RecyclerView recyclerView = createListView(adapter);
        // Replaces the vertical manager that createListView set, so the icons scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    private View createTitleView(String title) {
        // Inflated against mCourseList only for layout params; the adapter attaches it as a
        // footer.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_mode1_title, mCourseList, false);
        ((TextView) view.findViewById(R.id.item_home_title_name)).setText(title);
        // The more link starts hidden, and callers show it when they need it.
        view.findViewById(R.id.item_home_title_more).setVisibility(View.GONE);
        return view;
    }

    private RecyclerView createListView(BaseQuickAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the inner list moves with the outer grid instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
