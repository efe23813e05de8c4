/*
 * Shows one order list filtered by pay status, 12 a page. First display, every later display and
 * pull to refresh call refresh(), which is load(true), and load more calls load(false). load
 * changes the list and mNextRequestPage only on a zero flag. Cancelling passes a confirm dialog
 * and then an ORDER_ABOLISHORDER request; on success the list reloads from page 1 and the
 * activity's getOrderCount is called. The package title handed to MyOrderAdapter is read from the
 * local SysConfigService store when the view is built.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MyInvoiceActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.adapter.MyOrderAdapter;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of my orders ("" all, PAY_SUCCESS paid, PAY_NON not paid), 12 a page. An unpaid order
 * can be cancelled; a paid one leads to applying for its invoice, or applying again.
 */
public class MyOrderFragment extends BaseFragment {

    /**
     * Set only by newInstance; supplies the context, mDaoSession, mNetManager, getOrderCount and
     * the invoice launch.
     */
    MyOrderActivity activity;
    /**
     * Sent unchanged as the payStatus request field.
     */
    String payStatus;

    RecyclerView mList;
    TextView emptyView;
    SmartRefreshLayout swipeToLoadLayout;
    MyOrderAdapter adapter;
    /**
     * Next page for load more; a refresh of page 1 sets it to 2.
     */
    private int mNextRequestPage = 1;

    public static MyOrderFragment newInstance(MyOrderActivity activity, String payStatus) {
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.activity = activity;
        fragment.payStatus = payStatus;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_list);
        mList = mContentView.findViewById(R.id.swipe_target);
        emptyView = mContentView.findViewById(R.id.list_empty);
        emptyView.setText(R.string.order_empty);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        // The package title defaults to the coursepackage string; the first service config's
        // package name replaces it.
        String pkgTitle = activity.getString(R.string.coursepackage);
        // loadAll reads every stored config row, but only the first is used.
        List<SysConfigService> configServices = activity.mDaoSession.getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(configServices)) {
            pkgTitle = configServices.get(0).getServiceClassPackageName();
        }
        // The adapter also serves as all three arguments of the divider decoration.
        adapter = new MyOrderAdapter(activity, pkgTitle);
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.addItemDecoration(new HorizontalDividerItemDecoration(adapter, adapter, adapter));
        mList.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> refresh());
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> load(false));
        // Every cancel the adapter reports goes through askCancel's dialog before any request is
        // made.
        adapter.setmOnItemClickListener((view, orderBean, position) -> askCancel(orderBean));
        // An invoice tap goes straight to applyInvoice, with no dialog.
        adapter.setmOnInvoiceApplyClickListener((view, orderBean, position) -> applyInvoice(orderBean));
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        refresh();
    }

    /**
     * Shown again, e.g. from another tab: its changes show here too.
     */
    @Override
    public void onUserVisible() {
        refresh();
    }

    @Override
    public void onUserInvisible() {

    }

    public void refresh() {
        load(true);
    }

    /**
     * Started by the activity, as MyOrderActivity.onActivityResult refreshes on its own request
     * code only. billId goes only with an order that has a bill: applying again.
     */
    private void applyInvoice(OrderBean bean) {
        Intent intent = new Intent(activity, MyInvoiceActivity.class);
        intent.putExtra("commodityName", bean.getCommodityName());
        intent.putExtra("payPrice", bean.getPayPrice());
        intent.putExtra("orderId", bean.getId());
        // A billId of 0 counts as no bill.
        if (bean.getBillId() != 0) {
            intent.putExtra("billId", bean.getBillId());
        }
        activity.startActivityForResult(intent, 54321);
    }

    private void askCancel(OrderBean bean) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setText("提示", "确定取消该订单吗？")
                .setOnCancelClick(v -> dialog.dismiss())
                .setOnclick(v -> {
                    dialog.dismiss();
                    // The request is sent only from the confirm button; the cancel button just
                    // closes the dialog.
                    cancelOrder(bean);
                });
        dialog.show();
    }

    private void cancelOrder(OrderBean bean) {
        // Sends the token, user id and order id; only the flag and msg of the reply are read.
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance(activity).getToken());
        object.addProperty("userId", Setting.getInstance(activity).getUserId());
        object.addProperty("orderId", bean.getId());
        activity.mNetManager.getApiData(UrlList.ORDER_ABOLISHORDER, object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult result = JsonUtil.json2Bean(response.body(), YunduoApiResult.class);
                        if (result.getFlag() == 0) {
                            // Page 1 is reloaded so the list shows the server's current orders,
                            // then the activity's getOrderCount is called.
                            refresh();
                            activity.getOrderCount();
                        } else {
                            // A nonzero flag shows the message and leaves the list as it is.
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * A refresh asks for page 1 and replaces the list; a load more appends the next page. Fewer
     * than 12 rows is the last page.
     */
    private void load(final boolean isRefresh) {
        // A refresh always asks for page 1; a load more asks for the stored next page.
        final int page = isRefresh ? 1 : mNextRequestPage;
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance(activity).getToken());
        object.addProperty("userId", Setting.getInstance(activity).getUserId());
        object.addProperty("schoolId", Setting.getInstance(activity).getSchoolId());
        object.addProperty("payStatus", payStatus);
        object.addProperty("page", page);
        object.addProperty("pageSize", 12);
        activity.mNetManager.getApiData(UrlList.ORDER_QUERYMYORDER, object, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Both indicators end before the reply is checked, so a failed reply still
                        // stops them.
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                        YunduoApiListResult<OrderBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<OrderBean>>() {
                                });
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        // Example: after a refresh of page 1 the next load more asks for page 2,
                        // then page 3.
                        mNextRequestPage = page + 1;
                        // Null data becomes an empty list, so a refresh empties the list and a
                        // load more adds nothing.
                        ArrayList<OrderBean> orders = result.getData() == null ? new ArrayList<>() : new ArrayList<>(result.getData());
                        if (isRefresh) {
                            adapter.setData(orders);
                        } else {
                            adapter.addData(orders);
                        }
                        // A page of 12 keeps load more on; 11 or fewer, including none, turn it
                        // off.
                        swipeToLoadLayout.setEnableLoadMore(orders.size() >= 12);
                        // Judged on the adapter's item count after the change, so an empty load
                        // more page keeps a filled list visible.
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        swipeToLoadLayout.finishRefresh();
                        // A network error keeps the list and the page number as they were.
                        swipeToLoadLayout.finishLoadMore();
                        noticeError(activity.getString(R.string.network_error));
                    }
                });
    }
}
