/*
 * Binds each UserHold to a row layout by setting its name; the adapter starts with null data.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * The user centre's rows: a name and an arrow.
 */
public class UserModeTwoAdapter extends BaseQuickAdapter<UserHold, BaseViewHolder> {

    /**
     * context and themeModeEnum are not read, so every theme gets the same layout.
     */
    public UserModeTwoAdapter(Context context, ThemeModeEnum themeModeEnum) {
        super(R.layout.item_user_row, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHold item) {
        helper.setText(R.id.user_row_name, item.getName());
    }
}
