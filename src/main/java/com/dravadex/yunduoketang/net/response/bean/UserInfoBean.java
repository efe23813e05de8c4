/*
 * The signed-in user as deserialized, with no setters. Boxed fields (integralRemaining, recharge,
 * employmentYears) stay null when the reply leaves them out. The primitive ones (policyStatus,
 * memberId, memberStatus) fall back to 0 instead. So callers must null-check the boxed getters
 * before unboxing, or an absent value throws NullPointerException.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * The signed-in user as user/getCurrentUser gives it.
 */
public class UserInfoBean {
    private String hkAddress;
    private String nickName;
    private String headPicMax;
    private String userSign;
    private String name;
    /**
     * Integer, so a missing balance is null rather than 0.
     */
    private Integer integralRemaining;
    /**
     * Double, so a missing value is null and unboxing it to double throws.
     */
    private Double recharge;
    private String identityTypeCode;
    private String identityId;
    private String remark;
    private String groupId;
    private String groupName;
    private String groupOneId;
    private String groupOneName;
    /**
     * Null when absent, unlike the primitive ints below.
     */
    private Integer employmentYears;
    private String educationCode;
    private String major;
    /**
     * int, so an absent status is indistinguishable from 0.
     */
    private int policyStatus;
    private String policyMsg;
    private int memberId;
    private int memberStatus;
    /**
     * A string, not a boolean, so callers compare its text.
     */
    private String vipIsOverdue;
    private String userVipConfigIco;

    public String getHkAddress() {
        return hkAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicMax() {
        return headPicMax;
    }

    public String getUserSign() {
        return userSign;
    }

    public String getName() {
        return name;
    }

    public Integer getIntegralRemaining() {
        return integralRemaining;
    }

    public Double getRecharge() {
        return recharge;
    }

    public String getIdentityTypeCode() {
        return identityTypeCode;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getRemark() {
        return remark;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOneId() {
        return groupOneId;
    }

    public String getGroupOneName() {
        return groupOneName;
    }

    public Integer getEmploymentYears() {
        return employmentYears;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public String getMajor() {
        return major;
    }

    public int getPolicyStatus() {
        return policyStatus;
    }

    public String getPolicyMsg() {
        return policyMsg;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getVipIsOverdue() {
        return vipIsOverdue;
    }

    public String getUserVipConfigIco() {
        return userVipConfigIco;
    }
}
