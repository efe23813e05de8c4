package com.dravadex.yunduoketang.net;

/**
 * No instance is needed, because every member is static and is reached through the class name.
 */
public class UrlList {
	/**
	 * This field is not final, so it can be reassigned at runtime, and getApiUrl reads it on each
	 * call rather than keeping a copy. It ends with a slash, which is why the relative paths below
	 * carry no leading slash: joining them gives exactly one separator.
	 */
	public static String ROOT_URL = "https://sdk.eduplatform.example/appApi/";

	/**
	 * 发现里面 重要提示 地址
	 */
	public static final String HOME_IMPORTANT_NOTICE = "https://sdk.eduplatform.example/appApi/system/querySysFloatPic";

	/**
	 * app更新地址
	 */
	public static String getUpdateAppUrl(String packageName, String versionName) {
		// The address is absolute and is returned as is, without going through getApiUrl, so a
		// reassigned ROOT_URL does not change it.
		return "https://sdk.eduplatform.example/update/version.json";
	}

	/**
	 * get socket-config url
	 */
	public static String getSocketConfigUrl(long instId) {
		// The id is concatenated in decimal after the companyId query key, so instId 42 gives a
		// query ending in companyId=42, and a negative id keeps its minus sign. This host is built
		// here directly, so reassigning ROOT_URL does not affect it.
		return "https://node.eduplatform.example/api/getdomain?companyId=" + instId;
	}


	/**
	 * @param orderNo
	 * @return 支付订单地址
	 */
	public static String getPayorderApppaynew(String orderNo) {
		// The base path is resolved through getApiUrl first, then a slash and the raw order number
		// are appended without encoding. For example, orderNo "A100" yields ROOT_URL +
		// "payOrder/appPayNew/A100". A null orderNo becomes the text "null" through string
		// concatenation.
		return getApiUrl(PAYORDER_APPPAYNEW) + "/" + orderNo;
	}

	/**
	 * @param orderNo
	 * @return 银联支付订单地址
	 */
	public static String getPaymentAppUnionPay(String orderNo) {
		// This is built the same way as getPayorderApppaynew but on the PAYMENT_APPUNIONPAY path,
		// so "A100" gives ROOT_URL + "payment/appUnionPay/A100".
		return getApiUrl(PAYMENT_APPUNIONPAY) + "/" + orderNo;
	}


	/**
	 * @param url 传入相对路径  会根据ROOT_URL 自动转换（若传入url=http:// 或 https:// 则不访问ROOT_URL）
	 * @return 获取接口完整url
	 * 示例：传入：user/login 返回：ROOT_URL + user/login
	 */
	public static String getApiUrl(String url) {
		return (url.startsWith("http://") || url.startsWith("https://")) ? url : (ROOT_URL + url);
	}

	/**
	 * From here to the end of the class, each constant except CAS_TICKETS and CAS_HR_HOME is a
	 * path under ROOT_URL. These paths are meant to be passed to getApiUrl rather than requested
	 * on their own.
	 */
	public static final String INFO_COMPLETE_DIALOG = "shenhai/checkInfoComplete";
	// 短信
	public static final String USER_SEND_SMS = "user/sendSms";
	// 登录
	public static final String USER_LOGIN = "user/login";
	public static final String USER_CHANGE_PWD = "user/changePwd";
	public static final String COMPANY_GETUSERTOKEN = "company/getUserToken";
	public static final String USER_LOGIN_INTERNAL = "user/login/internal";
	public static final String USER_REGISTER_CONFIG = "user/registerConfig";
	/**
	 * This constant and the next are absolute addresses on their own hosts. getApiUrl returns them
	 * unchanged, so they stay fixed when ROOT_URL is reassigned.
	 */
	public static final String CAS_TICKETS = "https://sso.eduplatform.example/cas//v1/tickets";
	public static final String CAS_HR_HOME = "https://hr.eduplatform.example/wap/";
	// 注册
	public static final String USER_REGISTER = "user/register";
	public static final String USER_CHECKUSERNAMEANDMOBILE = "user/checkUserNameAndMobile";
	public static final String USER_AGREEMENT_REGISTER = "user/registerAgreement";

