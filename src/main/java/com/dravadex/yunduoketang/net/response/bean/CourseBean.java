/*
 * Holds course data received from the network, extending the stored Course entity with purchase,
 * membership, protocol, schedule and progress fields, plus logic that reads them. setData copies
 * the shared Course columns from a stored Course onto this object and returns it for chaining.
 * writeToParcel and the Parcel constructor carry the selection flag, the id and those same Course
 * columns in one fixed order, so the other fields declared in this class are not carried across a
 * Parcel. getType reduces the face, live, video, remote and meet flags to one type code, which
 * getTypeName and isMix build on. getDiscount and getcurrentVipPrice look up the user's member
 * level in classTypeMemberDiscounts, and showMeassage decides from courseSet, login state and the
 * purchase flags whether the course catalogue may be opened.
 */
package com.dravadex.yunduoketang.net.response.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;

import java.util.List;

public class CourseBean extends Course implements Parcelable, MultiItemEntity {
    /**
     * Selection state, read by both isChose and ismChose; it is the only field declared in this
     * class that writeToParcel writes.
     */
    private boolean mChose = false;
    private String detailDesc;
    private int teacherId;
    private String ctLearnCount;//试听次数
    private Integer baseNums;//基础人数
    private Integer buyFlag;//购买标识：0未购买，1已购买
    private Integer vipFlag;//是否是Vip
    private Integer collectFlag;//收藏标识：0未收藏，1已收藏
    private String test_listen_auth;//试听的水印
    private int recommendFlag;//是否为推荐课程  0普通  1 推荐
    private String itemOneName; //一级分类名
    private String itemSecondName;  //二级分类名
    private float over_flow_time;//小时
    private String over_flow_info;//详情
    private String user_see_auth;//水印
    private String set_point_name;//系统设置要点落库指定字段
    private Integer named_time;//预约时间
    private int named_num;//总人数
    private int commentstatus;//1-clastype;2-module;3-notuse
    private Integer teachtype;//0-不可转码、1-可转码直播、2-可转码录播
    private int stuAuth;//0无须授权  1需要授权（评论 练习 笔记 下载）
    private int notans;//0可答疑
    private String courseSet;//课程设置  若courseSet等于“USER_ALL”, 则所有人都能查看课程目录
    private int limitBuyFlag;// 0未限制  1限制
    private int buyNumMax;//最大可买数
    private int integralFlag; //积分是否抵扣   0不可以,1可以
    /**
     * Must be greater than 0, together with protocolIsAgree equal to 1, for isShowProtocol to
     * return true.
     */
    private long protocolId;//协议id
    private int onlyVipFlag;//是不是vip课程 1是 0否
    private int userIsVip;//是不是vip 1是 0否
    /**
     * Compared with MemberBean.getMemberId in getDiscount and getcurrentVipPrice to pick this
     * user's discount entry out of classTypeMemberDiscounts.
     */
    private int userMemberId;//参考协议会员等级id（userIsVip为1时，输出对应的id）
    /**
     * vip名称
     */
    private String vipName;
    /**
     * 会员折扣
     */
    private float memberDiscount;
    private int isOutDate;//数据是否过期,0为未过期，1为过期,
    /**
     * Stored as received; getcurrentVipPrice computes its own value from realPrice and does not
     * read this field.
     */
    private double currentPrice;//当前班级类型会员折后价
    private int userMemberStatus;//当前课程是否是会员专属  1是
    /**
     * Per-member-level discount entries. When CheckUtil.isNotEmpty rejects this list, getDiscount
     * returns 1 and getcurrentVipPrice returns realPrice unchanged.
     */
    private List<MemberBean> classTypeMemberDiscounts;
    String beginDate;
    String endDate;
    /**
     * Type codes. getType returns only FACE, LIVE, VIDEO, OHTER, MIX or MEET, so ALL and VIP are
     * never produced by it.
     */
    public static final int ALL = 10;
    public static final int FACE = 0;
    public static final int LIVE = 1;
    public static final int VIDEO = 2;
    public static final int OHTER = 3;
    public static final int MIX = 4;
    public static final int MEET = 5;
    public static final int VIP = 6;
    /**
     * The ORDER_ values sit at 1001 to 1005, a range separate from the type codes 0 to 6 and ALL
     * at 10, so the two sets cannot be confused when held in one int.
     */
    public static final int ORDER_ALL = 1001;
    public static final int ORDER_ASC = 1002;
    public static final int ORDER_DSC = 1003;
    public static final int ORDER_HOT = 1004;
    public static final int ORDER_PRICE = 1005;
    public int postion;

