package com.dravadex.yunduoketang.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * A row of the timetable: a day's head (its date and lesson count) or an item with its data.
 */
public class TimeTablePinnedHeaderEntity<T> implements MultiItemEntity {
    private int type;
    private Date headDate;
    private int count;
    private T data;

    public TimeTablePinnedHeaderEntity(int type, Date headDate, int count) {
        this.type = type;
        this.headDate = headDate;
        this.count = count;
    }

    public TimeTablePinnedHeaderEntity(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public int getCount() {
        return count;
    }

    public T getData() {
        return data;
    }
}
