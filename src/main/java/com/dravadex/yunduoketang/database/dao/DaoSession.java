/*
 * Holds one DAO per entity type over a single Database and hands each out through a getter. The
 * constructor works in three passes: it clones each DaoConfig from the caller's map and gives the
 * clone an identity scope of the requested type, builds each DAO from its clone with this session
 * as owner, then registers each DAO under its entity class so the base session's generic entity
 * methods can find it. The cloned configs stay in fields so clear() can later empty every identity
 * scope. The map passed in must contain an entry for every DAO class, because each lookup result
 * is cloned at once.
 */
package com.dravadex.yunduoketang.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.database.bean.CourseAfterTestHis;
import com.dravadex.yunduoketang.database.bean.CourseAfterTestResult;
import com.dravadex.yunduoketang.database.bean.CourseFace;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.bean.CourseLive;
import com.dravadex.yunduoketang.database.bean.CourseVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.MyExam;
import com.dravadex.yunduoketang.database.bean.OpenCourse;
import com.dravadex.yunduoketang.database.bean.QaHistory;
import com.dravadex.yunduoketang.database.bean.QaSaveData;
import com.dravadex.yunduoketang.database.bean.SaveMeetHourBean;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.database.bean.SearchPackageHistory;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SubjectDetail;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.TikuChapter;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.bean.TikuList;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuPaperTopic;
import com.dravadex.yunduoketang.database.bean.TikuSection;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserBatch;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchNet;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopic;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopicNet;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.bean.TopicOptionCategory;
import com.dravadex.yunduoketang.database.bean.TopicOptionConfig;
import com.dravadex.yunduoketang.database.bean.TopicOptionType;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.database.bean.WaterHomePage;

