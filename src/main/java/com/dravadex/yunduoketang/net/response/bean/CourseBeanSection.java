package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A course grid's section: a head with its title, or a course with its index in the section.
 */
public class CourseBeanSection extends SectionEntity<CourseBean> {
    public int postion;

    public CourseBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseBeanSection(CourseBean courseBean) {
        super(courseBean);
    }
}
