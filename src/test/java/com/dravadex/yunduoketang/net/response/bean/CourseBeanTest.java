/*
 * Parses a course-detail JSON into CourseBean and checks the derived values. liveFlag 1 gives type
 * LIVE, the user's member flags make isVip true, and userMemberId 2 picks discount 8 from the
 * list, so the VIP price is 200 × 8 / 10 = 160.
 */
package com.dravadex.yunduoketang.net.response.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseBeanTest {

    @Test
    public void courseDetailParsesIntoCourseAndBeanFields() {
        CourseBean course = JsonUtil.json2Bean("{\"id\":7,\"name\":\"会计\",\"realPrice\":200,\"liveFlag\":1,\"meetFlag\":0,"
                + "\"memberFlag\":1,\"teacherId\":3,\"userMemberStatus\":1,\"userIsVip\":1,\"userMemberId\":2,"
                + "\"classTypeMemberDiscounts\":[{\"memberId\":1,\"memberDiscount\":9},{\"memberId\":2,\"memberDiscount\":8}]}",
                CourseBean.class);

        assertEquals(7L, (long) course.getId());
        assertEquals("会计", course.getName());
        assertEquals(3, course.getTeacherId());
        assertEquals(CourseBean.LIVE, course.getType());
        assertTrue(course.isVip());
        assertEquals(160, course.getcurrentVipPrice(), 0.001);
    }
}
