/*
 * Builds a fixed list of text rows once, in onCreate, from the DAO session: first a row of class
 * hours left, from the first stored MeetNumInfo if there is one, then one row per stored
 * TeacherHourBean with its start time and teacher name.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;

import java.util.List;

/**
 * 立即约课: the meet course's class hours left and the hours already booked.
 */
public class MeetMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_list);
        ((TextView) findViewById(R.id.title)).setText("约课");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        DaoSession daoSession = YunApplation.getYunApplation().getMDaoSession();
        ViewGroup rows = findViewById(R.id.li_rows);
        List<MeetNumInfo> infos = daoSession.getMeetNumInfoDao().loadAll();
        // With no MeetNumInfo stored, the hours row is left out. A total of 0 shows as unlimited;
        // otherwise hours left are total minus planned, e.g. 20 and 6 give 14.
        if (!infos.isEmpty()) {
            MeetNumInfo info = infos.get(0);
            addRow(rows, "剩余课时数：" + (info.getTotalClassHour() == 0 ? "不限数量" : String.valueOf(info.getTotalClassHour() - info.getLessonPlan())));
        }
        for (TeacherHourBean hour : daoSession.getTeacherHourBeanDao().loadAll()) {
            addRow(rows, hour.getStartTime() + "  " + hour.getTeacherName());
        }
    }

    private void addRow(ViewGroup rows, String text) {
        // Inflating against rows without attaching gives the row rows' layout params; addView then
        // attaches it.
        TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_meet_row, rows, false);
        row.setText(text);
        rows.addView(row);
    }
}
