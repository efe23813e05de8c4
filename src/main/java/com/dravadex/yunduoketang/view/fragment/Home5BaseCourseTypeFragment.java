/*
 * Shows course categories as tag rows above the courses that match the current filter. The first
 * time the page is visible it loads the category tree once. After that, picking a level-one tag, a
 * level-two tag or a sort entry updates mItemOneId, mItemSecondId or mSort and requests courses
 * again with all three. showCourseType may run before the tree arrives: it only records the id,
 * and the tree load then renders the tags and fetches courses with it.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseItemBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TechAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The course categories: level one (A), the picked one's children (B), the sort (D) and the
 * matching courses (E).
 */
public class Home5BaseCourseTypeFragment extends BaseFragment {
    @BindView(R.id.titleA)
    TextView titleA;
    @BindView(R.id.flowlayoutA)
    CourseTagFlowLayout flowlayoutA;
    @BindView(R.id.titleB)
    TextView titleB;
    @BindView(R.id.flowlayoutB)
    CourseTagFlowLayout flowlayoutB;
    @BindView(R.id.partB)
    LinearLayout partB;
    @BindView(R.id.titleC)
    TextView titleC;
    @BindView(R.id.flowlayoutC)
    CourseTagFlowLayout flowlayoutC;
    @BindView(R.id.partC)
    LinearLayout partC;
    @BindView(R.id.titleD)
    TextView titleD;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    @BindView(R.id.titleE)
    TextView titleE;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.type_moreA)
    ImageView typeMoreA;
    @BindView(R.id.type_moreB)
    ImageView typeMoreB;
    @BindView(R.id.type_moreC)
    ImageView typeMoreC;

    DaoSession mDaoSession;
    NetManager mNetManager;
    /**
     * Level-one categories from the server. This stays null until the first load succeeds, and
     * showCourseType checks for that.
     */
    private List<CourseItemBean> mItems;
    /**
     * Picked level-one id, 0 when none is picked; sent as itemOneId.
     */
    private int mItemOneId;
    /**
     * Picked level-two id, 0 when none is picked; reset to 0 whenever level one changes.
     */
    private int mItemSecondId;
    /**
     * Row index of the picked entry in the course_sort array; the index itself is sent as the sort
     * value.
     */
    private int mSort;
    private HomeMode1TechAdapter mCourseAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mSortAdapter;

    public static Home5BaseCourseTypeFragment newInstance(DaoSession daoSession, NetManager netManager) {
        Home5BaseCourseTypeFragment fragment = new Home5BaseCourseTypeFragment();
        // Set directly on the instance rather than through arguments, so only fragments built here
        // have a NetManager for the requests.
        fragment.mDaoSession = daoSession;
        fragment.mNetManager = netManager;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home5_course_type);
        ButterKnife.bind(this, mContentView);
        // A sort label turns blue when its row position equals mSort, so a pick needs
        // notifyDataSetChanged to recolour every row.
        mSortAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_sort,
                Arrays.asList(getResources().getStringArray(R.array.course_sort))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView textView = (TextView) helper.itemView;
                textView.setText(item);
                textView.setTextColor(CommonUtil.getColor(helper.getLayoutPosition() == mSort ? R.color.blue : R.color.text_dark));
            }
        };
        // Sort options scroll sideways in a single row.
        recyclerSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerSort.setAdapter(mSortAdapter);
        mCourseAdapter = new HomeMode1TechAdapter(context, new ArrayList<>());
        recyclerType.setLayoutManager(new LinearLayoutManager(context));
        recyclerType.setAdapter(mCourseAdapter);
    }

    @Override
    protected void setListener() {
        // Each arrow toggles its own tag row between folded and unfolded.
        typeMoreA.setOnClickListener(v -> flowlayoutA.setFold(!flowlayoutA.isFold()));
        typeMoreB.setOnClickListener(v -> flowlayoutB.setFold(!flowlayoutB.isFold()));
        typeMoreC.setOnClickListener(v -> flowlayoutC.setFold(!flowlayoutC.isFold()));
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the index, recolours the labels and reloads courses with the new sort,
            // keeping the picked categories.
            mSort = position;
            mSortAdapter.notifyDataSetChanged();
            getCourses();
        });
        // The int id is cast so the extra is stored as a long.
        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(context, MeetCourseDetailActivity.class)
                .putExtra("COURSE_ID", (long) mCourseAdapter.getItem(position).getClassTypeId())));
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        // Runs only on the first visible moment, so later visits keep the loaded tree.
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        mNetManager.getApiDataFirstNet(UrlList.COMPANY_QUERYCOURSEITEM, jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<CourseItemBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseItemBean>>() {
                        });
                        // A flag of 0 means success. Otherwise the server's message is shown and
                        // mItems stays null, so later showCourseType calls only record the id.
                        if (result.getFlag() == 0) {
                            mItems = result.getData();
                            // Renders and fetches with whatever ids showCourseType has already
                            // set, or 0 if it never ran.
                            showTags();
                            getCourses();
                        } else {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError(getString(R.string.network_error));
                    }
                });
    }

    /**
     * Later visits refresh nothing.
     */
    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * Picks a level-one category (0 for none); shown once the categories are loaded.
     */
    public void showCourseType(int itemOneId) {
        // Example: showCourseType(5) sets level one to 5 and level two to 0. If mItems is loaded,
        // the tags redraw with 5 highlighted and courses are fetched for 5, 0 and the current
        // sort.
        mItemOneId = itemOneId;
        mItemSecondId = 0;
        if (mItems != null) {
            showTags();
            getCourses();
        }
    }

    private void showTags() {
        // The loop does not stop at a match, so with repeated ids the last one wins. No match, as
        // with 0, leaves picked null and hides part B.
        CourseItemBean picked = null;
        for (CourseItemBean item : mItems) {
            if (item.getId() == mItemOneId) {
                picked = item;
            }
        }
        // Level-one tags are rebuilt on every call so the highlight follows mItemOneId.
        addTags(flowlayoutA, mItems, mItemOneId, true);
        // Part B shows only when the picked category has children.
        partB.setVisibility(picked != null && CheckUtil.isNotEmpty(picked.getChildren()) ? LinearLayout.VISIBLE : LinearLayout.GONE);
        if (picked != null && CheckUtil.isNotEmpty(picked.getChildren())) {
            addTags(flowlayoutB, picked.getChildren(), mItemSecondId, false);
        }
    }

    private void addTags(CourseTagFlowLayout layout, List<CourseItemBean> items, int pickedId, boolean levelOne) {
        // Clears the row first, so repeated calls replace the tags instead of piling them up.
        layout.removeAllViews();
        for (CourseItemBean item : items) {
            // Inflated with the row as parent for its layout params, but not attached until
            // addView below.
            TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_tag, layout, false);
            tag.setText(item.getName());
            // Only the tag whose id equals pickedId turns blue, so a pickedId of 0 highlights
            // nothing unless some item has id 0.
            tag.setTextColor(CommonUtil.getColor(item.getId() == pickedId ? R.color.blue : R.color.text_dark));
            tag.setOnClickListener(v -> {
                // Level-one clicks go through showCourseType, which also clears level two.
                // Level-two clicks keep level one and redraw both rows.
                if (levelOne) {
                    showCourseType(item.getId());
                } else {
                    mItemSecondId = item.getId();
                    showTags();
                    getCourses();
                }
            });
            layout.addView(tag);
        }
    }

    /**
     * Each request sends all three filters, with 0 for any level where nothing is picked.
     */
    private void getCourses() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("itemOneId", mItemOneId);
        jsonObject.addProperty("itemSecondId", mItemSecondId);
        jsonObject.addProperty("sort", mSort);
        mNetManager.getApiDataFirstNet(UrlList.COURSE_QUERY_COURSE_NEW, jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<CourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            // Replaces the whole list instead of appending, since this page has no
                            // paging.
                            mCourseAdapter.setNewData(result.getData());
                        } else {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError(getString(R.string.network_error));
                    }
                });
    }
}
