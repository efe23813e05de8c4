package com.dravadex.yunduoketang.net.response.bean;

/**
 * A member level's discount on a class type, on a ten-point scale.
 */
public class MemberBean {
    private int memberId;
    private double memberDiscount;

    public int getMemberId() {
        return memberId;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }
}