	// 公司首页
	public static final String COMPANY_INDEX_NEW = "company/indexNew";
	// 公司基本信息
	public static final String COMPANY_CURRT_COMPANY = "company/getCurrtCompany";
	/**
	 * This variant differs from COMPANY_CURRT_COMPANY only in its last path segment. Both resolve
	 * under the same root, so the server, not this class, tells them apart.
	 */
	public static final String COMPANY_CURRT_COMPANYBYID = "company/getCurrtCompanyById";
	public static final String COMPANY_COURSE_OPEN_STATUS = "company/getStatusByFunctionCode";
	// 首页--公司滚动新闻
	public static final String COMPANY_MARQUEE = "company/marquee";
	// 课程推荐
	public static final String COMPANY_QUERYCOURSEITEM = "company/queryCourseItem";
	public static final String COMPANY_QUERYSYSCONFIGSERVICE = "company/querySysConfigService";
	public static final String COMPANY_WELCOME = "company/welcome";

	// 新闻
	public static final String NEWS_LIST = "news/queryNewsList";
	public static final String NEWS_TYPE = "news/queryNewsType";
	public static final String NEWS_DETAIL = "news/queryNewsDetail ";
	public static final String DOWNLOAD_DETAIL = "news/queryNewsXiazaiDetail ";
	// 学习卡
	public static final String USER_STUDYCARD_CHECKSTUCODELIST = "studyCard/checkStudyCodeReList";
	// 发现
	public static final String SYSTEM_QUERY_CONFIG_ITEM = "system/queryConfigItem";
	public static final String SYSTEM_QUERY_RECENT_LIVE = "system/queryRecentlive";
	// 左侧菜单
	public static final String COMPANY_LOADMENUBAR = "company/loadMenuBar";
	public static final String COMPANY_CONTACT_CONIFIG = "company/contact/config";
	// 课程包
	public static final String COURSEPACKAGE_QUERY_CATEGORY = "coursePackage/queryCategory";
	/**
	 * The package paths come in add and remove pairs (collClassPackage and delCollClassPackage).
	 * They sit beside the matching queries for all packages, the caller's own packages and the
	 * caller's collected packages.
	 */
	public static final String COURSEPACKAGE_QUERYCLASSPACKAGE_NEW = "coursePackage/queryClassPackageNew";
	public static final String COURSEPACKAGE_QUERYMYCLASSPACKAGE = "coursePackage/queryMyClassPackage";
	public static final String COURSEPACKAGE_COLL_PACKAGE = "coursePackage/collClassPackage";
	public static final String COURSEPACKAGE_DEL_COLL_PACKAGE = "coursePackage/delCollClassPackage";
	public static final String COURSEPACKAGE_QUERYMYCOLLCLASSPACKAGE = "coursePackage/queryMyCollClassPackage";
	public static final String COURSEPACKAGE_PACKAGE_DETAIL = "coursePackage/classPackageDetail";
	// 消息
	public static final String USER_READMESSAGE = "user/readMessage";
	public static final String USER_DELMESSAGE = "user/delMessage";
	// 角色
	public static final String USER_GETGROUPTWONAME = "user/getGroupName";
	public static final String USER_GETGROUPONENAME = "user/getGroupOneName";
	public static final String USER_GETXL = "user/queryXl";
	public static final String USER_STUDENTREADSUM = "user/getStudentReadSum";
	// 课程列表
	public static final String COURSE_QUERYCOURSELIVEANDFACELIST = "course/liveAndFace/list";
	/**
	 * Course paths share the course/ segment. The exception is COURSE_QUERYCOURSELIVEANDFACELIST
	 * above, which nests a further liveAndFace/list level under it.
	 */
	public static final String COURSE_QUERYCOURSEDETAIL = "course/queryCourseDetail";
	public static final String COURSE_QUERYCOURSEVIDEOLISTNEW = "course/queryCourseVideoListNew";
	public static final String COURSE_CHECKVIDEOPLAYANDCOURSETEST = "course/checkVideoPlayAndCourseTest";
	public static final String COURSE_PLAYVIDEO = "course/playVideo";
    //获取讲师面授时间
	public static final String COURSE_FIND_MEET_HOUR_BY_OPERATE_TIME = "course/findMeetHourByOperatTime";
	public static final String COURSE_CLASS_RESOURCE = "course/getClassResource";
	public static final String COURSE_OPEN_COURSE = "course/getOpenClass";
	//面授讲师
	public static final String COURSE_MEET_DETAIL_GET_TEACHERS = "teacher/getMeetClassTeacher";
	public static final String COURSE_VALIDATECOURSEVALIDITY = "course/validateCourseValidity";
	public static final String COURSE_GETCLASSMODULELESSONSBYMID = "course/getClassModuleLessonsBymid";
	public static final String COURSE_GETCLASSMODULESBYCLASSID = "course/getClassModulesByClassId";
	public static final String COURSE_GETNOWLIVEING = "course/getNowLiveing";
	public static final String CARD_TYPE = "user/queryIdentityType";
	public static final String ORDER_QUERYMYORDER = "order/queryMyOrder";
	public static final String ORDER_ABOLISHORDER = "order/abolishOrder";
	/**
	 * These payOrder paths are used as plain constants. Only PAYORDER_APPPAYNEW below gets an
	 * order number appended by a helper in this class.
	 */
	public static final String PAYORDER_MAKEORDERZERO = "payOrder/makeOrderZero";
	public static final String PAYORDER_CREATE_ORDER = "payOrder/createAppOrder";
	public static final String PAYORDER_VALIDATESIGNPRICE = "payOrder/validateSignPrice";
	/**
	 * This path is the base that getPayorderApppaynew extends with "/" and an order number, and
	 * PAYMENT_APPUNIONPAY plays the same role for getPaymentAppUnionPay. Renaming either path
	 * changes those helpers' output.
	 */
	public static final String PAYORDER_APPPAYNEW = "payOrder/appPayNew";
	// 银联支付
	public static final String PAYMENT_APPUNIONPAY = "payment/appUnionPay";
	public static final String PAYORDER_VALIADTESIGNCOUPONS = "payOrder/validateSignCoupons";
	/**
	 * Despite the payOrder prefix in its name, this path lives under course/protocol/, the same
	 * segment as the two COURSE_PROTOCOL_CONTENT paths further down.
	 */
	public static final String PAYORDER_CHECK = "course/protocol/check";
	public static final String COURSE_INSERT_PROTOCOL = "course/insertProtocol";
	public static final String COURSE_COMMENTS = "course/getCourseComments";//课程评论列表
	public static final String PUSH_SCOURSE_COMMENTS = "course/addOrUpadteCourseComment";//发表或修改课程评论
	public static final String COURSE_COMMENT_DIMENSION = "course/getCourseCommentDimension";//课程评价维度
	public static final String COURSE_COLLECTION_COURSE = "course/collectionCourse";//收藏课程
	public static final String COURSE_UNCOLLECTION_COURSE = "course/unCollectionCourse";//取消收藏课程
	/**
	 * There are three permission checks, one each for video, live and open courses, and each has
	 * its own path.
	 */
	public static final String COURSE_CHECKVIDEOPERMISSION = "course/checkVideoPermission";
	public static final String COURSE_CHECKLIVEPERMISSION = "course/checkLivePermission";
	public static final String COURSE_OPEN_COURSE_CHECK_PERMISSION = "course/checkOpenCoursePermission";
	public static final String COURSE_CGETZSKEYWORDS = "course/getZskeywords";
	public static final String COURSE_PROTOCOL_CONTENT_SIGNED = "course/protocol/content/signed";
	public static final String COURSE_PROTOCOL_CONTENT_UNSIGN = "course/protocol/content/unsign";
	public static final String COURSE_SUBMITSTUDYPROGRESS = "course/submitStudyProgress";
	/**
	 * These three paths share the coursePractice/ segment rather than course/, so they resolve to
	 * a separate branch under ROOT_URL.
	 */
	public static final String COURSE_POP_TIMES = "coursePractice/showCoursePratice";
	public static final String COURSE_POP_TOPIC = "coursePractice/getRandomTopic";
	public static final String COURSE_POP_TOPIC_COMPLETE = "coursePractice/complete";

