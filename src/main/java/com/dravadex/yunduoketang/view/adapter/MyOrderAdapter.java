/*
 * A RecyclerView adapter that shows one row per OrderBean and also gives a divider decoration its
 * paint, margins and visibility. Callers replace the list with setData or append to it with
 * addData, and both redraw every row. Each Holder reads its order from mDatas at its adapter
 * position. Its setData picks the label, texts and visible pay and invoice controls from the
 * commodity type, pay status, pay price, bill status and pay type. Its click methods pass the
 * order and position to whichever of the three listeners was set through the setters at the
 * bottom. The Activity given to the constructor inflates rows and resolves strings.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.Holder>
	implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
							HorizontalDividerItemDecoration.MarginProvider{
	
	private OnButtonClickListener mOnItemClickListener;
	private OnInvoiceApplyClickListener mOnInvoiceApplyClickListener;
	private OnInvoiceShowClickListener mOnInvoiceShowClickListener;
	/**
	 * Owned by the adapter: setData and addData copy the caller's elements in, so later changes to
	 * the caller's list don't reach the rows until the next call.
	 */
	private ArrayList<OrderBean> mDatas = new ArrayList<>();
	String pkgTitle;
	
	/**
	 * clear runs before addAll, so a null argument throws in addAll and leaves the list empty.
	 */
	public void setData(ArrayList<OrderBean> data){
		mDatas.clear();
		mDatas.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Appends, then redraws the whole list rather than announcing only the inserted range.
	 */
	public void addData(ArrayList<OrderBean> data){
		mDatas.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * name becomes pkgTitle, the prefix shown before package orders in Holder.setData.
	 */
	public MyOrderAdapter(Activity context, String name){
		this.context = context;
		pkgTitle=name;
	}
	
	Activity context;
	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with false lets the row use the parent's layout params while leaving
		// attachment to the RecyclerView.
		return new Holder(context.getLayoutInflater().inflate(R.layout.item_order_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		holder.setData(mDatas.get(position));
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public Paint dividerPaint(int position, RecyclerView parent) {
		// A new Paint is built on each call. The stroke is 15 dp turned into pixels, for example
		// 45 px at density 3.0. With zero margins and shouldHideDivider returning false, every
		// divider spans the full width and is drawn.
		Paint p = new Paint();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		p.setStrokeWidth(displayMetrics.density * 15);
		p.setColor(context.getResources().getColor(R.color.gray_six));
		return p;
	}

	@Override
	public int dividerLeftMargin(int position, RecyclerView parent) {
		return 0;
	}

	@Override
	public int dividerRightMargin(int position, RecyclerView parent) {
		return 0;
	}

	@Override
	public boolean shouldHideDivider(int position, RecyclerView parent) {
		return false;
	}
	
	public class Holder extends RecyclerView.ViewHolder {
		
		@OnClick(R.id.order_item_root)
		void click(){
			OrderBean orderBean = mDatas.get(getAdapterPosition());
			if(orderBean.getPayStatus().equals("未支付")){
				
			}else if(orderBean.getPayStatus().equals("支付失败")){
				
			}
			
		}
		
		@OnClick(R.id.order_pay_cancel)
		void clickCancel(){
			// Forwards only for "未支付" and "支付失败", the same two statuses for which setData shows
			// payLayout, which holds this button.
			OrderBean orderBean = mDatas.get(getAdapterPosition());
			if(orderBean.getPayStatus().equals("未支付") || orderBean.getPayStatus().equals("支付失败")){
				// The listener is optional; the check covers the case where
				// setmOnItemClickListener was never called.
				if(CheckUtil.isNotEmpty(mOnItemClickListener)){
					mOnItemClickListener.onItemClick(cancel, orderBean, getAdapterPosition());
				}
			}
		}
		
		@OnClick(R.id.order_invoice_apply)
		void clickInvoiceaApply(){
			OrderBean orderBean = mDatas.get(getAdapterPosition());
			// Uses the same test as setData for showing the apply button: paid with a price above
			// zero.
			if(orderBean.getPayStatus().equals("支付成功") && orderBean.getPayPrice() > 0){
				if(CheckUtil.isNotEmpty(mOnInvoiceApplyClickListener)){
					mOnInvoiceApplyClickListener.onItemClick(cancel, orderBean, getAdapterPosition());
				}
			}
		}
		
		@OnClick(R.id.order_invoice_show)
		void clickInvoiceaShow(){
			// The status is not checked again here; the show button becomes visible only when a
			// paid order's bill status is "2".
			OrderBean orderBean = mDatas.get(getAdapterPosition());
			
			if(CheckUtil.isNotEmpty(mOnInvoiceShowClickListener)){
				mOnInvoiceShowClickListener.onItemClick(cancel, orderBean, getAdapterPosition());
			}
		}
		
		@BindView(R.id.order_course_name)
		TextView name;
		@BindView(R.id.order_order_num)
		TextView num;
		@BindView(R.id.order_order_time)
		TextView orderTime;
		@BindView(R.id.order_order_money)
		TextView cost;
		@BindView(R.id.order_pay_type)
		TextView type;
		
		//两行支付数据
		@BindView(R.id.order_pay_status)
		TextView status;
		@BindView(R.id.order_pay_time)
		TextView payTime;
		
		//两个按钮
		@BindView(R.id.order_pay_retry)
		Button retry;
		@BindView(R.id.order_pay_cancel)
		Button cancel;
		
		//按钮栏是否显示
		@BindView(R.id.order_pay_layout)
		RelativeLayout payLayout;
		
		//发票行数据
		@BindView(R.id.order_invoice_layout)
		LinearLayout invoiceLayout;
		@BindView(R.id.order_invoice_state)
		TextView invoiceState;
		@BindView(R.id.order_invoice_apply)
		TextView invoiceApply;
		@BindView(R.id.order_invoice_show)
		TextView invoiceShow;
		
		public Holder(View itemView) {
			super(itemView);			
			// Fills the @BindView fields and @OnClick handlers through
			// MyOrderAdapter$Holder_ViewBinding.
			ButterKnife.bind(this, itemView);
		}
		
		/**
		 * Rows are recycled, so every view whose visibility changes in a branch below is first
		 * reset to a default at the top. Without that reset, an earlier order's buttons would stay
		 * on the row.
		 */
		public void setData(OrderBean orderBean){
			//订单信息
			String commditityName = "";
			// The constant comes first, so a null commodity type matches nothing and leaves the
			// prefix empty. The match ignores case: "commodity_package" with pkgTitle "套餐" gives
			// "套餐:".
			if("COMMODITY_CLASS".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "课程:";
			}else if("COMMODITY_PACKAGE".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = pkgTitle+":";
			}else if("MEMBER".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "会员:";
			}else if("INTEGRAL".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "积分:";
			}else if("COMMODITY_CLASS_REBUY".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "课程重复购买:";
			}else if("COMMODITY_EXAM_PAY".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "付费批阅:";
			}else if("COMMODITY_FAQ".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "一对一答疑:";
			}else if("COMMODITY_LESSON".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "课时:";
			}else if("YUER".equalsIgnoreCase(orderBean.getCommdityType())){
				commditityName = "余额:";
			}
			// An unrecognised type shows the commodity name with no prefix.
			name.setText(commditityName+orderBean.getCommodityName());
			num.setText(context.getString(R.string.order_order_num, orderBean.getOrderNum()));
			orderTime.setText(context.getString(R.string.order_order_time, orderBean.getOrderTime()));
			cost.setText(context.getString(R.string.order_order_money, CommonUtil.covertYuanToString(orderBean.getPayPrice())));
			
			// The type line is hidden for every order.
			type.setVisibility(View.GONE);
			
			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceApply.setVisibility(View.GONE);
			invoiceShow.setVisibility(View.GONE);
			// Default invoice state "未开票". Only the "支付成功" branch below hides the invoice row or
			// overwrites this text, so rows with other statuses keep it.
			invoiceState.setText(Html.fromHtml(String.format(context.getString(R.string.invoice_state_failed), "未开票")));
			
			//状态信息
			if(orderBean.getPayStatus().equals("支付成功")){
				//成功
				retry.setText(context.getString(R.string.order_pay_success));
				retry.setTextColor(CommonUtil.getColor(R.color.green));
				// For "支付成功", the pay buttons are hidden and the invoice row depends on price,
				// bill status and pay type.
				status.setText(Html.fromHtml(String.format(context.getString(R.string.order_pay_status_successed), orderBean.getPayStatus())));
				//隐藏操作栏
				payLayout.setVisibility(View.GONE);
				
				//开票信息栏
				if(orderBean.getPayPrice() > 0){
					// A null or empty bill status shows the apply button, unless pay type is
					// "PAY_TYPE_OFFLINE", which hides the whole invoice row.
					if(orderBean.getBillStatus() == null || "".equals(orderBean.getBillStatus())){
						//未开票窗口
						invoiceApply.setText(context.getString(R.string.invoice_apply));
						if("PAY_TYPE_OFFLINE".equals(orderBean.getPayType())){
							invoiceLayout.setVisibility(View.GONE);
						}else{
							invoiceApply.setVisibility(View.VISIBLE);
						}
					}else{
						// Bill status "22", "24" or "11" shows "已退回" and an apply-again button,
						// with the same offline exception. "2" shows "开票完成" and the show button.
						// Any other non-empty value shows "审核中" with neither button.
						if("22".equals(orderBean.getBillStatus()) || "24".equals(orderBean.getBillStatus()) || "11".equals(orderBean.getBillStatus())){
							invoiceState.setText(Html.fromHtml(String.format(context.getString(R.string.invoice_state_successed), "已退回")));
							invoiceApply.setText(context.getString(R.string.invoice_again));
							if("PAY_TYPE_OFFLINE".equals(orderBean.getPayType())){
								invoiceLayout.setVisibility(View.GONE);
							}else{
								invoiceApply.setVisibility(View.VISIBLE);
							}
						}else if("2".equals(orderBean.getBillStatus())){
							invoiceState.setText(Html.fromHtml(String.format(context.getString(R.string.invoice_state_successed), "开票完成")));
							//已开票窗口
							invoiceShow.setVisibility(View.VISIBLE);
						}else{
							invoiceState.setText(Html.fromHtml(String.format(context.getString(R.string.invoice_state_failed), "审核中")));
						}
					}
				}else{
					// Paid orders with a price of zero or less get no invoice row.
					invoiceLayout.setVisibility(View.GONE);
				}
			}else if(orderBean.getPayStatus().equals("汇款中")){
				//汇款状态
				retry.setText(context.getString(R.string.order_pay_retry));
				retry.setTextColor(CommonUtil.getColor(R.color.green));
				// "汇款中" and any unrecognised status hide payLayout; only "支付失败" and "未支付" show it.
				// All of these set the same retry text and colour.
				status.setText(Html.fromHtml(String.format(context.getString(R.string.order_pay_status_unpay), orderBean.getPayStatus())));
				//隐藏操作栏
				payLayout.setVisibility(View.GONE);
			}else if(orderBean.getPayStatus().equals("支付失败")){
				//失败
				retry.setText(context.getString(R.string.order_pay_retry));
				retry.setTextColor(CommonUtil.getColor(R.color.green));
				status.setText(Html.fromHtml(String.format(context.getString(R.string.order_pay_status_unpay), orderBean.getPayStatus())));
				//显示操作栏
				payLayout.setVisibility(View.VISIBLE);
			}else if(orderBean.getPayStatus().equals("未支付")){
				//未支付
				retry.setText(context.getString(R.string.order_pay_retry));
				retry.setTextColor(CommonUtil.getColor(R.color.green));
				status.setText(Html.fromHtml(String.format(context.getString(R.string.order_pay_status_unpay), orderBean.getPayStatus())));
				//显示操作栏
				payLayout.setVisibility(View.VISIBLE);
			}else{
				//重新支付
				retry.setText(context.getString(R.string.order_pay_retry));
				retry.setTextColor(CommonUtil.getColor(R.color.green));
				status.setText(Html.fromHtml(String.format(context.getString(R.string.order_pay_status_unpay), orderBean.getPayStatus())));
				//隐藏操作栏
				payLayout.setVisibility(View.GONE);
			}
			// An empty getPayTimeStr hides the pay-time line; otherwise the text is built from
			// getPayTime.
			if(CheckUtil.isEmpty(orderBean.getPayTimeStr())){
				payTime.setVisibility(View.GONE);
			}else{
				payTime.setText(context.getString(R.string.order_pay_time, orderBean.getPayTime()));
				payTime.setVisibility(View.VISIBLE);
			}
			
		}
		
	}

	public void setmOnItemClickListener(OnButtonClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void setmOnInvoiceApplyClickListener(OnInvoiceApplyClickListener mOnInvoiceApplyClickListener) {
		this.mOnInvoiceApplyClickListener = mOnInvoiceApplyClickListener;
	}

	public void setmOnInvoiceShowClickListener(OnInvoiceShowClickListener mOnInvoiceShowClickListener) {
		this.mOnInvoiceShowClickListener = mOnInvoiceShowClickListener;
	}

	/**
	 * The three interfaces share one signature, but each is a separate type so each click kind has
	 * its own listener slot.
	 */
	public interface OnButtonClickListener{
		void onItemClick(View view, OrderBean orderBean, int positio);
	}
	
	public interface OnInvoiceApplyClickListener{
		void onItemClick(View view, OrderBean orderBean, int positio);
	}
	
	public interface OnInvoiceShowClickListener{
		void onItemClick(View view, OrderBean orderBean, int positio);
	}
}
