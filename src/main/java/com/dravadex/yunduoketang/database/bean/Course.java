/*
 * Mutable data holder for a course row with seventeen boxed fields. It is filled either all at
 * once by the long constructor, or one field at a time through setters after the no-argument
 * constructor. Every field is a wrapper type, so any of them can be null. No method checks or
 * converts a value, and each getter returns exactly what was last stored.
 */
package com.dravadex.yunduoketang.database.bean;

public class Course {

    /**
     * id and classTypeId are Long, while itemOneId, itemSecondId and comId are Integer, so callers
     * that mix these ids must convert between the two widths themselves.
     */
    private Long id;
    private Long classTypeId;
    private String name;
    /**
     * Both prices are Double and the class keeps no relation between them. An unset price reads
     * back as null, so unboxing getRealPrice() or getOriginalPrice() into a double throws
     * NullPointerException.
     */
    private Double originalPrice;
    private Double realPrice;
    private Integer itemOneId;
    private Integer itemSecondId;
    private String cover;
    /**
     * buyNums and courseNum are Integer counts with no lower bound enforced here, so null or
     * negative values are stored as given.
     */
    private Integer buyNums;
    /**
     * The five flag fields are independent Integer values. No method ties them to each other or
     * limits them to a set of allowed numbers.
     */
    private Integer faceFlag;
    private Integer liveFlag;
    private Integer videoFlag;
    private Integer remoteFlag;
    private Integer meetFlag;
    private Integer courseNum;
    private Integer comId;
    private Integer memberFlag;

    /**
     * Arguments are assigned in declaration order with no validation. Several neighbouring
     * parameters share a type: two Doubles, five Integer flags in a row, and two Long ids.
     * Swapping arguments at a call site therefore compiles without error and stores values in the
     * wrong fields.
     */
    public Course(Long id, Long classTypeId, String name, Double originalPrice, Double realPrice, Integer itemOneId, Integer itemSecondId, String cover, Integer buyNums, Integer faceFlag, Integer liveFlag, Integer videoFlag, Integer remoteFlag, Integer meetFlag, Integer courseNum, Integer comId, Integer memberFlag) {
        this.id = id;
        this.classTypeId = classTypeId;
        this.name = name;
        this.originalPrice = originalPrice;
        this.realPrice = realPrice;
        this.itemOneId = itemOneId;
        this.itemSecondId = itemSecondId;
        this.cover = cover;
        this.buyNums = buyNums;
        this.faceFlag = faceFlag;
        this.liveFlag = liveFlag;
        this.videoFlag = videoFlag;
        this.remoteFlag = remoteFlag;
        this.meetFlag = meetFlag;
        this.courseNum = courseNum;
        this.comId = comId;
        this.memberFlag = memberFlag;
    }

    /**
     * Leaves every field null until the matching setters are called, so readers must allow for
     * null on any getter.
     */
    public Course() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(Double realPrice) {
        this.realPrice = realPrice;
    }

    public Integer getItemOneId() {
        return itemOneId;
    }

    public void setItemOneId(Integer itemOneId) {
        this.itemOneId = itemOneId;
    }

    public Integer getItemSecondId() {
        return itemSecondId;
    }

    public void setItemSecondId(Integer itemSecondId) {
        this.itemSecondId = itemSecondId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getBuyNums() {
        return buyNums;
    }

    public void setBuyNums(Integer buyNums) {
        this.buyNums = buyNums;
    }

    public Integer getFaceFlag() {
        return faceFlag;
    }

    public void setFaceFlag(Integer faceFlag) {
        this.faceFlag = faceFlag;
    }

    public Integer getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(Integer liveFlag) {
        this.liveFlag = liveFlag;
    }

    public Integer getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(Integer videoFlag) {
        this.videoFlag = videoFlag;
    }

    public Integer getRemoteFlag() {
        return remoteFlag;
    }

    public void setRemoteFlag(Integer remoteFlag) {
        this.remoteFlag = remoteFlag;
    }

    public Integer getMeetFlag() {
        return meetFlag;
    }

    public void setMeetFlag(Integer meetFlag) {
        this.meetFlag = meetFlag;
    }

    public Integer getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(Integer courseNum) {
        this.courseNum = courseNum;
    }

    public Integer getComId() {
        return comId;
    }

    public void setComId(Integer comId) {
        this.comId = comId;
    }

    public Integer getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(Integer memberFlag) {
        this.memberFlag = memberFlag;
    }
}