	// 课程 教师 直播回放 面授课地址
	public static final String COURSE_DETAIL_GET_TEACHERS = "teacher/getTeachers";
	/**
	 * Meet-hour paths cover querying, saving, cancelling and looking up by teacher, each as a
	 * separate relative path. COURSE_FIND_MEET_HOUR_BY_OPERATE_TIME is defined earlier in the
	 * class.
	 */
	public static final String COURSE_LESSON_DATA = "course/getLessonDataById";
	public static final String COURSE_HAS_MEET_HOUR = "course/findStuHasMeetHour";
	public static final String COURSE_MEET_CONFIG = "course/queryMeetConfig";
	public static final String COURSE_FIND_TEACHER_CAN_MEET = "course/findTeacherCanMeet";
	public static final String COURSE_SAVE_MEET_HOUR = "course/saveMeetHour";
	public static final String COURSE_QUERY_COURSE_NEW = "course/queryCourseNew";
	public static final String COURSE_FIND_MEET_HOUR_BY_TEACHER_ID = "course/findMeetHourByTacherId";
	public static final String COURSE_QUERY_NOT_BUY_MEET_COURESE_TEACHERS = "course/queryNotBuyMeetCourseTeachers";
	public static final String COURSE_CANCLEMEETHOUR = "course/cancleMeetHour";
	public static final String COURSE_GETCOURSEVIDEOPATH = "course/getCourseVideoPath";
	/**
	 * The three schedule paths nest: class and day are sub-paths of course/schedule, so the two
	 * longer ones extend the first by one segment.
	 */
	public static final String COURSE_SCHEDULE = "course/schedule";
	public static final String COURSE_SCHEDULE_CLASS = "course/schedule/class";
	public static final String COURSE_SCHEDULE_DAY = "course/schedule/day";
	
