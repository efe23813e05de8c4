/*
 * Manual-entry screen built on BaseFragment. The user picks a card type through
 * CardTypeFragmentDialog, and updateTile stores that choice in currentType and cardType and shows
 * its title. onCreateView wires the type row first. onViewCreated then lets the base bind tvTitle
 * and the inputs before updateTile(0) sets the mainland ID card as the start state.
 */
package com.baidu.idl.face.example.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.idl.face.example.utils.SimpleCallBack;
import com.dravadex.yunduoketang.R;

public class InputEditFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_input_edit, null);
        intView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super, because tvTitle is assigned in BaseFragment.bindView.
        updateTile(0);
    }

    public void updateTile(int id) {
        // currentType is set for any id, but cardType and the title change only for 0 to 5. For
        // example, updateTile(7) would keep the old cardType and title while both validators
        // accept any input.
        currentType = id;
        switch (id) {
            case CARD_TYPE_MAINLAND_ID_CARD:
                cardType = id;
                tvTitle.setText(getResources().getString(R.string.card_type_mainland_idcard));
                break;
            case CARD_TYPE_HONGKONG_ID_CARD:
                cardType = id;
                tvTitle.setText(getResources().getString(R.string.card_type_hongkong_idcard));
                break;
            case CARD_TYPE_FOREIGNER_PERMANENT_CARD:
                cardType = id;
                tvTitle.setText(getResources().getString(R.string.card_type_foreigner_permanent_card));
                break;
            case CARD_TYPE_CHINESE_PASSPORT:
                cardType = id;
                tvTitle.setText(getResources().getString(R.string.card_type_chinese_passport));
                break;
            case CARD_TYPE_HONGKONG_NO_CHINESE:
                cardType = id;
                tvTitle.setText(getResources().getString(R.string.card_type_hongkong_idcard_nochinese));
                break;
            case CARD_TYPE_HONGKONG_RESIDENCE_PERMIT:
                cardType = id;
                tvTitle.setText(getResources().getString(R.string.card_type_hongkong_residence_premit));
                break;
        }
        // Always called with false here, so the text tip is shown and the OCR tip is hidden.
        switchTitleTip(false);
    }

    private void switchTitleTip(boolean isOcrTip) {
        if (isOcrTip) {
            // Looks the views up through getView(), so it works only after the view exists.
            getView().findViewById(R.id.tv_tip_ocr).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_tip_text).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.tv_tip_ocr).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_tip_text).setVisibility(View.VISIBLE);
        }
    }

    private void intView(View view) {
        view.findViewById(R.id.rl_select_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback calls back into this fragment, so a choice updates the title and
                // the validation rules at once.
                CardTypeFragmentDialog dialog = CardTypeFragmentDialog.newInstance(new SimpleCallBack<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        updateTile(result);
                    }
                });
                // Shown through the activity's fragment manager under the tag "select".
                dialog.show(getActivity().getSupportFragmentManager(), "select");
            }
        });
    }
}