    String coverUrl;
    private int is_vali_day;
    private String yxq;
    int meet_moduleNoId;
    int meet_totalClassHour;//总课时
    int meet_lessonPlan; // 	安排 类型：1 在职 2 脱产
    private int orderId; //订单id

    public CourseBean() {
    }

    /**
     * Copies fifteen Course columns onto this object and returns this, so a stored Course becomes
     * a CourseBean in one expression, for example new CourseBean().setData(course). The id and the
     * meet flag are not copied, and fields declared only in this class keep whatever values they
     * already had.
     */
    public CourseBean setData(Course course) {
        this.setClassTypeId(course.getClassTypeId());
        this.setName(course.getName());
        this.setOriginalPrice(course.getOriginalPrice());
        this.setRealPrice(course.getRealPrice());
        this.setItemOneId(course.getItemOneId());
        this.setItemSecondId(course.getItemSecondId());
        this.setCover(course.getCover());
        this.setBuyNums(course.getBuyNums());
        this.setFaceFlag(course.getFaceFlag());
        this.setLiveFlag(course.getLiveFlag());
        this.setVideoFlag(course.getVideoFlag());
        this.setRemoteFlag(course.getRemoteFlag());
        this.setCourseNum(course.getCourseNum());
        this.setComId(course.getComId());
        this.setMemberFlag(course.getMemberFlag());
        return this;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 1.作用：序列化
     * 2.要求：实现Parcelable接口
     */

    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with CourseBean(Parcel): the constructor reads back in
        // exactly this sequence, so adding, removing or reordering a write here needs the same
        // change there, or every later value lands in the wrong field. mChose goes first as a
        // single byte, 1 for true and 0 for false.
        dest.writeByte(mChose ? (byte) 1 : (byte) 0);
        // writeValue records a type tag with each boxed value, so a null number comes back as
        // null. The constructor casts values back to Long, Double and Integer, so each getter here
        // must yield the boxed type the matching read expects.
        dest.writeValue(this.getId());
        dest.writeValue(this.getClassTypeId());
        dest.writeString(this.getName());
        dest.writeValue(this.getOriginalPrice());
        dest.writeValue(this.getRealPrice());
        dest.writeValue(this.getItemOneId());
        dest.writeValue(this.getItemSecondId());
        dest.writeString(this.getCover());
        dest.writeValue(this.getBuyNums());
        dest.writeValue(this.getFaceFlag());
        dest.writeValue(this.getLiveFlag());
        dest.writeValue(this.getVideoFlag());
        dest.writeValue(this.getRemoteFlag());
        dest.writeValue(this.getCourseNum());
        dest.writeValue(this.getComId());
        dest.writeValue(this.getMemberFlag());
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getCtLearnCount() {
        return ctLearnCount;
    }

    public void setCtLearnCount(String ctLearnCount) {
        this.ctLearnCount = ctLearnCount;
    }

    public Integer getBaseNums() {
        return baseNums;
    }

    public void setBaseNums(Integer baseNums) {
        this.baseNums = baseNums;
    }

    public Integer getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(Integer buyFlag) {
        this.buyFlag = buyFlag;
    }

    public Integer getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(Integer vipFlag) {
        this.vipFlag = vipFlag;
    }

    public Integer getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(Integer collectFlag) {
        this.collectFlag = collectFlag;
    }

    public String getTest_listen_auth() {
        return test_listen_auth;
    }

    public void setTest_listen_auth(String test_listen_auth) {
        this.test_listen_auth = test_listen_auth;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getItemOneName() {
        return itemOneName;
    }

    public void setItemOneName(String itemOneName) {
        this.itemOneName = itemOneName;
    }

    public String getItemSecondName() {
        return itemSecondName;
    }

    public void setItemSecondName(String itemSecondName) {
        this.itemSecondName = itemSecondName;
    }

    public float getOver_flow_time() {
        return over_flow_time;
    }

    public void setOver_flow_time(float over_flow_time) {
        this.over_flow_time = over_flow_time;
    }

    public String getOver_flow_info() {
        return over_flow_info;
    }

    public void setOver_flow_info(String over_flow_info) {
        this.over_flow_info = over_flow_info;
    }

    public String getUser_see_auth() {
        return user_see_auth;
    }

    public void setUser_see_auth(String user_see_auth) {
        this.user_see_auth = user_see_auth;
    }

    public String getSet_point_name() {
        return set_point_name;
    }

    public void setSet_point_name(String set_point_name) {
        this.set_point_name = set_point_name;
    }

    public Integer getNamed_time() {
        return named_time;
    }

    public void setNamed_time(Integer named_time) {
        this.named_time = named_time;
    }

    public int getNamed_num() {
        return named_num;
    }

    public void setNamed_num(int named_num) {
        this.named_num = named_num;
    }

    public int getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(int commentstatus) {
        this.commentstatus = commentstatus;
    }

    public Integer getTeachtype() {
        return teachtype;
    }

    public void setTeachtype(Integer teachtype) {
        this.teachtype = teachtype;
    }

    public int getStuAuth() {
        return stuAuth;
    }

    public void setStuAuth(int stuAuth) {
        this.stuAuth = stuAuth;
    }

    public int getNotans() {
        return notans;
    }

    public void setNotans(int notans) {
        this.notans = notans;
    }

    public String getCourseSet() {
        return courseSet;
    }

    public void setCourseSet(String courseSet) {
        this.courseSet = courseSet;
    }

    public int getLimitBuyFlag() {
        return limitBuyFlag;
    }

    public void setLimitBuyFlag(int limitBuyFlag) {
        this.limitBuyFlag = limitBuyFlag;
    }

    public int getBuyNumMax() {
        return buyNumMax;
    }

    public void setBuyNumMax(int buyNumMax) {
        this.buyNumMax = buyNumMax;
    }

    public int getIntegralFlag() {
        return integralFlag;
    }

    public void setIntegralFlag(int integralFlag) {
        this.integralFlag = integralFlag;
    }

    public long getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }

    public int getOnlyVipFlag() {
        return onlyVipFlag;
    }

    public void setOnlyVipFlag(int onlyVipFlag) {
        this.onlyVipFlag = onlyVipFlag;
    }

    public int getUserIsVip() {
        return userIsVip;
    }

    public void setUserIsVip(int userIsVip) {
        this.userIsVip = userIsVip;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    /**
     * Reads the same field as isChose; setmChose and setChose likewise write the same mChose.
     */
    public boolean ismChose() {
        return mChose;
    }

    public void setmChose(boolean mChose) {
        this.mChose = mChose;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public float getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(float memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public int getIsOutDate() {
        return isOutDate;
    }

    public void setIsOutDate(int isOutDate) {
        this.isOutDate = isOutDate;
    }

    public boolean isDataValid(){
        // True only when isOutDate is 0; 1 or any other value counts as out of date.
        return isOutDate == 0 ;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public List<MemberBean> getClassTypeMemberDiscounts() {
        return classTypeMemberDiscounts;
    }

    /**
     * 获取课程折扣
     * @return double
     */
    public double getDiscount(){
        // Returns the memberDiscount of the first entry whose memberId equals userMemberId,
        // unchanged. For example, entries for member ids 3 and 5 with userMemberId 5 return the
        // second entry's discount. No match, or a list rejected by CheckUtil.isNotEmpty, yields 1.
        // Unlike getcurrentVipPrice, this does not check userIsVip or userMemberStatus.
        List<MemberBean> memberBeans = getClassTypeMemberDiscounts();
        if(CheckUtil.isNotEmpty(memberBeans)){
            for(MemberBean bean : memberBeans){
                if(bean.getMemberId() == getUserMemberId()){
                    return bean.getMemberDiscount();
                }
            }
        }
        return 1;
    }



    public void setClassTypeMemberDiscounts(List<MemberBean> classTypeMemberDiscounts) {
        this.classTypeMemberDiscounts = classTypeMemberDiscounts;
    }

    /**
     * 2.要求：生成一个Parcelable.Creator的静态变量
     */

    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {

        /**
         * 实现从source中创建出类的实例的功能
         */
        public CourseBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which restores only what
            // writeToParcel wrote.
            return new CourseBean(source);
        }

        /**
         * 创建指定长度的原始对象数组
         */
        public CourseBean[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new CourseBean[size];
        }
    };

    /**
     * Returns the same static CREATOR instance that the Parcelable machinery uses.
     */
    public static Parcelable.Creator<CourseBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * 1. 作用：反序列化
     */
    protected CourseBean(Parcel in) {
        // Reads in the same order writeToParcel wrote: the selection byte, then id, classTypeId,
        // name and the remaining Course columns. Any byte other than 0 means selected. Fields
        // declared in this class other than mChose are not read, so on the rebuilt object they
        // hold their Java defaults (0, false or null), and the meet flag is not set here either.
        this.mChose = in.readByte() != 0;
        this.setId((Long) in.readValue(Long.class.getClassLoader()));
        this.setClassTypeId((Long) in.readValue(Long.class.getClassLoader()));
        this.setName(in.readString());
        this.setOriginalPrice( (Double) in.readValue(Double.class.getClassLoader()));
        this.setRealPrice((Double) in.readValue(Double.class.getClassLoader()));
        this.setItemOneId((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setItemSecondId((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setCover(in.readString());
        this.setBuyNums((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setFaceFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setLiveFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setVideoFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setRemoteFlag((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setCourseNum((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setComId((Integer) in.readValue(Integer.class.getClassLoader()));
        this.setMemberFlag((Integer) in.readValue(Integer.class.getClassLoader()));
    }

    public int getItemType() {
        // The multi-item adapter uses this value to choose a layout; every CourseBean reports type
        // 1, whatever its flags.
        return 1;
    }

    public boolean isChose() {
        return mChose;
    }

    public void setChose(boolean chose) {
        mChose = chose;
    }

    public boolean isMeet() {
        // Null-safe: a missing meet flag counts as not meet.
        return getMeetFlag() != null && getMeetFlag().equals(1);
    }

    public boolean isOther() {
        // True when none of the live, video and face flags is 1, whatever the remote and meet
        // flags hold. Unlike getType, equals is called on each flag directly, so a null flag
        // reached in the chain throws NullPointerException; the chain stops at the first flag
        // equal to 1. Example: live 0, video 0, face 0 and remote 1 gives true here, while getType
        // gives OHTER.
        return !getLiveFlag().equals(1) && !getVideoFlag().equals(1) && !getFaceFlag().equals(1);
    }

    public String getTypeName() {
        // Maps the code from getType to a display label. Because getType returns MIX both for
        // several flags and for none, a course with no flag set is labelled as mixed.
        switch (getType()) {
            case FACE:
                return "面授";
            case LIVE:
                return "直播";
            case VIDEO:
                return "录播";
            case OHTER:
                return "其他";
            case MIX:
                return "混合";
            case MEET:
                return "一对一约课";
        }
        return "";
    }

    public boolean isVip() {
        // Reads memberFlag, not vipFlag, and calls intValue on it, so memberFlag must be non-null.
        return getMemberFlag().intValue() == 1;
    }

    public boolean isMix() {
        // Also true when no flag is set, since getType returns MIX for a count of zero.
        return getType() == MIX;
    }

    public int getType() {
        // t starts at -1 and count at 0. Each flag equal to 1 overwrites t with its code and
        // increments count, and null flags are skipped. Only when exactly one flag is set is that
        // code returned; zero, or two or more, gives MIX. Example: face 1 and live 1 gives count 2
        // and MIX; video 1 alone gives count 1 and VIDEO; all flags 0 or null gives count 0 and
        // MIX.
        int t = -1;
        int count = 0;
        if (getFaceFlag() != null) {
            if (getFaceFlag().equals(1)) {
                t = FACE;
                count++;
            }
        }
        if (getLiveFlag() != null) {
            if (getLiveFlag().equals(1)) {
                t = LIVE;
                count++;
            }
        }
        if (getVideoFlag() != null) {
            if (getVideoFlag().equals(1)) {
                t = VIDEO;
                count++;
            }
        }
        if (getRemoteFlag() != null) {
            if (getRemoteFlag().equals(1)) {
                t = OHTER;
                count++;
            }
        }
        if (getMeetFlag() != null) {
            if (getMeetFlag().equals(1)) {
                t = MEET;
                count++;
            }
        }
        if (count == 1) {
            return t;
        } else {
            t = MIX;
        }
        return t;
    }
    /**
     * 根据课程设置返回查看课程目录的提示，可以查看时返回“成功”
     */
    public String showMeassage(Context context) {
        // A switch on a String throws NullPointerException when courseSet is null, so courseSet
        // must be set before this is called. The result is either 成功, meaning the catalogue may be
        // viewed, or a prompt to display.
        switch (getCourseSet()){
            case "USER_ALL":
                return "成功";

            case "USER_LOGIN":
                // A getUserId() of -1 is treated as not logged in; any other id counts as logged
                // in.
                return Setting.getInstance(context).getUserId() != -1 ? "成功" : "登录后，即可查看课程目录";

            case "USER_BUY_OTHER":
                // Needs both a logged-in user and vipFlag equal to 1. The && stops before vipFlag
                // when the user is logged out, so a null vipFlag only throws for a logged-in user.
                return Setting.getInstance(context).getUserId() != -1 && getVipFlag().intValue() == 1 ? "成功" : "付费后，即可查看课程目录";

            case "USER_BUY_THIS":
                // Only the purchase flag is checked, not login, and buyFlag must be non-null
                // because intValue is called on it.
                return getBuyFlag().intValue() == 1 ? "成功" : "购买课程后，即可查看课程目录";

            default:
                // An unrecognised courseSet value allows viewing, the same as USER_ALL.
                return "成功";
        }
    }

    public ProtocalBean getCourseProtocolConfig() {
        return courseProtocolConfig;
    }

    public void setCourseProtocolConfig(ProtocalBean courseProtocolConfig) {
        this.courseProtocolConfig = courseProtocolConfig;
    }

    ProtocalBean courseProtocolConfig;

    int protocolConfig;


    int protocolIsAgree;


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    private String startDate; //直播课起始日期

    public int getProtocolConfig() {
        return protocolConfig;
    }

    /**
     * Despite its parameter name, this sets protocolConfig; protocolIsAgree changes only through
     * setProtocolIsAgree.
     */
    public void setProtocolConfig(int protocolIsAgree) {
        this.protocolConfig = protocolIsAgree;
    }

    public boolean isShowProtocol() {
        // Both conditions are needed: protocolIsAgree of 1 with a protocolId of 0 or below still
        // gives false.
        return protocolIsAgree == 1 && protocolId > 0;
    }

    public int getProtocolIsAgree() {
        return protocolIsAgree;
    }

    public void setProtocolIsAgree(int protocolIsAgree) {
        this.protocolIsAgree = protocolIsAgree;
    }

    public int getMeet_moduleNoId() {
        return meet_moduleNoId;
    }

    public void setMeet_moduleNoId(int meet_moduleNoId) {
        this.meet_moduleNoId = meet_moduleNoId;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public int getIs_vali_day() {
        return is_vali_day;
    }

    public void setIs_vali_day(int is_vali_day) {
        this.is_vali_day = is_vali_day;
    }

    public int getMeet_totalClassHour() {
        return meet_totalClassHour;
    }

    public void setMeet_totalClassHour(int meet_totalClassHour) {
        this.meet_totalClassHour = meet_totalClassHour;
    }

    public int getMeet_lessonPlan() {
        return meet_lessonPlan;
    }

    public void setMeet_lessonPlan(int meet_lessonPlan) {
        this.meet_lessonPlan = meet_lessonPlan;
    }

    public int getUserMemberStatus() {
        return userMemberStatus;
    }

    public void setUserMemberStatus(int userMemberStatus) {
        this.userMemberStatus = userMemberStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }




    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }






    private int actualNum;//已报名人数
    private String unfinishPriorityVerify;

    int payNum;

    public int getPayNum() {
        return payNum;
    }

    private boolean checkUserInfoFlag;  // 同学录 购买时候 信息是否完善
    private int sellType;  //购买状态   // 1 购买  2 申请约课  3 即将开始
    private int isHideOriginalPrice;  // 是否 隐藏 原价

    public boolean isCheckUserInfoFlag() {
        return checkUserInfoFlag;
    }

    public void setCheckUserInfoFlag(boolean checkUserInfoFlag) {
        this.checkUserInfoFlag = checkUserInfoFlag;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public void setIsHideOriginalPrice(int isHideOriginalPrice) {
        this.isHideOriginalPrice = isHideOriginalPrice;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getClassPackageId() {
        return classPackageId;
    }

    public void setClassPackageId(int classPackageId) {
        this.classPackageId = classPackageId;
    }

    private int classPackageId;

    public int getActualNum() {
        return actualNum;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public int countLesson;

    public int getCountLesson() {
        return countLesson;
    }

    public void setCountLesson(int countLesson) {
        this.countLesson = countLesson;
    }

    /**
     * 订单新类型字段
     */
    private String starttime;
    private String endtime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * 相关专业老师  (公开课使用)
     */
    private List<RelatedTeachers> relatedTeachers;

    public List<RelatedTeachers> getRelatedTeachers() {
        return relatedTeachers;
    }

    public void setRelatedTeachers(List<RelatedTeachers> relatedTeachers) {
        this.relatedTeachers = relatedTeachers;
    }

    /**
     * 推荐课程新增字段
     */
    public int validityFlag;//有效期类型 0-时间段，1-开课后x天，2-永久
    public int validityDay;//x天

    public int getValidityFlag() {
        return validityFlag;
    }

    public void setValidityFlag(int validityFlag) {
        this.validityFlag = validityFlag;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }
    /*
     *当前课程会员价
    */
    public double getcurrentVipPrice(){
        // Starts from realPrice and applies a discount only when the course is member-only
        // (userMemberStatus 1), the user is a member (userIsVip 1) and an entry matches
        // userMemberId; otherwise realPrice is returned unchanged. The discount is read on a
        // ten-point scale: realPrice 200 with memberDiscount 8 gives 200 * 8 / 10 = 160.
        double currentPrice = getRealPrice();
        if(getUserMemberStatus() ==1){ //当前课程时会员专属
            if(getUserIsVip() == 1){//是会员
                if(CheckUtil.isNotEmpty(getClassTypeMemberDiscounts())){
                    for(MemberBean memberBean :getClassTypeMemberDiscounts()){
                        if(memberBean.getMemberId()== getUserMemberId() ){ //当前价格
                            currentPrice = currentPrice*memberBean.getMemberDiscount()/10;
                            // Only the first matching entry is applied, so a second entry with the
                            // same memberId has no effect.
                            break;
                        }
                    }
                }

            }
        }
        return currentPrice;
    }


    /**
     * 进度百分比字段
     */
    public String videoDirectoryName,liveDirectoryName;//目录名
    public String studyCountPercent;//已学课时的百分比  不可能是负数
    public String studyFinishPercent;// 已完成课时百分比  不可能是负数

    public double getStudyCountPercentDouble(){
        double studyCount = 0;
        try {
            // A null or non-numeric string makes parseDouble throw, which is caught and leaves 0.
            // For example, "37.5" gives 37.5 and "abc" gives 0.
            studyCount = Double.parseDouble(studyCountPercent);
        }catch (Exception e){

        }
        return studyCount;
    }

    public double getStudyFinishPercentDouble(){
        double studyFinish = 0;
        try {
            // Same parsing rule as getStudyCountPercentDouble, applied to studyFinishPercent; an
            // unparseable value yields 0.
            studyFinish = Double.parseDouble(studyFinishPercent);
        }catch (Exception e){

        }
        return studyFinish;
    }

    public double courseNumNew;

    public double getCourseNumNew() {
        return courseNumNew;
    }

    public void setCourseNumNew(double courseNumNew) {
        this.courseNumNew = courseNumNew;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The sign-up, study and verification values are held as strings exactly as set; this class
     * does not parse or compare them.
     */
    private String signUpTimeStart;
    private String signUpTimeEnd;
    private String studyTimeStart;
    private String studyTimeEnd;
    private String payBill;
    private String baiduAiVerify;
    private String kjBaiduAiVerify;
    private String ipVerify;

    public String getSignUpTimeStart() {
        return signUpTimeStart;
    }

    public void setSignUpTimeStart(String signUpTimeStart) {
        this.signUpTimeStart = signUpTimeStart;
    }

    public String getSignUpTimeEnd() {
        return signUpTimeEnd;
    }

    public void setSignUpTimeEnd(String signUpTimeEnd) {
        this.signUpTimeEnd = signUpTimeEnd;
    }

    public String getStudyTimeStart() {
        return studyTimeStart;
    }

    public void setStudyTimeStart(String studyTimeStart) {
        this.studyTimeStart = studyTimeStart;
    }

    public String getStudyTimeEnd() {
        return studyTimeEnd;
    }

    public void setStudyTimeEnd(String studyTimeEnd) {
        this.studyTimeEnd = studyTimeEnd;
    }

    public String getPayBill() {
        return payBill;
    }

    public void setPayBill(String payBill) {
        this.payBill = payBill;
    }

    public String getBaiduAiVerify() {
        return baiduAiVerify;
    }

    public void setBaiduAiVerify(String baiduAiVerify) {
        this.baiduAiVerify = baiduAiVerify;
    }

    public String getKjBaiduAiVerify() {
        return kjBaiduAiVerify;
    }

    public void setKjBaiduAiVerify(String kjBaiduAiVerify) {
        this.kjBaiduAiVerify = kjBaiduAiVerify;
    }

    public String getIpVerify() {
        return ipVerify;
    }

    public void setIpVerify(String ipVerify) {
        this.ipVerify = ipVerify;
    }

    public String getUnfinishPriorityVerify() {
        return unfinishPriorityVerify;
    }

    public void setUnfinishPriorityVerify(String unfinishPriorityVerify) {
        this.unfinishPriorityVerify = unfinishPriorityVerify;
    }

    public static int getFACE() {
        // The static accessors return the same type constants that getType produces, so callers
        // can compare against getType without touching the fields directly.
        return FACE;
    }

    public static int getLIVE() {
        return LIVE;
    }

    public static int getMIX() {
        return MIX;
    }

    public static int getOHTER() {
        return OHTER;
    }

    public static int getVIDEO() {
        return VIDEO;
    }
}