	// 微信 绑定 解绑
	public static final String USER_WX_CONFIG = "user/wechat/config";
	/**
	 * Binding and unbinding are separate paths under the same user/wechat/ prefix as
	 * USER_WX_CONFIG.
	 */
	public static final String USER_WX_BIND = "user/wechat/binding";
	public static final String USER_WX_UNBIND = "user/wechat/unbinding";

	// 我的课程
	public static final String USER_QUERYMYCOURSE = "user/queryMyCourse";
	// 题库
	public static final String TIKU_QUERYTIKULIST = "tiku/queryTikuList";
	public static final String TIKU_QUERYLASTEXERCISE = "tiku/queryLastExercise";
	public static final String TIKU_QUERYLASTANSWER = "tiku/queryLastAnswer";
	public static final String TIKU_SUBMITPAPER = "tiku/submitPaper";
	public static final String TIKU_QUERYTIKUCOUNT = "tiku/queryTikuCount";

	/**
	 * Each query path in this block has a sync counterpart for the same data: wrong answers in
	 * this pair, and collected items in the next pair.
	 */
	public static final String TIKU_QUERYUSERWRONG = "tiku/queryUserWrong";
	public static final String TIKU_SYNCUSERWRONG = "tiku/syncUserWrong";

	public static final String TIKU_QUERYUSERCOLLECT = "tiku/queryUserCollect";
	public static final String TIKU_SYNCUSERCOLLECT = "tiku/syncUserCollect";

	public static final String TIKU_GETTIKUCONFIG = "tiku/getTikuConfig";
	public static final String TIKU_QUERYCANTIKULIST = "tiku/queryCanTikuListPage";
	public static final String TIKU_CHECKTIKUVERSION = "tiku/checkTikuVersion";

