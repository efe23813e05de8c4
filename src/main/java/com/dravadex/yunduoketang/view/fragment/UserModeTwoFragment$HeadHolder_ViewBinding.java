/*
 * Wires the header views of UserModeTwoFragment.HeadHolder: six fields are filled from the header
 * layout, and four clickable areas get debounced listeners. One listener leads to onHeadViewClick;
 * the other three lead to toNextPageWithRequireLogin, which tells them apart by view id. This
 * class implements Unbinder directly, with no superclass to chain to. unbind clears the fields,
 * detaches the listeners and throws if it is called twice.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserModeTwoFragment$HeadHolder_ViewBinding implements Unbinder {
  private UserModeTwoFragment.HeadHolder target;

  private View loginLayoutView;
  private View myOrderView;
  private View myFavoriteView;
  private View myMsgView;

  public UserModeTwoFragment$HeadHolder_ViewBinding(final UserModeTwoFragment.HeadHolder target,
      View source) {
    this.target = target;

    target.mLoginPicture = Utils.findRequiredViewAsType(source, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
    target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
    // toolbar_setting uses plain findViewById, so it is null when the header layout lacks that id;
    // HeadHolder checks for this before attaching its listener.
    target.toolbar_setting = source.findViewById(R.id.toolbar_setting);
    target.tv_mymsg = Utils.findRequiredViewAsType(source, R.id.tv_mymsg, "field 'tv_mymsg'", TextView.class);
    View view;
    // These four views get no field on the holder; the binding keeps them only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.user_login_layout, "method 'onHeadViewClick'");
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    // The three entries share one handler, which switches on the clicked view's id to pick the
    // activity.
    view = Utils.findRequiredView(source, R.id.li_myorder, "method 'toNextPageWithRequireLogin'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_myfavorite, "method 'toNextPageWithRequireLogin'");
    myFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_mymsg, "method 'toNextPageWithRequireLogin'");
    myMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserModeTwoFragment.HeadHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPicture = null;
    target.user_vip = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.toolbar_setting = null;
    target.tv_mymsg = null;

    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    myFavoriteView.setOnClickListener(null);
    myFavoriteView = null;
    myMsgView.setOnClickListener(null);
    myMsgView = null;
  }
}
