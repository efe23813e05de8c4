/*
 * Connects ModifyUserInfoActivity's view fields and click handlers to the views under a root view,
 * then disconnects them when the screen goes away. The constructor looks up each required view by
 * id and casts it to its field's type. For each tappable row it also installs a
 * DebouncingOnClickListener that calls the matching target method, and keeps that view in a
 * private field. unbind is meant to run once after construction: it nulls the target's view fields
 * and removes every stored listener, and a second call throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

/**
 * Holds the activity until unbind runs; a null value here means the bindings were already cleared.
 */
public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * The toolbar back view, kept so unbind can detach its listener. Each View field below does the
   * same for one tappable row.
   */
  private View view2131297082;

  private View view2131296775;

  private View view2131296655;

  private View view2131296431;

  private View view2131296752;

  private View view2131296440;

  private View view2131296522;

  private View view2131296530;

  private View view2131296589;

  private View view2131296580;

  private View view2131296477;

  private View view2131296611;

  private View view2131296273;

  private View view2131297096;

  private View view2131297101;

  private View view2131297103;

  /**
   * Uses the activity window's decor view as the root. The content view must already be set, or
   * the required lookups below fail.
   */
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup passes a description string that Utils puts in the error it raises when the id is
   * absent or the view has another type. Any missing view therefore aborts binding at that point.
   */
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // mTitle gets no click handler, so it is found and cast in one step and no View is kept for
    // unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Tappable views are first looked up untyped, so the same View instance can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view2131297082 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mUserLogoImage = Utils.findRequiredViewAsType(source, R.id.userInfo_logo_image, "field 'mUserLogoImage'", ImageView.class);
    target.mUserPhotoImage = Utils.findRequiredViewAsType(source, R.id.userInfo_photo_image, "field 'mUserPhotoImage'", ImageView.class);
    // The account row is bound as a UserInfoView with no listener, so this binding never makes it
    // tappable.
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.userInfo_account_layout, "field 'mAccountName'", UserInfoView.class);
    view = Utils.findRequiredView(source, R.id.userInfo_nick_layout, "field 'mNickName' and method 'nick'");
    target.mNickName = Utils.castView(view, R.id.userInfo_nick_layout, "field 'mNickName'", UserInfoView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nick();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_sign_layout, "field 'mSignText' and method 'sign'");
    target.mSignText = Utils.castView(view, R.id.userInfo_sign_layout, "field 'mSignText'", UserInfoView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_email_layout, "field 'mEmailText' and method 'email'");
    target.mEmailText = Utils.castView(view, R.id.userInfo_email_layout, "field 'mEmailText'", UserInfoView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cardnumber_layout, "field 'mCardNumber' and method 'cardNo'");
    target.mCardNumber = Utils.castView(view, R.id.userInfo_cardnumber_layout, "field 'mCardNumber'", UserInfoView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_mobile_layout, "field 'mMobile' and method 'mobile'");
    target.mMobile = Utils.castView(view, R.id.userInfo_mobile_layout, "field 'mMobile'", UserInfoView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobile();
      }
    });
    // mServicephone is typed as a TextView rather than a UserInfoView, and no handler is attached
    // to it.
    target.mServicephone = Utils.findRequiredViewAsType(source, R.id.userInfo_servicephone_layout, "field 'mServicephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userInfo_name_layout, "field 'mNameText' and method 'name'");
    target.mNameText = Utils.castView(view, R.id.userInfo_name_layout, "field 'mNameText'", UserInfoView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_workunits_layout, "field 'mWorkUnitsText' and method 'workunits'");
    target.mWorkUnitsText = Utils.castView(view, R.id.userInfo_workunits_layout, "field 'mWorkUnitsText'", UserInfoView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workunits();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_workunits_location_layout, "field 'mWorkUnitsLocationText' and method 'workunitsLocation'");
    target.mWorkUnitsLocationText = Utils.castView(view, R.id.userInfo_workunits_location_layout, "field 'mWorkUnitsLocationText'", UserInfoView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workunitsLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_education_layout, "field 'mEducationCodeText' and method 'user_education'");
    target.mEducationCodeText = Utils.castView(view, R.id.userInfo_education_layout, "field 'mEducationCodeText'", UserInfoView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_education();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_employment_layout, "field 'mEmploymentYearsText' and method 'user_employment'");
    target.mEmploymentYearsText = Utils.castView(view, R.id.userInfo_employment_layout, "field 'mEmploymentYearsText'", UserInfoView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_employment();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_major_layout, "field 'mMajorText' and method 'user_major'");
    target.mMajorText = Utils.castView(view, R.id.userInfo_major_layout, "field 'mMajorText'", UserInfoView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_major();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_address_layout, "field 'mAddressText' and method 'address'");
    target.mAddressText = Utils.castView(view, R.id.userInfo_address_layout, "field 'mAddressText'", UserInfoView.class);
    view2131296273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    // lineView is stored as a plain View with no cast and no listener.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // This layout and the two that follow are bound only to methods. No target field is set for
    // them, so the private View fields are the only references that unbind can use to remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.userInfo_modify_logo_layout, "method 'modifyLogo'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_modify_photo_layout, "method 'modifyPhoto'");
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_other_layout, "method 'other'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
  }

  /**
   * Fails with IllegalStateException on a second call, because the first call already set target
   * to null.
   */
  @Override
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views it no longer owns after
    // unbinding.
    target.mTitle = null;
    target.mBack = null;
    target.mUserLogoImage = null;
    target.mUserPhotoImage = null;
    target.mAccountName = null;
    target.mNickName = null;
    target.mSignText = null;
    target.mEmailText = null;
    target.mCardNumber = null;
    target.mMobile = null;
    target.mServicephone = null;
    target.mNameText = null;
    target.mWorkUnitsText = null;
    target.mWorkUnitsLocationText = null;
    target.mEducationCodeText = null;
    target.mEmploymentYearsText = null;
    target.mMajorText = null;
    target.mAddressText = null;
    target.lineView = null;

    // Each anonymous listener captures target. Clearing them stops these views from holding the
    // activity after unbind, and nulling the fields releases the views themselves.
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296273.setOnClickListener(null);
    view2131296273 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
  }
}