/**
 * Extends greenDAO's AbstractDaoSession, which keeps the Database and the entity-class-to-DAO map
 * filled by registerDao below.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration, 53 in all; each carries that DAO's identity
     * scope, which is why clear() works through these fields rather than through the DAOs.
     */
    private final DaoConfig companyDaoConfig;
    /**
     * The configuration behind courseDao; CourseDao's seventeen-column mapping runs through it.
     */
    private final DaoConfig courseDaoConfig;
    private final DaoConfig courseAfterTestHisDaoConfig;
    private final DaoConfig courseAfterTestResultDaoConfig;
    /**
     * Configuration for the single-column COURSE_FACE mapping; as with every config here, it is
     * set once in the constructor and never replaced.
     */
    private final DaoConfig courseFaceDaoConfig;
    private final DaoConfig courseListDaoConfig;
    private final DaoConfig courseLiveDaoConfig;
    private final DaoConfig courseVideoDaoConfig;
    private final DaoConfig downLoadVideoDaoConfig;
    private final DaoConfig downLoadVideoPermissionDaoConfig;
    private final DaoConfig marqueeBeanDaoConfig;
    private final DaoConfig meetFunctionSetBeanDaoConfig;
    private final DaoConfig meetNumInfoDaoConfig;
    private final DaoConfig menuBarBeanDaoConfig;
    private final DaoConfig myExamDaoConfig;
    private final DaoConfig openCourseDaoConfig;
    private final DaoConfig qaHistoryDaoConfig;
    private final DaoConfig qaSaveDataDaoConfig;
    private final DaoConfig saveMeetHourBeanDaoConfig;
    private final DaoConfig schoolDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig searchPackageHistoryDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig subjectDetailDaoConfig;
    private final DaoConfig submitStudyProgressBeanDaoConfig;
    private final DaoConfig sysConfigServiceDaoConfig;
    private final DaoConfig teacherHourBeanDaoConfig;
    private final DaoConfig templateStyleDaoConfig;
    private final DaoConfig tikuChapterDaoConfig;
    private final DaoConfig tikuDBVersionDaoConfig;
    private final DaoConfig tikuListDaoConfig;
    private final DaoConfig tikuPaperDaoConfig;
    private final DaoConfig tikuPaperTopicDaoConfig;
    private final DaoConfig tikuSectionDaoConfig;
    private final DaoConfig tikuTopicDaoConfig;
    private final DaoConfig tikuTopicConfigDaoConfig;
    private final DaoConfig tikuTopicOptionDaoConfig;
    private final DaoConfig tikuUserBatchDaoConfig;
    private final DaoConfig tikuUserBatchNetDaoConfig;
    private final DaoConfig tikuUserBatchTopicDaoConfig;
    private final DaoConfig tikuUserBatchTopicNetDaoConfig;
    private final DaoConfig tikuUserCollectDaoConfig;
    private final DaoConfig tikuUserExerciseDaoConfig;
    private final DaoConfig tikuUserExerciseAnswerDaoConfig;
    private final DaoConfig tikuUserExerciseAnswerNetDaoConfig;
    private final DaoConfig tikuUserExerciseNetDaoConfig;
    private final DaoConfig tikuUserWrongDaoConfig;
    private final DaoConfig topicOptionCategoryDaoConfig;
    private final DaoConfig topicOptionConfigDaoConfig;
    private final DaoConfig topicOptionTypeDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig videoCourseBeanDaoConfig;
    private final DaoConfig waterHomePageDaoConfig;

    /**
     * One DAO per entity type, each built from the config field of the same name, so both lists
     * must stay in step when an entity type is added or removed.
     */
    private final CompanyDao companyDao;
    /**
     * Reads and writes Course rows; created once and returned unchanged by getCourseDao.
     */
    private final CourseDao courseDao;
    private final CourseAfterTestHisDao courseAfterTestHisDao;
    private final CourseAfterTestResultDao courseAfterTestResultDao;
    /**
     * The DAOs for CourseFace, CourseList, CourseLive and CourseVideo each map a table holding
     * only an id column.
     */
    private final CourseFaceDao courseFaceDao;
    private final CourseListDao courseListDao;
    private final CourseLiveDao courseLiveDao;
    private final CourseVideoDao courseVideoDao;
    private final DownLoadVideoDao downLoadVideoDao;
    private final DownLoadVideoPermissionDao downLoadVideoPermissionDao;
    private final MarqueeBeanDao marqueeBeanDao;
    private final MeetFunctionSetBeanDao meetFunctionSetBeanDao;
    private final MeetNumInfoDao meetNumInfoDao;
    private final MenuBarBeanDao menuBarBeanDao;
    private final MyExamDao myExamDao;
    private final OpenCourseDao openCourseDao;
    private final QaHistoryDao qaHistoryDao;
    private final QaSaveDataDao qaSaveDataDao;
    private final SaveMeetHourBeanDao saveMeetHourBeanDao;
    private final SchoolDao schoolDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SearchPackageHistoryDao searchPackageHistoryDao;
    private final SubjectDao subjectDao;
    private final SubjectDetailDao subjectDetailDao;
    private final SubmitStudyProgressBeanDao submitStudyProgressBeanDao;
    private final SysConfigServiceDao sysConfigServiceDao;
    private final TeacherHourBeanDao teacherHourBeanDao;
    private final TemplateStyleDao templateStyleDao;
    private final TikuChapterDao tikuChapterDao;
    private final TikuDBVersionDao tikuDBVersionDao;
    private final TikuListDao tikuListDao;
    private final TikuPaperDao tikuPaperDao;
    private final TikuPaperTopicDao tikuPaperTopicDao;
    private final TikuSectionDao tikuSectionDao;
    private final TikuTopicDao tikuTopicDao;
    private final TikuTopicConfigDao tikuTopicConfigDao;
    private final TikuTopicOptionDao tikuTopicOptionDao;
    private final TikuUserBatchDao tikuUserBatchDao;
    private final TikuUserBatchNetDao tikuUserBatchNetDao;
    private final TikuUserBatchTopicDao tikuUserBatchTopicDao;
    private final TikuUserBatchTopicNetDao tikuUserBatchTopicNetDao;
    private final TikuUserCollectDao tikuUserCollectDao;
    private final TikuUserExerciseDao tikuUserExerciseDao;
    private final TikuUserExerciseAnswerDao tikuUserExerciseAnswerDao;
    private final TikuUserExerciseAnswerNetDao tikuUserExerciseAnswerNetDao;
    private final TikuUserExerciseNetDao tikuUserExerciseNetDao;
    private final TikuUserWrongDao tikuUserWrongDao;
    private final TopicOptionCategoryDao topicOptionCategoryDao;
    private final TopicOptionConfigDao topicOptionConfigDao;
    private final TopicOptionTypeDao topicOptionTypeDao;
    private final UserInfoDao userInfoDao;
    private final VideoCourseBeanDao videoCourseBeanDao;
    private final WaterHomePageDao waterHomePageDao;

    /**
     * type decides what kind of identity scope each config receives, and daoConfigMap supplies the
     * base config for each DAO class; a missing entry makes get return null, and the clone call
     * then throws, so the map must cover all 53 DAO classes.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database before any DAO is created, since every DAO built
        // below belongs to this session.
        super(db);

        // The config is cloned and the identity scope is set up on the clone, not on the map
        // entry; this pattern repeats for every entity type below.
        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        // Course gets its own cloned config, so its cached entities are kept apart from those of
        // any other session built from the same map.
        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        courseAfterTestHisDaoConfig = daoConfigMap.get(CourseAfterTestHisDao.class).clone();
        courseAfterTestHisDaoConfig.initIdentityScope(type);

        courseAfterTestResultDaoConfig = daoConfigMap.get(CourseAfterTestResultDao.class).clone();
        courseAfterTestResultDaoConfig.initIdentityScope(type);

        // CourseFace, like every other entity type, goes through the same
        // clone-then-initIdentityScope pair with the same type argument.
        courseFaceDaoConfig = daoConfigMap.get(CourseFaceDao.class).clone();
        courseFaceDaoConfig.initIdentityScope(type);

        courseListDaoConfig = daoConfigMap.get(CourseListDao.class).clone();
        courseListDaoConfig.initIdentityScope(type);

        courseLiveDaoConfig = daoConfigMap.get(CourseLiveDao.class).clone();
        courseLiveDaoConfig.initIdentityScope(type);

        courseVideoDaoConfig = daoConfigMap.get(CourseVideoDao.class).clone();
        courseVideoDaoConfig.initIdentityScope(type);

        // The pairs follow the field order; where a line falls in the list does not matter, only
        // that each config is initialised before its DAO is built.
        downLoadVideoDaoConfig = daoConfigMap.get(DownLoadVideoDao.class).clone();
        downLoadVideoDaoConfig.initIdentityScope(type);

        downLoadVideoPermissionDaoConfig = daoConfigMap.get(DownLoadVideoPermissionDao.class).clone();
        downLoadVideoPermissionDaoConfig.initIdentityScope(type);

        marqueeBeanDaoConfig = daoConfigMap.get(MarqueeBeanDao.class).clone();
        marqueeBeanDaoConfig.initIdentityScope(type);

        meetFunctionSetBeanDaoConfig = daoConfigMap.get(MeetFunctionSetBeanDao.class).clone();
        meetFunctionSetBeanDaoConfig.initIdentityScope(type);

        meetNumInfoDaoConfig = daoConfigMap.get(MeetNumInfoDao.class).clone();
        meetNumInfoDaoConfig.initIdentityScope(type);

        menuBarBeanDaoConfig = daoConfigMap.get(MenuBarBeanDao.class).clone();
        menuBarBeanDaoConfig.initIdentityScope(type);

        myExamDaoConfig = daoConfigMap.get(MyExamDao.class).clone();
        myExamDaoConfig.initIdentityScope(type);

        openCourseDaoConfig = daoConfigMap.get(OpenCourseDao.class).clone();
        openCourseDaoConfig.initIdentityScope(type);

        qaHistoryDaoConfig = daoConfigMap.get(QaHistoryDao.class).clone();
        qaHistoryDaoConfig.initIdentityScope(type);

        qaSaveDataDaoConfig = daoConfigMap.get(QaSaveDataDao.class).clone();
        qaSaveDataDaoConfig.initIdentityScope(type);

        saveMeetHourBeanDaoConfig = daoConfigMap.get(SaveMeetHourBeanDao.class).clone();
        saveMeetHourBeanDaoConfig.initIdentityScope(type);

        schoolDaoConfig = daoConfigMap.get(SchoolDao.class).clone();
        schoolDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        searchPackageHistoryDaoConfig = daoConfigMap.get(SearchPackageHistoryDao.class).clone();
        searchPackageHistoryDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        subjectDetailDaoConfig = daoConfigMap.get(SubjectDetailDao.class).clone();
        subjectDetailDaoConfig.initIdentityScope(type);

        submitStudyProgressBeanDaoConfig = daoConfigMap.get(SubmitStudyProgressBeanDao.class).clone();
        submitStudyProgressBeanDaoConfig.initIdentityScope(type);

        sysConfigServiceDaoConfig = daoConfigMap.get(SysConfigServiceDao.class).clone();
        sysConfigServiceDaoConfig.initIdentityScope(type);

        teacherHourBeanDaoConfig = daoConfigMap.get(TeacherHourBeanDao.class).clone();
        teacherHourBeanDaoConfig.initIdentityScope(type);

        templateStyleDaoConfig = daoConfigMap.get(TemplateStyleDao.class).clone();
        templateStyleDaoConfig.initIdentityScope(type);

        // Every question-bank config from TikuChapter onward is handled the same way, with no
        // table-specific settings.
        tikuChapterDaoConfig = daoConfigMap.get(TikuChapterDao.class).clone();
        tikuChapterDaoConfig.initIdentityScope(type);

        tikuDBVersionDaoConfig = daoConfigMap.get(TikuDBVersionDao.class).clone();
        tikuDBVersionDaoConfig.initIdentityScope(type);

        tikuListDaoConfig = daoConfigMap.get(TikuListDao.class).clone();
        tikuListDaoConfig.initIdentityScope(type);

        tikuPaperDaoConfig = daoConfigMap.get(TikuPaperDao.class).clone();
        tikuPaperDaoConfig.initIdentityScope(type);

        tikuPaperTopicDaoConfig = daoConfigMap.get(TikuPaperTopicDao.class).clone();
        tikuPaperTopicDaoConfig.initIdentityScope(type);

        tikuSectionDaoConfig = daoConfigMap.get(TikuSectionDao.class).clone();
        tikuSectionDaoConfig.initIdentityScope(type);

        tikuTopicDaoConfig = daoConfigMap.get(TikuTopicDao.class).clone();
        tikuTopicDaoConfig.initIdentityScope(type);

        tikuTopicConfigDaoConfig = daoConfigMap.get(TikuTopicConfigDao.class).clone();
        tikuTopicConfigDaoConfig.initIdentityScope(type);

        tikuTopicOptionDaoConfig = daoConfigMap.get(TikuTopicOptionDao.class).clone();
        tikuTopicOptionDaoConfig.initIdentityScope(type);

        tikuUserBatchDaoConfig = daoConfigMap.get(TikuUserBatchDao.class).clone();
        tikuUserBatchDaoConfig.initIdentityScope(type);

        tikuUserBatchNetDaoConfig = daoConfigMap.get(TikuUserBatchNetDao.class).clone();
        tikuUserBatchNetDaoConfig.initIdentityScope(type);

        tikuUserBatchTopicDaoConfig = daoConfigMap.get(TikuUserBatchTopicDao.class).clone();
        tikuUserBatchTopicDaoConfig.initIdentityScope(type);

        tikuUserBatchTopicNetDaoConfig = daoConfigMap.get(TikuUserBatchTopicNetDao.class).clone();
        tikuUserBatchTopicNetDaoConfig.initIdentityScope(type);

        tikuUserCollectDaoConfig = daoConfigMap.get(TikuUserCollectDao.class).clone();
        tikuUserCollectDaoConfig.initIdentityScope(type);

        tikuUserExerciseDaoConfig = daoConfigMap.get(TikuUserExerciseDao.class).clone();
        tikuUserExerciseDaoConfig.initIdentityScope(type);

        tikuUserExerciseAnswerDaoConfig = daoConfigMap.get(TikuUserExerciseAnswerDao.class).clone();
        tikuUserExerciseAnswerDaoConfig.initIdentityScope(type);

        tikuUserExerciseAnswerNetDaoConfig = daoConfigMap.get(TikuUserExerciseAnswerNetDao.class).clone();
        tikuUserExerciseAnswerNetDaoConfig.initIdentityScope(type);

        tikuUserExerciseNetDaoConfig = daoConfigMap.get(TikuUserExerciseNetDao.class).clone();
        tikuUserExerciseNetDaoConfig.initIdentityScope(type);

        tikuUserWrongDaoConfig = daoConfigMap.get(TikuUserWrongDao.class).clone();
        tikuUserWrongDaoConfig.initIdentityScope(type);

        topicOptionCategoryDaoConfig = daoConfigMap.get(TopicOptionCategoryDao.class).clone();
        topicOptionCategoryDaoConfig.initIdentityScope(type);

        topicOptionConfigDaoConfig = daoConfigMap.get(TopicOptionConfigDao.class).clone();
        topicOptionConfigDaoConfig.initIdentityScope(type);

        topicOptionTypeDaoConfig = daoConfigMap.get(TopicOptionTypeDao.class).clone();
        topicOptionTypeDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        videoCourseBeanDaoConfig = daoConfigMap.get(VideoCourseBeanDao.class).clone();
        videoCourseBeanDaoConfig.initIdentityScope(type);

        // Last of the 53 configs; once it is set, every DAO's configuration exists and the DAOs
        // can be created.
        waterHomePageDaoConfig = daoConfigMap.get(WaterHomePageDao.class).clone();
        waterHomePageDaoConfig.initIdentityScope(type);

        // Each DAO is built from its cloned config and a reference to this session, so all DAOs
        // share the session and each uses its own identity scope.
        companyDao = new CompanyDao(companyDaoConfig, this);
        // CourseDao's two-argument constructor, shown in its own file, is the one used here.
        courseDao = new CourseDao(courseDaoConfig, this);
        courseAfterTestHisDao = new CourseAfterTestHisDao(courseAfterTestHisDaoConfig, this);
        courseAfterTestResultDao = new CourseAfterTestResultDao(courseAfterTestResultDaoConfig, this);
        // The four single-column DAOs are constructed exactly like the wider ones; the number of
        // columns has no effect on session setup.
        courseFaceDao = new CourseFaceDao(courseFaceDaoConfig, this);
        courseListDao = new CourseListDao(courseListDaoConfig, this);
        courseLiveDao = new CourseLiveDao(courseLiveDaoConfig, this);
        courseVideoDao = new CourseVideoDao(courseVideoDaoConfig, this);
        downLoadVideoDao = new DownLoadVideoDao(downLoadVideoDaoConfig, this);
        downLoadVideoPermissionDao = new DownLoadVideoPermissionDao(downLoadVideoPermissionDaoConfig, this);
        marqueeBeanDao = new MarqueeBeanDao(marqueeBeanDaoConfig, this);
        meetFunctionSetBeanDao = new MeetFunctionSetBeanDao(meetFunctionSetBeanDaoConfig, this);
        meetNumInfoDao = new MeetNumInfoDao(meetNumInfoDaoConfig, this);
        menuBarBeanDao = new MenuBarBeanDao(menuBarBeanDaoConfig, this);
        myExamDao = new MyExamDao(myExamDaoConfig, this);
        openCourseDao = new OpenCourseDao(openCourseDaoConfig, this);
        qaHistoryDao = new QaHistoryDao(qaHistoryDaoConfig, this);
        qaSaveDataDao = new QaSaveDataDao(qaSaveDataDaoConfig, this);
        saveMeetHourBeanDao = new SaveMeetHourBeanDao(saveMeetHourBeanDaoConfig, this);
        schoolDao = new SchoolDao(schoolDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        searchPackageHistoryDao = new SearchPackageHistoryDao(searchPackageHistoryDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        subjectDetailDao = new SubjectDetailDao(subjectDetailDaoConfig, this);
        submitStudyProgressBeanDao = new SubmitStudyProgressBeanDao(submitStudyProgressBeanDaoConfig, this);
        sysConfigServiceDao = new SysConfigServiceDao(sysConfigServiceDaoConfig, this);
        teacherHourBeanDao = new TeacherHourBeanDao(teacherHourBeanDaoConfig, this);
        templateStyleDao = new TemplateStyleDao(templateStyleDaoConfig, this);
        // DAOs are created only after all configs exist; building one earlier would hand it a
        // config field that is still unassigned.
        tikuChapterDao = new TikuChapterDao(tikuChapterDaoConfig, this);
        tikuDBVersionDao = new TikuDBVersionDao(tikuDBVersionDaoConfig, this);
        tikuListDao = new TikuListDao(tikuListDaoConfig, this);
        tikuPaperDao = new TikuPaperDao(tikuPaperDaoConfig, this);
        tikuPaperTopicDao = new TikuPaperTopicDao(tikuPaperTopicDaoConfig, this);
        tikuSectionDao = new TikuSectionDao(tikuSectionDaoConfig, this);
        tikuTopicDao = new TikuTopicDao(tikuTopicDaoConfig, this);
        tikuTopicConfigDao = new TikuTopicConfigDao(tikuTopicConfigDaoConfig, this);
        tikuTopicOptionDao = new TikuTopicOptionDao(tikuTopicOptionDaoConfig, this);
        tikuUserBatchDao = new TikuUserBatchDao(tikuUserBatchDaoConfig, this);
        tikuUserBatchNetDao = new TikuUserBatchNetDao(tikuUserBatchNetDaoConfig, this);
        tikuUserBatchTopicDao = new TikuUserBatchTopicDao(tikuUserBatchTopicDaoConfig, this);
        tikuUserBatchTopicNetDao = new TikuUserBatchTopicNetDao(tikuUserBatchTopicNetDaoConfig, this);
        tikuUserCollectDao = new TikuUserCollectDao(tikuUserCollectDaoConfig, this);
        tikuUserExerciseDao = new TikuUserExerciseDao(tikuUserExerciseDaoConfig, this);
        tikuUserExerciseAnswerDao = new TikuUserExerciseAnswerDao(tikuUserExerciseAnswerDaoConfig, this);
        tikuUserExerciseAnswerNetDao = new TikuUserExerciseAnswerNetDao(tikuUserExerciseAnswerNetDaoConfig, this);
        tikuUserExerciseNetDao = new TikuUserExerciseNetDao(tikuUserExerciseNetDaoConfig, this);
        tikuUserWrongDao = new TikuUserWrongDao(tikuUserWrongDaoConfig, this);
        topicOptionCategoryDao = new TopicOptionCategoryDao(topicOptionCategoryDaoConfig, this);
        topicOptionConfigDao = new TopicOptionConfigDao(topicOptionConfigDaoConfig, this);
        topicOptionTypeDao = new TopicOptionTypeDao(topicOptionTypeDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        videoCourseBeanDao = new VideoCourseBeanDao(videoCourseBeanDaoConfig, this);
        // After this line every DAO field is non-null, which the getters below depend on.
        waterHomePageDao = new WaterHomePageDao(waterHomePageDaoConfig, this);

        // Registration links each entity class to its DAO in the base session, so generic calls
        // that take an entity or its class are sent to the right DAO.
        registerDao(Company.class, companyDao);
        // Links Course to courseDao; without this, the session's generic methods would have no DAO
        // for a Course object.
        registerDao(Course.class, courseDao);
        registerDao(CourseAfterTestHis.class, courseAfterTestHisDao);
        registerDao(CourseAfterTestResult.class, courseAfterTestResultDao);
        // Each of the 53 entity classes is registered exactly once, with the DAO built from its
        // own config.
        registerDao(CourseFace.class, courseFaceDao);
        registerDao(CourseList.class, courseListDao);
        registerDao(CourseLive.class, courseLiveDao);
        registerDao(CourseVideo.class, courseVideoDao);
        registerDao(DownLoadVideo.class, downLoadVideoDao);
        registerDao(DownLoadVideoPermission.class, downLoadVideoPermissionDao);
        registerDao(MarqueeBean.class, marqueeBeanDao);
        registerDao(MeetFunctionSetBean.class, meetFunctionSetBeanDao);
        registerDao(MeetNumInfo.class, meetNumInfoDao);
        registerDao(MenuBarBean.class, menuBarBeanDao);
        registerDao(MyExam.class, myExamDao);
        registerDao(OpenCourse.class, openCourseDao);
        registerDao(QaHistory.class, qaHistoryDao);
        registerDao(QaSaveData.class, qaSaveDataDao);
        registerDao(SaveMeetHourBean.class, saveMeetHourBeanDao);
        registerDao(School.class, schoolDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SearchPackageHistory.class, searchPackageHistoryDao);
        registerDao(Subject.class, subjectDao);
        registerDao(SubjectDetail.class, subjectDetailDao);
        registerDao(SubmitStudyProgressBean.class, submitStudyProgressBeanDao);
        registerDao(SysConfigService.class, sysConfigServiceDao);
        registerDao(TeacherHourBean.class, teacherHourBeanDao);
        registerDao(TemplateStyle.class, templateStyleDao);
        registerDao(TikuChapter.class, tikuChapterDao);
        registerDao(TikuDBVersion.class, tikuDBVersionDao);
        registerDao(TikuList.class, tikuListDao);
        registerDao(TikuPaper.class, tikuPaperDao);
        registerDao(TikuPaperTopic.class, tikuPaperTopicDao);
        registerDao(TikuSection.class, tikuSectionDao);
        registerDao(TikuTopic.class, tikuTopicDao);
        registerDao(TikuTopicConfig.class, tikuTopicConfigDao);
        registerDao(TikuTopicOption.class, tikuTopicOptionDao);
        registerDao(TikuUserBatch.class, tikuUserBatchDao);
        registerDao(TikuUserBatchNet.class, tikuUserBatchNetDao);
        registerDao(TikuUserBatchTopic.class, tikuUserBatchTopicDao);
        registerDao(TikuUserBatchTopicNet.class, tikuUserBatchTopicNetDao);
        registerDao(TikuUserCollect.class, tikuUserCollectDao);
        registerDao(TikuUserExercise.class, tikuUserExerciseDao);
        registerDao(TikuUserExerciseAnswer.class, tikuUserExerciseAnswerDao);
        registerDao(TikuUserExerciseAnswerNet.class, tikuUserExerciseAnswerNetDao);
        registerDao(TikuUserExerciseNet.class, tikuUserExerciseNetDao);
        registerDao(TikuUserWrong.class, tikuUserWrongDao);
        registerDao(TopicOptionCategory.class, topicOptionCategoryDao);
        registerDao(TopicOptionConfig.class, topicOptionConfigDao);
        registerDao(TopicOptionType.class, topicOptionTypeDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(VideoCourseBean.class, videoCourseBeanDao);
        // Last registration; the session is complete only once this returns, so no DAO should be
        // used from inside the constructor before it.
        registerDao(WaterHomePage.class, waterHomePageDao);
    }

    /**
     * Empties the identity scope of each of the 53 configs; the database is left untouched, and
     * later loads build fresh objects from stored rows instead of returning cached ones. With an
     * identity scope type that creates no scope, clearing has nothing to empty.
     */
    public void clear() {
        // Order does not matter here, because each scope is independent of the others.
        companyDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        courseAfterTestHisDaoConfig.clearIdentityScope();
        courseAfterTestResultDaoConfig.clearIdentityScope();
        // Cached CourseFace, CourseList, CourseLive and CourseVideo objects are dropped together
        // with the rest.
        courseFaceDaoConfig.clearIdentityScope();
        courseListDaoConfig.clearIdentityScope();
        courseLiveDaoConfig.clearIdentityScope();
        courseVideoDaoConfig.clearIdentityScope();
        downLoadVideoDaoConfig.clearIdentityScope();
        downLoadVideoPermissionDaoConfig.clearIdentityScope();
        marqueeBeanDaoConfig.clearIdentityScope();
        meetFunctionSetBeanDaoConfig.clearIdentityScope();
        meetNumInfoDaoConfig.clearIdentityScope();
        menuBarBeanDaoConfig.clearIdentityScope();
        myExamDaoConfig.clearIdentityScope();
        openCourseDaoConfig.clearIdentityScope();
        qaHistoryDaoConfig.clearIdentityScope();
        qaSaveDataDaoConfig.clearIdentityScope();
        saveMeetHourBeanDaoConfig.clearIdentityScope();
        schoolDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        searchPackageHistoryDaoConfig.clearIdentityScope();
        subjectDaoConfig.clearIdentityScope();
        subjectDetailDaoConfig.clearIdentityScope();
        submitStudyProgressBeanDaoConfig.clearIdentityScope();
        sysConfigServiceDaoConfig.clearIdentityScope();
        teacherHourBeanDaoConfig.clearIdentityScope();
        templateStyleDaoConfig.clearIdentityScope();
        tikuChapterDaoConfig.clearIdentityScope();
        tikuDBVersionDaoConfig.clearIdentityScope();
        tikuListDaoConfig.clearIdentityScope();
        tikuPaperDaoConfig.clearIdentityScope();
        tikuPaperTopicDaoConfig.clearIdentityScope();
        tikuSectionDaoConfig.clearIdentityScope();
        tikuTopicDaoConfig.clearIdentityScope();
        tikuTopicConfigDaoConfig.clearIdentityScope();
        tikuTopicOptionDaoConfig.clearIdentityScope();
        tikuUserBatchDaoConfig.clearIdentityScope();
        tikuUserBatchNetDaoConfig.clearIdentityScope();
        tikuUserBatchTopicDaoConfig.clearIdentityScope();
        tikuUserBatchTopicNetDaoConfig.clearIdentityScope();
        tikuUserCollectDaoConfig.clearIdentityScope();
        tikuUserExerciseDaoConfig.clearIdentityScope();
        tikuUserExerciseAnswerDaoConfig.clearIdentityScope();
        tikuUserExerciseAnswerNetDaoConfig.clearIdentityScope();
        tikuUserExerciseNetDaoConfig.clearIdentityScope();
        tikuUserWrongDaoConfig.clearIdentityScope();
        topicOptionCategoryDaoConfig.clearIdentityScope();
        topicOptionConfigDaoConfig.clearIdentityScope();
        topicOptionTypeDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        videoCourseBeanDaoConfig.clearIdentityScope();
        // After this call, entity objects callers still hold are no longer the instances a later
        // load for the same key returns.
        waterHomePageDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call; it is created once in the
     * constructor and never reassigned.
     */
    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    /**
     * Returns the CourseDao whose readEntity and bindValues use the seventeen-column layout of the
     * COURSE table.
     */
    public CourseDao getCourseDao() {
        return courseDao;
    }

    public CourseAfterTestHisDao getCourseAfterTestHisDao() {
        return courseAfterTestHisDao;
    }

    public CourseAfterTestResultDao getCourseAfterTestResultDao() {
        return courseAfterTestResultDao;
    }

    /**
     * Returns the DAO for CourseFace, whose rows hold only an id.
     */
    public CourseFaceDao getCourseFaceDao() {
        return courseFaceDao;
    }

    /**
     * Returns the DAO for CourseList, whose table has just the "_id" column.
     */
    public CourseListDao getCourseListDao() {
        return courseListDao;
    }

    /**
     * Returns the DAO for CourseLive, which reads and writes only an id.
     */
    public CourseLiveDao getCourseLiveDao() {
        return courseLiveDao;
    }

    /**
     * Returns the DAO for CourseVideo, another table with only a key column.
     */
    public CourseVideoDao getCourseVideoDao() {
        return courseVideoDao;
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return downLoadVideoDao;
    }

    public DownLoadVideoPermissionDao getDownLoadVideoPermissionDao() {
        return downLoadVideoPermissionDao;
    }

    public MarqueeBeanDao getMarqueeBeanDao() {
        return marqueeBeanDao;
    }

    public MeetFunctionSetBeanDao getMeetFunctionSetBeanDao() {
        return meetFunctionSetBeanDao;
    }

    public MeetNumInfoDao getMeetNumInfoDao() {
        return meetNumInfoDao;
    }

    public MenuBarBeanDao getMenuBarBeanDao() {
        return menuBarBeanDao;
    }

    public MyExamDao getMyExamDao() {
        return myExamDao;
    }

    public OpenCourseDao getOpenCourseDao() {
        return openCourseDao;
    }

    public QaHistoryDao getQaHistoryDao() {
        return qaHistoryDao;
    }

    public QaSaveDataDao getQaSaveDataDao() {
        return qaSaveDataDao;
    }

    public SaveMeetHourBeanDao getSaveMeetHourBeanDao() {
        return saveMeetHourBeanDao;
    }

    public SchoolDao getSchoolDao() {
        return schoolDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchPackageHistoryDao getSearchPackageHistoryDao() {
        return searchPackageHistoryDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public SubjectDetailDao getSubjectDetailDao() {
        return subjectDetailDao;
    }

    public SubmitStudyProgressBeanDao getSubmitStudyProgressBeanDao() {
        return submitStudyProgressBeanDao;
    }

    public SysConfigServiceDao getSysConfigServiceDao() {
        return sysConfigServiceDao;
    }

    public TeacherHourBeanDao getTeacherHourBeanDao() {
        return teacherHourBeanDao;
    }

    public TemplateStyleDao getTemplateStyleDao() {
        return templateStyleDao;
    }

    /**
     * The question-bank DAOs from here on share this session's database and are set up like the
     * rest.
     */
    public TikuChapterDao getTikuChapterDao() {
        return tikuChapterDao;
    }

    public TikuDBVersionDao getTikuDBVersionDao() {
        return tikuDBVersionDao;
    }

    public TikuListDao getTikuListDao() {
        return tikuListDao;
    }

    public TikuPaperDao getTikuPaperDao() {
        return tikuPaperDao;
    }

    public TikuPaperTopicDao getTikuPaperTopicDao() {
        return tikuPaperTopicDao;
    }

    public TikuSectionDao getTikuSectionDao() {
        return tikuSectionDao;
    }

    public TikuTopicDao getTikuTopicDao() {
        return tikuTopicDao;
    }

    public TikuTopicConfigDao getTikuTopicConfigDao() {
        return tikuTopicConfigDao;
    }

    public TikuTopicOptionDao getTikuTopicOptionDao() {
        return tikuTopicOptionDao;
    }

    public TikuUserBatchDao getTikuUserBatchDao() {
        return tikuUserBatchDao;
    }

    public TikuUserBatchNetDao getTikuUserBatchNetDao() {
        return tikuUserBatchNetDao;
    }

    public TikuUserBatchTopicDao getTikuUserBatchTopicDao() {
        return tikuUserBatchTopicDao;
    }

    public TikuUserBatchTopicNetDao getTikuUserBatchTopicNetDao() {
        return tikuUserBatchTopicNetDao;
    }

    public TikuUserCollectDao getTikuUserCollectDao() {
        return tikuUserCollectDao;
    }

    public TikuUserExerciseDao getTikuUserExerciseDao() {
        return tikuUserExerciseDao;
    }

    public TikuUserExerciseAnswerDao getTikuUserExerciseAnswerDao() {
        return tikuUserExerciseAnswerDao;
    }

    public TikuUserExerciseAnswerNetDao getTikuUserExerciseAnswerNetDao() {
        return tikuUserExerciseAnswerNetDao;
    }

    public TikuUserExerciseNetDao getTikuUserExerciseNetDao() {
        return tikuUserExerciseNetDao;
    }

    public TikuUserWrongDao getTikuUserWrongDao() {
        return tikuUserWrongDao;
    }

    public TopicOptionCategoryDao getTopicOptionCategoryDao() {
        return topicOptionCategoryDao;
    }

    public TopicOptionConfigDao getTopicOptionConfigDao() {
        return topicOptionConfigDao;
    }

    public TopicOptionTypeDao getTopicOptionTypeDao() {
        return topicOptionTypeDao;
    }

    /**
     * Returns the DAO registered for UserInfo, so calling it or using the session's generic
     * methods with a UserInfo reaches the same instance.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public VideoCourseBeanDao getVideoCourseBeanDao() {
        return videoCourseBeanDao;
    }

    /**
     * Last getter; every DAO built in the constructor has exactly one getter in this class.
     */
    public WaterHomePageDao getWaterHomePageDao() {
        return waterHomePageDao;
    }
}
