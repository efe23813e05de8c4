/*
 * Deserialized holder of the function settings and two int switches.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;

/**
 * The company's settings for booking hours of a meet course.
 */
public class MeetSetBean {
    /**
     * Snake_case names match the reply keys, so renaming these fields breaks deserialization
     * unless a name annotation is added.
     */
    private MeetFunctionSetBean company_function_set;
    private int stuCanMeet;
    private int meet_service;

    public MeetFunctionSetBean getCompany_function_set() {
        return company_function_set;
    }

    public int getStuCanMeet() {
        return stuCanMeet;
    }

    public int getMeet_service() {
        return meet_service;
    }
}
