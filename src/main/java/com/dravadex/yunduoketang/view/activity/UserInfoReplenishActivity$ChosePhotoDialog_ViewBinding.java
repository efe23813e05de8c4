/*
 * Binds the photo-choice dialog's three views to its handlers and releases them again. The
 * constructor finds each required view under the given root. It wires two debounced clicks to
 * takePhoto and closeDialog and a touch listener to onTouch. It keeps each view so that unbind can
 * detach its listener.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class UserInfoReplenishActivity$ChosePhotoDialog_ViewBinding implements Unbinder {
  private UserInfoReplenishActivity.ChosePhotoDialog target;

  private View takePhotoView;

  private View cancelView;

  private View backGroundView;

  public UserInfoReplenishActivity$ChosePhotoDialog_ViewBinding(UserInfoReplenishActivity.ChosePhotoDialog target) {
    // With no root given, the dialog window's decor view is searched, so the dialog's content must
    // already be set, as its onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoReplenishActivity$ChosePhotoDialog_ViewBinding(final UserInfoReplenishActivity.ChosePhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "method 'takePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "method 'closeDialog'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'onTouch'");
    backGroundView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already cleared and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backGroundView.setOnTouchListener(null);
    backGroundView = null;
  }
}
