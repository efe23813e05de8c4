/*
 * A bank id with its Subject rows, which are the database entity type.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.Subject;

import java.util.ArrayList;

/**
 * A question bank and its subjects.
 */
public class TikuBean {
    private int tikuId;
    /**
     * An ArrayList of database Subject entities, null when absent.
     */
    private ArrayList<Subject> subject;

    public int getTikuId() {
        return tikuId;
    }

    public ArrayList<Subject> getSubject() {
        return subject;
    }
}
