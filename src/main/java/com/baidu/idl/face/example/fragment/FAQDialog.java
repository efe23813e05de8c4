/*
 * Full-screen dialog, centered, that shows the FAQ layout. A tap outside does not close it; the
 * confirm button dismisses it.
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

import com.talkfun.cloudlive.R;

public class FAQDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Centered, unlike the card-type picker, which sits at the bottom. The other window
        // settings are the same.
        window.getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dialog_bg_color)));
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(0);
        View view = inflater.inflate(com.dravadex.yunduoketang.R.layout.dialog_faq, container, false);
        intView(view);
        return view;
    }

    private void intView(View view) {
        // Confirm is the only control this dialog wires, and it just dismisses the dialog.
        view.findViewById(com.dravadex.yunduoketang.R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