	// 我的消息
	public static final String USER_GETSTUDENT_MESSAGE = "user/getStudentMessage";
	public static final String USER_QUERYMYMESSAGE = "user/queryMyMessage";
	// 绑定手机号
	public static final String USER_BIND_MOBILE = "user/bindMobile";
	// 我的订单
	public static final String ORDER_FINDGROUPNUM = "order/findGroupNum";
	// 根据用户查询开票信息列表
	public static final String INVOICE_FINDBYUSER = "payBill/findPayBillByUserId";
	// 添加电子账单
	public static final String INVOICE_APPLY = "payBill/addPayBill";
	/**
	 * The update path sits with the add and find-by-id paths under payBill/, while
	 * INVOICE_FINDBYUSER lists them per user.
	 */
	public static final String INVOICE_UPDATE = "payBill/updatePayBill";
	// 根据id查询电子账单信息
	public static final String INVOICE_FINDBYID = "payBill/findPayBillById";
	// 充值卡充值
	public static final String RECHARGE_CHARGECARD = "recharge/chargeCard";
	// 问答
	public static final String QA_LOADQUESTIONLIST = "qa/loadQuestionList";
	/**
	 * All question-and-answer paths here and below share the qa/ segment and resolve under the
	 * same root.
	 */
	public static final String QA_DELETE_QUESTION_BYID = "qa/deleteQuestionById";
	public static final String QA_GETLABEL_STATUS = "qa/getLabelStatus";
	public static final String QA_ADDQUESTION = "qa/addQuestion";
	public static final String QA_ADDANSWER = "qa/addAnswer";
	public static final String QA_UPLOAD_QUESTION_IMAGS = "qa/uploadQuestionImgs";
	// 首页查看二级评论
	public static final String QA_LOAD_SECONDLEVEANSWER = "qa/loadSecondLevelAnswer";
	// 首页查看一级评论
	public static final String QA_LOAD_FIRSTLEVEANSWER = "qa/loadFirstLevelAnswer";
	// 标签搜索
	public static final String QA_QUERY_QASEARCHTAG = "qa/searchBiaoqian";
	// 问答分类
	public static final String QA_QUERY_QACATEGORY = "qa/queryQACategory";
	// 我的问答
	public static final String QA_QUERY_MYQA = "qa/queryMyQA";
	public static final String QA_QUERY_QUESTANSWERDETAIL = "qa/queryQuestAnswerDetail";
	public static final String QA_QUERY_MYANSWERS = "qa/findMyAnswers";
	public static final String QA_QUEST_STATUS = "qa/queryQuestStatus";
	public static final String QA_QUERY_MYQA_COUNT = "qa/queryMyQuestionAnswerCount";
	// 验证个人信息
	public static final String USER_VALIDATE_PREFECT_USER_INFO = "user/validatePerfectUserInfoByProtocol";

	// 获取系统时间
	public static final String USER_GETSYSTEMDATE = "user/getSystemDate";
	/**
	 * Reading the current user and changing it use separate paths. The head picture and remark
	 * picture each have their own modify path.
	 */
	public static final String USER_GETCURRENTUSER = "user/getCurrentUser";
	// 修改个人信息
	public static final String USER_MODIFYUSER = "user/modifyUser";
	// 上传头像
	public static final String USER_MODIFYUSERHEADPIC = "user/modifyUserHeadPic";
	// 我的收藏
	public static final String USER_QUERYMYCOLLECTION = "user/queryMyCollection";
	public static final String USER_MODIFYUSERREMARKPIC = "user/modifyUserRemarkPic";

    // 人脸核验
    public static final String BD_VERIFY_IMAGE = "baiduAiVerifyCode/faceImageCom";
    /**
     * These verification paths are relative like the rest, so they are served from whatever host
     * ROOT_URL names at resolution time. They are split across three path prefixes.
     */
    public static final String BD_TOKEN = "baiduAiVerify/getAccessToken";
    public static final String BD_VERIFY_QUERY = "baiduAiVerify/getValidateResult";
    public static final String BD_VERIFY_LOG = "baiduAiVerify/addBaiduAiVerify";
    public static final String BD_VERIFY_FREEZ = "baiduAiVerifyFreeze/getFreezeOrCodetime";
    public static final String BD_GETVERIFYRESULT = "baiduAiVerifyFreeze/getVerifyResult";

    //会员
    public static final String VIP_AREA = "vip/vipArea" ;//会员入口
    /**
     * The trailing comments are the only description of each member-area path, and all three
     * resolve under ROOT_URL.
     */
    public static final String VIP_PRIVILEGE = "vip/vipPrivilege" ;//查询会员对应的特权
    public static final String VIP_MY = "vip/myVip" ;//我的会员中心
    //卡券
    public static final String MY_COUPON = "usersIntegral/getCouponByPage";//我的优惠卷

    /**
     * Coupon exchange uses the usersCoupons/ prefix, while listing the caller's coupons goes
     * through usersIntegral/.
     */
    public static final String USERSCOUPONS_EXCHANGECOUPON = "usersCoupons/exchangeCoupon";//领取优惠券

    //充值
    public static final String MY_MONEY ="usersIntegral/getRechargeHistory";//充值明细

    //积分
    public static final String MY_POINTS ="usersIntegral/findByPage";//查询我的积分
    /**
     * The points list, its description and its exchange settings are three distinct usersIntegral/
     * paths, each resolved through getApiUrl like the rest.
     */
    public static final String MY_POINTS_DESC ="usersIntegral/toItegralDesc";//查询我的积分描述
    public static final String MY_POINTS_SETTING ="usersIntegral/getIntegralConfigure";//积分兑换比例
}
