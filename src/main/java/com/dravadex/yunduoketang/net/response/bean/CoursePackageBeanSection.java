/*
 * Row of a sectioned list that is either a header carrying a title or an item wrapping one
 * CoursePackageBean, as the SectionEntity constructor chosen decides.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CoursePackageBeanSection extends SectionEntity<CoursePackageBean> {

    public CoursePackageBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CoursePackageBeanSection(CoursePackageBean coursePackageBean) {
        super(coursePackageBean);
    }
}
