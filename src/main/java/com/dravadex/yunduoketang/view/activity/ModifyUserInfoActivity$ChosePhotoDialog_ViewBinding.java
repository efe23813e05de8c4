/*
 * Routes the photo dialog's take-photo button, cancel button and background touches to the
 * dialog's methods, and detaches them on unbind. This dialog has no choose-picture button. The
 * views come from the decor view of the dialog's window, so binding has to follow setContentView,
 * as the dialog's onCreate does.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifyUserInfoActivity$ChosePhotoDialog_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity.ChosePhotoDialog target;

  private View view2131231160;

  private View view2131231156;

  private View view2131230918;

  public ModifyUserInfoActivity$ChosePhotoDialog_ViewBinding(ModifyUserInfoActivity.ChosePhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserInfoActivity$ChosePhotoDialog_ViewBinding(ModifyUserInfoActivity.ChosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws and the message names takePhoto.
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "method 'takePhoto'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "method 'closeDialog'");
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'onTouch'");
    view2131230918 = view;
    // The touch listener is not debounced, so every event reaches the dialog's onTouch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity.ChosePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, any later unbind call fails at the check above.
    this.target = null;

    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131230918.setOnTouchListener(null);
    view2131230918 = null;
  }
}
