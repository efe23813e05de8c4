/*
 * Holds a user profile as twenty-one boxed fields, mostly String, with a full constructor, a
 * no-argument constructor that leaves every field null, and one getter and setter per field.
 * Accessors store and return references unchanged, with no trimming, formatting or validation, so
 * mobile, email and identityId keep whatever text they were given. The only numeric fields are id
 * (Long), integralRemaining and employmentYears (Integer) and recharge (Double); the group ids are
 * Strings.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Declares no toString, so logging an instance prints only the class name and identity hash, not
 * any field values.
 */
public class UserInfo {

    private Long id;
    private String username;
    private String nickName;
    private String name;
    private String mobile;
    private String email;
    private String headPicMax;
    private String userSign;
    private String hkAddress;
    private Integer integralRemaining;
    /**
     * recharge is a Double, so sums of it use binary floating point; for example, 0.1 plus 0.2
     * gives 0.30000000000000004, not 0.3.
     */
    private Double recharge;
    private String identityTypeCode;
    private String identityId;
    private String photo;
    /**
     * The group ids are Strings while id is a Long, so comparing the two needs explicit parsing;
     * calling equals between a String and a Long returns false whatever their values.
     */
    private String groupOneId;
    private String groupOneName;
    private String groupTwoId;
    private String groupTwoName;
    private Integer employmentYears;
    private String educationCode;
    private String major;

    /**
     * Eight String parameters run from username to hkAddress, and seven more from identityTypeCode
     * to groupTwoName. Swapping neighbours such as name and nickName therefore compiles and stores
     * each value in the other's field.
     */
    public UserInfo(Long id, String username, String nickName, String name, String mobile, String email, String headPicMax, String userSign, String hkAddress, Integer integralRemaining, Double recharge, String identityTypeCode, String identityId, String photo, String groupOneId, String groupOneName, String groupTwoId, String groupTwoName, Integer employmentYears, String educationCode, String major) {
        this.id = id;
        this.username = username;
        this.nickName = nickName;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.headPicMax = headPicMax;
        this.userSign = userSign;
        this.hkAddress = hkAddress;
        this.integralRemaining = integralRemaining;
        this.recharge = recharge;
        this.identityTypeCode = identityTypeCode;
        this.identityId = identityId;
        this.photo = photo;
        this.groupOneId = groupOneId;
        this.groupOneName = groupOneName;
        this.groupTwoId = groupTwoId;
        this.groupTwoName = groupTwoName;
        this.employmentYears = employmentYears;
        this.educationCode = educationCode;
        this.major = major;
    }

    /**
     * Every field starts null; unboxing getIntegralRemaining() or getEmploymentYears() into an int
     * before a value is set throws a NullPointerException.
     */
    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadPicMax() {
        return headPicMax;
    }

    public void setHeadPicMax(String headPicMax) {
        this.headPicMax = headPicMax;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getHkAddress() {
        return hkAddress;
    }

    public void setHkAddress(String hkAddress) {
        this.hkAddress = hkAddress;
    }

    public Integer getIntegralRemaining() {
        return integralRemaining;
    }

    public void setIntegralRemaining(Integer integralRemaining) {
        this.integralRemaining = integralRemaining;
    }

    public Double getRecharge() {
        return recharge;
    }

    public void setRecharge(Double recharge) {
        this.recharge = recharge;
    }

    public String getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(String identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGroupOneId() {
        return groupOneId;
    }

    public void setGroupOneId(String groupOneId) {
        this.groupOneId = groupOneId;
    }

    public String getGroupOneName() {
        return groupOneName;
    }

    public void setGroupOneName(String groupOneName) {
        this.groupOneName = groupOneName;
    }

    public String getGroupTwoId() {
        return groupTwoId;
    }

    public void setGroupTwoId(String groupTwoId) {
        this.groupTwoId = groupTwoId;
    }

    public String getGroupTwoName() {
        return groupTwoName;
    }

    public void setGroupTwoName(String groupTwoName) {
        this.groupTwoName = groupTwoName;
    }

    public Integer getEmploymentYears() {
        return employmentYears;
    }

    public void setEmploymentYears(Integer employmentYears) {
        this.employmentYears = employmentYears;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String educationCode) {
        this.educationCode = educationCode;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
