/*
 * Holds one teacher's name, null when absent.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class RelatedTeachers {
    private String name;

    public String getName() {
        return name;
    }
}
