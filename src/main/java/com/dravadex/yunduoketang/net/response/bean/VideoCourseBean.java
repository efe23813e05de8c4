/*
 * A chapter row of type 0 that extends the database VideoCourseBean of the same simple name, which
 * is why the superclass is written out in full. It adds a module id, a name and its lectures.
 * IExpandable lets the list fold and unfold the lectures. The expanded state lives only in memory.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A chapter of a course (a list row of type 0) that folds its lectures.
 */
public class VideoCourseBean extends com.dravadex.yunduoketang.database.bean.VideoCourseBean implements MultiItemEntity, IExpandable<YunduoLecture> {
    /**
     * Primitive long, 0 when absent.
     */
    private long moduleId;
    private String chapterName;
    private List<YunduoLecture> lectures;
    /**
     * Transient, so serialization skips it and every chapter starts folded.
     */
    private transient boolean expanded;

    @Override
    public int getItemType() {
        // Always 0; the lecture rows use their own types, so list code can tell the two apart.
        return 0;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<YunduoLecture> getLectures() {
        return lectures;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<YunduoLecture> getSubItems() {
        // The same list getLectures returns, null when the reply has no lectures.
        return lectures;
    }

    public boolean hasSubItem() {
        // False for both a null and an empty list, so callers can test this before expanding.
        return lectures != null && !lectures.isEmpty();
    }
}
