package com.dravadex.yunduoketang;

/**
 * Build settings: a private build serves one company (and school, when its id is positive).
 */
public class Common {
    public static boolean IS_PRIVATE = true;
    public static long PRIVATE_COMPANY_ID = 3213;
    public static int PRIVATE_SCHOOL_ID = 0;
    public static final String PAY_KEY_MEMBERID = "memberId";
    public static final String PAY_KEY_MEMBERTYPE = "memberType";
    public static final String PAY_KEY_PACKAGEID = "packageId";
}
