/*
 * Shows one filtered, paged message list inside a SmartRefreshLayout. Pull to refresh, first
 * display and every later display call load(true), and load more calls load(false). Each good
 * response goes to setData, which replaces or appends rows and turns load more off after a short
 * page. Reading and deleting are sent through the host MyMsgActivity, while the row itself is
 * changed locally at once. mNextRequestPage is the only paging state and moves forward only on a
 * successful response.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.MsgBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MsgDetailActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of my messages (type 0 all, 1 read, 2 unread), 12 a page. A tap opens the message and
 * marks an unread one read; a long press deletes it after asking.
 */
public class MyMsgFragment extends BaseFragment {

    /**
     * Set only by newInstance; supplies the context, the net manager, readMsg and deleteMsg.
     */
    MyMsgActivity activity;
    /**
     * Sent as the request's type field.
     */
    int type;

    RecyclerView mList;
    TextView emptyView;
    SmartRefreshLayout swipeToLoadLayout;
    BaseQuickAdapter<MsgBean.DataBean, BaseViewHolder> adapter;
    /**
     * The page a load more asks for; a refresh that loads page 1 sets it to 2, and a load more of
     * page 2 then sets it to 3.
     */
    private int mNextRequestPage = 1;

    public static Fragment newInstance(MyMsgActivity activity, int type) {
        MyMsgFragment fragment = new MyMsgFragment();
        fragment.activity = activity;
        fragment.type = type;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_list);
        mList = mContentView.findViewById(R.id.swipe_target);
        emptyView = mContentView.findViewById(R.id.list_empty);
        emptyView.setText(R.string.msg_empty);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        adapter = new BaseQuickAdapter<MsgBean.DataBean, BaseViewHolder>(R.layout.item_my_msg, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MsgBean.DataBean item) {
                // The unread dot shows for any readStatus other than 1.
                helper.setText(R.id.item_msg_title, item.getTitle())
                        .setText(R.id.item_msg_time, DateUtil.getString(DateUtil.getDate(item.getCreateTime()), DateUtil.FORMATOR_HM))
                        .setVisible(R.id.item_msg_unread, item.getReadStatus() != 1);
            }
        };
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> load(false));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> open(adapter.getItem(position), position));
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            askDelete(adapter.getItem(position), position);
            // Returning true marks the long press as handled.
            return true;
        });
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        // The first display loads page 1; onUserVisible does so again on every return.
        load(true);
    }

    /**
     * Shown again, e.g. back from a message or from another tab: its changes show here too.
     */
    @Override
    public void onUserVisible() {
        load(true);
    }

    @Override
    public void onUserInvisible() {

    }

    private void open(MsgBean.DataBean bean, int position) {
        if (bean.getReadStatus() != 1) {
            // The activity is told first, then the local bean is marked read and only its row is
            // rebound, so the dot goes away without a reload.
            activity.readMsg(bean.getId());
            bean.setReadStatus(1);
            adapter.notifyItemChanged(position);
        }
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        // The whole bean goes to the detail page as a JSON string.
        intent.putExtra(MsgDetailActivity.KEY_MYMSG, JsonUtil.getGson().toJson(bean));
        startActivity(intent);
    }

    private void askDelete(MsgBean.DataBean bean, int position) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setText("提示", "确定删除该消息吗？")
                .setOnCancelClick(v -> dialog.dismiss())
                .setOnclick(v -> {
                    dialog.dismiss();
                    // The row is removed locally straight after the call, and showEmpty then shows
                    // the empty text if it was the last one.
                    activity.deleteMsg(bean.getId());
                    adapter.remove(position);
                    showEmpty();
                });
        dialog.show();
    }

    /**
     * A refresh starts again at page 1 and replaces the list; a load more appends the next page.
     */
    private void load(final boolean isRefresh) {
        // A refresh ignores mNextRequestPage and always asks for page 1.
        final int page = isRefresh ? 1 : mNextRequestPage;
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance(activity).getToken());
        object.addProperty("userId", Setting.getInstance(activity).getUserId());
        object.addProperty("type", type);
        object.addProperty("page", page);
        // 12 matches the last-page test in setData.
        object.addProperty("pageSize", 12);
        activity.mNetManager.getApiData(UrlList.USER_QUERYMYMESSAGE, object, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Both indicators are ended on success and on error, whichever one is
                        // running.
                        finishLoading();
                        MsgBean msgBean = JsonUtil.json2Bean(response.body(), MsgBean.class);
                        if (msgBean.getFlag() == 0) {
                            // Only a zero flag advances the page, so after a failure the next load
                            // more asks for the same page again.
                            mNextRequestPage = page + 1;
                            setData(isRefresh, msgBean.getData());
                        } else {
                            noticeError(msgBean.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        finishLoading();
                        noticeError(activity.getString(R.string.network_error));
                    }
                });
    }

    private void finishLoading() {
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    /**
     * Fewer than 12 rows is the last page.
     */
    private void setData(boolean isRefresh, List<MsgBean.DataBean> beanList) {
        // A null list counts as 0 rows, and a load more with 0 rows leaves the list as it is. For
        // example, 12 rows keep load more on, while 7 rows or none turn it off.
        final int size = beanList == null ? 0 : beanList.size();
        if (isRefresh) {
            adapter.setNewData(beanList);
        } else if (size > 0) {
            adapter.addData(beanList);
        }
        swipeToLoadLayout.setEnableLoadMore(size >= 12);
        showEmpty();
    }

    private void showEmpty() {
        // Judged on the adapter's whole data after the change, not on the page just loaded.
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
