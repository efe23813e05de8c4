/*
 * Card-type picker shown full screen, with gravity at the bottom. Six options report the indices 0
 * to 5 through the SimpleCallBack given to newInstance, and cancel only closes the picker. The
 * callback lives in a plain field, not in the fragment arguments, so it exists only on an instance
 * made by newInstance.
 */
package com.baidu.idl.face.example.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.baidu.idl.face.example.utils.SimpleCallBack;
import com.talkfun.cloudlive.R;

public class CardTypeFragmentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only by newInstance and never saved with the fragment state.
     */
    private SimpleCallBack<Integer> callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window settings are applied here, before the content view is returned, so the dialog
        // opens with them already in place.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.BOTTOM;
        // A tap outside does not close the picker. The user has to choose an option or tap cancel.
        dialog.setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dialog_bg_color)));
        // Together with the zero decor padding, the dialog window fills the screen.
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A value of 0 means no window animation resource, so the picker appears and disappears
        // without animation.
        window.setWindowAnimations(0);
        View view = inflater.inflate(com.dravadex.yunduoketang.R.layout.dialog_card_type_select, container, false);
        intView(view);
        return view;
    }

    private void intView(View view) {
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_type_0).setOnClickListener(this);
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_type_1).setOnClickListener(this);
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_type_2).setOnClickListener(this);
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_type_3).setOnClickListener(this);
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_type_4).setOnClickListener(this);
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_type_5).setOnClickListener(this);
        view.findViewById(com.dravadex.yunduoketang.R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Use this factory and not the constructor, because only this path sets the callback.
     */
    public static CardTypeFragmentDialog newInstance(SimpleCallBack<Integer> callBack) {
        CardTypeFragmentDialog chooseDialog = new CardTypeFragmentDialog();
        chooseDialog.callBack = callBack;
        return chooseDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so every tap closes the picker, cancel included.
        dismiss();
        // A picker that the system restored has lost its callback, so it only closes.
        if (callBack == null) {
            return;
        }
        switch (v.getId()) {
            case com.dravadex.yunduoketang.R.id.tv_cancel:

                break;
            // The numbers match BaseFragment's CARD_TYPE_* values. For example, tv_type_4 reports
            // 4, which InputEditFragment.updateTile maps to the residence-permit title.
            case com.dravadex.yunduoketang.R.id.tv_type_0:
                callBack.onResult(0);
                break;
            case com.dravadex.yunduoketang.R.id.tv_type_1:
                callBack.onResult(1);
                break;
            case com.dravadex.yunduoketang.R.id.tv_type_2:
                callBack.onResult(2);
                break;
            case com.dravadex.yunduoketang.R.id.tv_type_3:
                callBack.onResult(3);
                break;
            case com.dravadex.yunduoketang.R.id.tv_type_4:
                callBack.onResult(4);
                break;
            case com.dravadex.yunduoketang.R.id.tv_type_5:
                callBack.onResult(5);
                break;
        }
    }
}
