package com.dravadex.yunduoketang.net.response.bean;

/**
 * The signed-in user's profile from user/getCurrentUser.
 */
public class UserInfoBean {
    private String name;
    private String identityId;
    private String groupOneId;
    private String groupId;
    private String remark;
    private String major;
    private String educationCode;
    private Integer employmentYears;

    public String getName() {
        return name;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getGroupOneId() {
        return groupOneId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRemark() {
        return remark;
    }

    public String getMajor() {
        return major;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public Integer getEmploymentYears() {
        return employmentYears;
    }
}
