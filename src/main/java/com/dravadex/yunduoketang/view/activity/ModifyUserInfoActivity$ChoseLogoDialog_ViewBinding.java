/*
 * Connects the logo dialog's take-photo, choose-picture and cancel buttons and its background view
 * to the dialog's own methods, and removes those listeners again on unbind. The one-argument
 * constructor looks the views up under the decor view of the dialog's window, so they only exist
 * once the dialog has set its content; the dialog binds in onCreate right after setContentView.
 * Each view is kept in a field only so that unbind can detach its listener.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity.ChoseLogoDialog target;

  private View view2131231160;

  private View view2131231157;

  private View view2131231156;

  private View view2131230918;

  public ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding(ModifyUserInfoActivity.ChoseLogoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding(ModifyUserInfoActivity.ChoseLogoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the quoted method name only
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "method 'takePhoto'");
    view2131231160 = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap calls takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "method 'chosePicture'");
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePicture();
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
    // The dialog's onTouch return value decides whether the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity.ChoseLogoDialog target = this.target;
    // Clearing target before the views makes a second unbind throw here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131230918.setOnTouchListener(null);
    view2131230918 = null;
  }
}
