/*
 * Renders each membership level as a row with icon, name, discount text and how the level is
 * obtained. When levels are bought rather than earned, the row lists one purchase entry per cmld
 * item, each with a price and a buy button. The button wording and the membership type sent to
 * PayNewActivity depend on whether the user is a member (isVip == 1) and whether the row's id
 * equals userMemberId. A user id of -1 at click time opens login instead of payment. config is
 * shared by all rows.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;

import java.util.List;

public class VipAreaAdpater extends BaseQuickAdapter<VipAreabBean.CompanyMemberLevelAndLevelDetial, BaseViewHolder> {

    /**
     * Recomputed from isVip on every convert call, so the constructor value lasts only until the
     * first row is bound.
     */
    boolean userIsVip = false;
    Context context;
    VipAreabBean.CompanyMemberConfig config;
    int userMemberId;
    /**
     * convert reads this each time a row is bound, so a value set through setIsVip shows once rows
     * are rebound.
     */
    public int isVip;

    public VipAreaAdpater(Context context, int isVip, int userMemberId, VipAreabBean.CompanyMemberConfig config, List<VipAreabBean.CompanyMemberLevelAndLevelDetial> data) {
        super(R.layout.item_vip_area, data);
        this.config = config;
        this.userMemberId = userMemberId;
        this.context = context;
        this.isVip = isVip;
        if (isVip == 1) {
            userIsVip = true;
        } else {
            userIsVip = false;
        }

    }


    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipAreabBean.CompanyMemberLevelAndLevelDetial bean) {
        ImageView imgSectionIcon = helper.getView(R.id.img_section_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrivilege = helper.getView(R.id.tv_privilege);
        TextView tvConsumption = helper.getView(R.id.tv_consumption);
        LinearLayout liItems = helper.getView(R.id.li_items);
        Glide.with(context).load(CommonUtil.getImageUrl(bean.getIco())).into(imgSectionIcon);
        TextViewUtils.setText(tvName, bean.getVipName());
        // A discount of 0 shows the free text; any other value is shown as-is before 折, so 8 reads
        // 部分课程8折.
        if (bean.getDiscount() == 0) {
            TextViewUtils.setText(tvPrivilege, "优惠：部分课程免费");
        } else {
            TextViewUtils.setText(tvPrivilege, "优惠：部分课程" + bean.getDiscount() + "折");
        }
        // openWay 1 always shows the red contact-administrator note; otherwise the spending note
        // is visible only when becomeMember is 1.
        if (bean.getOpenWay() == 1) {
            helper.setVisible(R.id.tv_consumption, true);
            tvConsumption.setTextColor(CommonUtil.getColor(R.color.red));
            TextViewUtils.setText(tvConsumption, "开通此会员需要联系管理员");
        } else {
            tvConsumption.setTextColor(CommonUtil.getColor(R.color.text_black));
            helper.setVisible(R.id.tv_consumption, config.getBecomeMember() == 1);
            TextViewUtils.setText(tvConsumption, "累积消费" + bean.getConsumption() + "元，即可成为" + bean.getVipName());
        }

        //仅当becomeMember为0、cmld不为空且openWay不是1时展示items列表
        userIsVip = isVip == 1 ? true : false;
        // Any one of these three conditions hides the purchase list.
        if (config.getBecomeMember() != 0 || !CheckUtil.isNotEmpty(bean.getCmld()) || bean.getOpenWay() == 1) {
            liItems.setVisibility(View.GONE);
        } else {
            liItems.setVisibility(View.VISIBLE);
            // Rows are recycled, so entries from an earlier binding are removed first; without
            // this a rebound row would repeat its items.
            liItems.removeAllViews();
            boolean thisVip;
            // thisVip marks the level the user currently holds.
            if (bean.getId() == userMemberId) {
                thisVip = true;
            } else {
                thisVip = false;
            }
            String buyText;

            String buy_membertype;
            // A member on this level gets 续费 with xx, a member on another level gets 升级 with sj,
            // and a non-member gets 去开通 with gm on every level.
            if (userIsVip) {//是会员

                if (!thisVip) {
                    buyText = "升级";
                    buy_membertype = "sj";
                } else {
                    buyText = "续费";
                    buy_membertype = "xx";
                }
            } else {//不是会员
                buyText = "去开通";
                buy_membertype = "gm";
            }

            for (VipAreabBean.Cmld cmld : bean.getCmld()) {
                // Inflated without a parent, then appended to liItems at the end of the loop body.
                View item = View.inflate(context, R.layout.item_vip_area_item, null);
                TextView tv_cmld_name = item.findViewById(R.id.tv_cmld_name);
                TextView tvPrice = item.findViewById(R.id.tv_price);

                Button btBuy = item.findViewById(R.id.bt_buy);
                TextViewUtils.setText(tv_cmld_name, cmld.getName());
                // A price of 0 shows 免费 in the free colour; otherwise
                // CommonUtil.covertYuanToString formats it after the ￥ sign.
                if (cmld.getPrice() == 0) {
                    tvPrice.setText("免费");
                    tvPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                } else {
                    tvPrice.setText("￥" + CommonUtil.covertYuanToString(cmld.getPrice()));
                    tvPrice.setTextColor(CommonUtil.getColor(R.color.price_color));
                }
                CommonUtil.setGradientDrawable(btBuy,R.color.blue);
                btBuy.setText(buyText);
                btBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login state is checked when the button is tapped, not when the row
                        // is bound, so logging in after the list is drawn lets the same button
                        // reach payment.
                        if (Setting.getInstance(context).getUserId() == -1) {
                            ModeController.startLogin(context);
                        } else {
                            Intent intent = new Intent(context, PayNewActivity.class);
                            // The cmld item's id goes both under PAY_KEY_MEMBERID and as comId,
                            // alongside the membership type picked for this row.
                            intent.putExtra(Common.PAY_KEY_MEMBERID, cmld.getId());
                            intent.putExtra("comId", cmld.getId());
                            intent.putExtra(Common.PAY_KEY_MEMBERTYPE, buy_membertype);
                            context.startActivity(intent);
                        }


                    }
                });
                liItems.addView(item);
            }
        }
    }

}
