package com.dravadex.yunduoketang.net.response.bean;

/**
 * How many of my orders there are, completed (paid) and undone.
 */
public class OrderCountBean {
    private int allNum;
    private int completedNum;
    private int undoneNum;

    public int getAllNum() {
        return allNum;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public int getUndoneNum() {
        return undoneNum;
    }
}
