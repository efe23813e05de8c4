/*
 * Binds the views of a UserModeOneFragment layout to the fragment's fields and routes clicks on
 * three of them to its onViewClick, then undoes all of it in unbind. The constructor looks up each
 * id in the source view through ButterKnife's Utils, which throw if a required view is absent or
 * of the wrong type. It also keeps the three clickable views in its own fields so unbind can
 * detach their listeners. The superclass binding runs first in the constructor and last in unbind,
 * so its bindings wrap this class's. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserModeOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private UserModeOneFragment target;

  /**
   * Kept only so unbind can remove the click listener; the target field holds the same view cast
   * to TextView.
   */
  private View settingView;
  private View logoutLayoutView;
  private View loginLayoutView;

  public UserModeOneFragment_ViewBinding(final UserModeOneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRl_top'", RelativeLayout.class);
    // The description string is what the lookup puts in its error message when the view is
    // missing.
    View view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'mSetting' and method 'onViewClick'");
    target.mSetting = Utils.castView(view, R.id.toolbar_setting, "field 'mSetting'", TextView.class);
    settingView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_logout_layout, "field 'mLogoutLayout' and method 'onViewClick'");
    target.mLogoutLayout = Utils.castView(view, R.id.user_logout_layout, "field 'mLogoutLayout'", LinearLayout.class);
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // mLogin only gets a field; no listener is attached here, so its clicks are not routed through
    // this binding.
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.user_logout_login_btn, "field 'mLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_login_layout, "field 'mLoginLayout' and method 'onViewClick'");
    target.mLoginLayout = Utils.castView(view, R.id.user_login_layout, "field 'mLoginLayout'", LinearLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLoginPicture = Utils.findRequiredViewAsType(source, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
    target.mHasCourse = Utils.findRequiredViewAsType(source, R.id.user_today_is_course, "field 'mHasCourse'", TextView.class);
    target.mTodayCourse = Utils.findRequiredViewAsType(source, R.id.user_today_course, "field 'mTodayCourse'", LinearLayout.class);
    target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_my_list, "field 'mUserList'", RecyclerView.class);
    target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserModeOneFragment target = this.target;
    // Guards against a second unbind, which would otherwise work on the views already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl_top = null;
    target.mSetting = null;
    target.mLogoutLayout = null;
    target.mLogin = null;
    target.mLoginLayout = null;
    target.mLoginPicture = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.mHasCourse = null;
    target.mTodayCourse = null;
    target.mUserList = null;
    target.user_vip = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the fragment.
    settingView.setOnClickListener(null);
    settingView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;

    super.unbind();
  }
}
