/*
 * Binds the views of MeetDetailFragment to their fields by id. The constructor looks up each
 * required view, casts it, stores it in the target and routes clicks on tv_more_member to
 * viewClick through a debouncing listener. unbind reverses this by clearing every field and the
 * click listener, then calls the superclass, and it throws if the bindings were already cleared.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class MeetDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MeetDetailFragment target;

  /**
   * Kept so unbind can detach the click listener after the target field is cleared.
   */
  private View tvMoreMemberView;

  public MeetDetailFragment_ViewBinding(MeetDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type; the description string names
    // the field in the error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.li_member = Utils.findRequiredViewAsType(source, R.id.li_member, "field 'li_member'", LinearLayout.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.course_detail_describe, "field 'mDescribe'", X5WebView.class);
    // This view is looked up once and serves both the field and the click handler, so the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.tv_more_member, "field 'tv_more_member' and method 'viewClick'");
    target.tv_more_member = Utils.castView(view, R.id.tv_more_member, "field 'tv_more_member'", TextView.class);
    tvMoreMemberView = view;
    // The debouncing listener drops rapid repeat clicks before calling viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_desc_buy_info = Utils.findRequiredViewAsType(source, R.id.tv_desc_buy_info, "field 'tv_desc_buy_info'", TextView.class);
    target.tv_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'tv_desc_price'", TextView.class);
    target.sb_valid_time = Utils.findRequiredViewAsType(source, R.id.sb_valid_time, "field 'sb_valid_time'", SuperButton.class);
    target.signUp_valid_time = Utils.findRequiredViewAsType(source, R.id.signUp_valid_time, "field 'signUp_valid_time'", SuperButton.class);
    target.study_valid_time = Utils.findRequiredViewAsType(source, R.id.study_valid_time, "field 'study_valid_time'", SuperButton.class);
    target.emptyHintView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyHintView'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    MeetDetailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tvName = null;
    target.recyclerview = null;
    target.li_member = null;
    target.mDescribe = null;
    target.tv_more_member = null;
    target.tv_desc_buy_info = null;
    target.tv_desc_price = null;
    target.sb_valid_time = null;
    target.signUp_valid_time = null;
    target.study_valid_time = null;
    target.emptyHintView = null;

    // Detaches the listener so the view no longer refers back to the fragment.
    tvMoreMemberView.setOnClickListener(null);
    tvMoreMemberView = null;

    // Runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
