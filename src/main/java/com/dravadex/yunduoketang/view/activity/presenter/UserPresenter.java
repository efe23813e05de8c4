/*
 * Builds the user centre's rows: three UserHold items, in the order timetable, exam and points.
 * Each has its string resource id as type and that string, resolved through the held Context, as
 * name.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Context;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;

/**
 * The rows of the user centre, each typed by its name's string id.
 */
public class UserPresenter {
    private Context context;

    public UserPresenter(Context context) {
        this.context = context;
    }

    /**
     * themeModeEnum is not read, so every theme gets the same rows.
     */
    public ArrayList<UserHold> getItemDatas(ThemeModeEnum themeModeEnum) {
        ArrayList<UserHold> datas = new ArrayList<>();
        add(datas, R.string.my_timetable);
        add(datas, R.string.exam);
        add(datas, R.string.my_points);
        return datas;
    }

    private void add(ArrayList<UserHold> datas, int type) {
        datas.add(new UserHold(type, context.getString(type)));
    }
}
