/*
 * Connects a user info completion screen's layout to its activity: seven UserInfoView rows and a
 * button are stored in activity fields and routed to no-argument click handlers. Plain fields also
 * receive a title, a service phone text, a progress bar and a container view. The constructor
 * wires everything at once, and unbind clears the activity's fields and detaches every listener it
 * attached.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

public class UserInfoReplenishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any later unbind throw.
     */
    private UserInfoReplenishActivity target;

    /**
     * Kept only so unbind can detach listeners after the activity's fields have already been
     * cleared.
     */
    private View view2131297769;
    private View view2131297736;
    private View view2131297780;
    private View view2131297781;
    private View view2131297735;
    private View view2131297765;
    private View view2131297766;
    private View view2131296547;

    /**
     * Looks views up from the window's decor view, so it needs the content view to be set already.
     * Any id it cannot find makes the constructor throw.
     */
    public UserInfoReplenishActivity_ViewBinding(UserInfoReplenishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoReplenishActivity_ViewBinding(final UserInfoReplenishActivity target, View source) {
        this.target = target;

        View view;
        // Each of the seven rows is stored and gets its own handler. The handlers take no
        // arguments, so each one is tied to a single row rather than inspecting the clicked view.
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_name_layout, "field 'mNameText' and method 'name'");
        target.mNameText = Utils.castView(view, R.id.userInfo_replenish_name_layout, "field 'mNameText'", UserInfoView.class);
        view2131297769 = view;
        // Debouncing keeps a fast double tap from calling the row's handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.name();
            }
        });
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_cardnumber_layout, "field 'mCardNumber' and method 'cardNo'");
        target.mCardNumber = Utils.castView(view, R.id.userInfo_replenish_cardnumber_layout, "field 'mCardNumber'", UserInfoView.class);
        view2131297736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardNo();
            }
        });
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_workunits_layout, "field 'mWorkUnitsText' and method 'workunits'");
        target.mWorkUnitsText = Utils.castView(view, R.id.userInfo_replenish_workunits_layout, "field 'mWorkUnitsText'", UserInfoView.class);
        view2131297780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.workunits();
            }
        });
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_workunits_location_layout, "field 'mWorkUnitsLocationText' and method 'workunitsLocation'");
        target.mWorkUnitsLocationText = Utils.castView(view, R.id.userInfo_replenish_workunits_location_layout, "field 'mWorkUnitsLocationText'", UserInfoView.class);
        view2131297781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.workunitsLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_education_layout, "field 'mEducationCodeText' and method 'user_education'");
        target.mEducationCodeText = Utils.castView(view, R.id.userInfo_replenish_education_layout, "field 'mEducationCodeText'", UserInfoView.class);
        view2131297735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user_education();
            }
        });
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_employment_layout, "field 'mEmploymentYearsText' and method 'user_employment'");
        target.mEmploymentYearsText = Utils.castView(view, R.id.userInfo_replenish_employment_layout, "field 'mEmploymentYearsText'", UserInfoView.class);
        view2131297765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user_employment();
            }
        });
        view = Utils.findRequiredView(source, R.id.userInfo_replenish_major_layout, "field 'mMajorText' and method 'user_major'");
        target.mMajorText = Utils.castView(view, R.id.userInfo_replenish_major_layout, "field 'mMajorText'", UserInfoView.class);
        view2131297766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user_major();
            }
        });
        // The title and the service phone view are only stored, with no click handling.
        // findRequiredViewAsType throws if either is missing or is not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.user_dialog_title, "field 'mTitle'", TextView.class);
        target.mServicephone = Utils.findRequiredViewAsType(source, R.id.userInfo_replenish_servicephone_layout, "field 'mServicephone'", TextView.class);
        // The confirm button is stored as mButton, and each click calls buttonClick().
        view = Utils.findRequiredView(source, R.id.user_dialog_button, "field 'mButton' and method 'buttonClick'");
        target.mButton = Utils.castView(view, R.id.user_dialog_button, "field 'mButton'", Button.class);
        view2131296547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // fl_all is taken as a plain View with no cast, so the layout may use any view class for
        // it.
        target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    }

    /**
     * Throws IllegalStateException on a second call, because target was nulled by the first.
     */
    @Override
    public void unbind() {
        UserInfoReplenishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameText = null;
        target.mCardNumber = null;
        target.mWorkUnitsText = null;
        target.mWorkUnitsLocationText = null;
        target.mEducationCodeText = null;
        target.mEmploymentYearsText = null;
        target.mMajorText = null;
        target.mTitle = null;
        target.mServicephone = null;
        target.mButton = null;
        target.mProgressBar = null;
        target.fl_all = null;

        // Detaching the listeners drops their captured reference to the activity. Each view field
        // is then nulled.
        view2131297769.setOnClickListener(null);
        view2131297769 = null;
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
        view2131297780.setOnClickListener(null);
        view2131297780 = null;
        view2131297781.setOnClickListener(null);
        view2131297781 = null;
        view2131297735.setOnClickListener(null);
        view2131297735 = null;
        view2131297765.setOnClickListener(null);
        view2131297765 = null;
        view2131297766.setOnClickListener(null);
        view2131297766 = null;
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
    }
}
