// The school server stand-in's state, as loaded from seed.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Data {
    public int tokenSeconds;
    public List<Company> companies = new ArrayList<>();
    public List<School> schools = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    /** Course categories {id, companyId, name, parentId (0 for level one)}. */
    public List<JsonObject> courseItems = new ArrayList<>();
    /** Courses as the app reads them, with their companyId. */
    public List<JsonObject> courses = new ArrayList<>();
    public List<JsonObject> coursePackages = new ArrayList<>();
    /** Open courses; startMinutes and endMinutes count from the stand-in's start. */
    public List<JsonObject> openCourses = new ArrayList<>();
    public List<JsonObject> news = new ArrayList<>();
    /** The packages each user collected {userId, packageId}, in the order collected. */
    public List<JsonObject> packageCollects = new ArrayList<>();
    /** The packages each user joined or bought {userId, packageId}. */
    public List<JsonObject> packageBuys = new ArrayList<>();
    /** The schools' contacts {schoolId, contactType, value, openSwitch}. */
    public List<JsonObject> contacts = new ArrayList<>();
    /** Points gained (record > 0) or spent by a user {userId, record, reason, updateTime}. */
    public List<JsonObject> points = new ArrayList<>();
    /** The face checks reported for lectures, oldest first. */
    public List<FaceVerify> faceVerifies = new ArrayList<>();
    /** Messages {id, userId, title, content (HTML), createTime, read (1 read)}. */
    public List<JsonObject> messages = new ArrayList<>();
    /** Orders {id, userId, schoolId, orderNum, commdityType, commodityName, payPrice, orderTime, payStatus, payType, payTime}. */
    public List<JsonObject> orders = new ArrayList<>();
    /** Invoices {id, userId, orderId, status ("1" under review, "2" done, "11"/"22"/"24" returned), message, the form's fields}. */
    public List<JsonObject> bills = new ArrayList<>();
    /**
     * Timetable rows {lessonId, userId, type (LIVE or MEET), courseName, teacherName, day, start,
     * end}: day counts from the stand-in's start day, start and end are "HH:mm".
     */
    public List<JsonObject> schedules = new ArrayList<>();
    /** Places that work units belong to {id, companyId, groupName}. */
    public List<JsonObject> groupOnes = new ArrayList<>();
    /** Work units {id, companyId, groupOneId, groupName}. */
    public List<JsonObject> groups = new ArrayList<>();
    /** Education levels {itemCode, itemValue}. */
    public List<JsonObject> educations = new ArrayList<>();
    /** Identity document types {itemCode, itemValue}. */
    public List<JsonObject> identityTypes = new ArrayList<>();
    /** The users' profiles {companyId, userId, userSign, hkAddress, identityId, groupOneId, groupId, ...}. */
    public List<JsonObject> profiles = new ArrayList<>();
    /** Question banks {tikuId, companyId, subject: [{subjectId, name, timestamp}]}. */
    public List<JsonObject> tikuBanks = new ArrayList<>();
    /**
     * A subject database's rows, by their DAO property names; a paper's window is given by
     * effectiveStartMinutes and effectiveEndMinutes from the stand-in's start, a topic's subject by
     * subjectId.
     */
    public List<JsonObject> tikuPapers = new ArrayList<>();
    public List<JsonObject> tikuTopics = new ArrayList<>();
    public List<JsonObject> tikuTopicOptions = new ArrayList<>();
    public List<JsonObject> tikuPaperTopics = new ArrayList<>();
    /** Users' exercise records {tikuUserExercise, tikuUserBatchTopicList, tikuUserExerciseAnswerList}. */
    public List<JsonObject> tikuRecords = new ArrayList<>();
    /** Users' wrong and collected topics, each with its id and userId. */
    public List<JsonObject> tikuUserWrongs = new ArrayList<>();
    public List<JsonObject> tikuUserCollects = new ArrayList<>();
    /** Memberships {companyId, userId, memberId, memberStatus (0 not yet in force), vipIsOverdue ("0" lapsed), userVipConfigIco}. */
    public List<JsonObject> members = new ArrayList<>();
    /** Each company's member rule {companyId, becomeMember (1: by what is spent)}. */
    public List<JsonObject> memberConfigs = new ArrayList<>();
    /**
     * Member levels {id, companyId, vipName, ico, discount (of ten), openWay (1: by an administrator),
     * consumption, cmld [{id, name, price}], courseIds (the courses discounted)}; a user's level is
     * on the profile (memberId, memberStatus 0 not yet effective, vipIsOverdue "0" not overdue).
     */
    public List<JsonObject> memberLevels = new ArrayList<>();
    /** Each company's WeChat pay app {companyId, appid, partnerid, key (signs the pay requests)}. */
    public List<JsonObject> wxApps = new ArrayList<>();
    /** The companies' meet booking settings {companyId, stuCanMeet, meet_service, company_function_set}. */
    public List<JsonObject> meetConfigs = new ArrayList<>();
    /** The courses' files {classTypeId, id, name, filePath}. */
    public List<JsonObject> classResources = new ArrayList<>();
    /** The courses' questions {courseId, id, title}. */
    public List<JsonObject> questions = new ArrayList<>();
    /** The users' progress of lectures {userId, lectureId, studyLength (s), studyStatus, firstFinishDate, passed}. */
    public List<JsonObject> studies = new ArrayList<>();
    /** Quiz points of lectures {id, resourceId (lecture), minutePer (s), topicNum, topicIds, completedBy}. */
    public List<JsonObject> coursePractices = new ArrayList<>();
    /** The quiz batches opened for users {id, categoryId, subjectId, userId, cpId}, with what complete sent. */
    public List<JsonObject> quizBatches = new ArrayList<>();

    public static class Company {
        public long id;
        public String name;
        public String domain;
        public long defaultSchoolId;
        public String protocolUrl;
        public String userAgreement;
        public String privacyPolicy;
        /** 1 when the company shows member prices. */
        public int vipOpen;
        /** The home page's nav icons {navBarType, name, ico}. */
        public JsonArray navBars = new JsonArray();
        /** The question-bank mode: 1 or 2. */
        public int tikuMode;
        /** The words the live chat hides. */
        public JsonArray chatFilterWords = new JsonArray();
        /** The text that runs over its videos. */
        public String marquee;
    }

    public static class School {
        public long id;
        public long companyId;
        public String name;
        public String suffix;
    }

    public static class User {
        public long id;
        public long companyId;
        public String username;
        public String password;
        public String sign;
        public String nickName;
        public String name;
        public String mobile;
        public String email;
        public String identityId;
    }

    /** A face check of a user for a lecture at a stage ("课前" or "课中"): "成功" or "失败". */
    public static class FaceVerify {
        public long userId;
        public long courseId;
        public long lectureId;
        public String codeType;
        public String status;
        public String verifyToken;
        public long time;
        /** The profile an exam asks to be complete. */
        public String identityId;
        public String groupOneId;
        public String groupId;
        public String remark;
        public String major;
        public String educationCode;
        public Integer employmentYears;
    }

    public Company company(long id) {
        for (Company company : companies) {
            if (company.id == id) {
                return company;
            }
        }
        return null;
    }

    public Company companyByDomain(String domain) {
        for (Company company : companies) {
            if (company.domain.equals(domain)) {
                return company;
            }
        }
        return null;
    }

    public School school(long companyId, long id) {
        for (School school : schools) {
            if (school.companyId == companyId && school.id == id) {
                return school;
            }
        }
        return null;
    }

    public School schoolBySuffix(String suffix) {
        for (School school : schools) {
            if (school.suffix.equals(suffix)) {
                return school;
            }
        }
        return null;
    }

    public User userByName(long companyId, String username) {
        for (User user : users) {
            if (user.companyId == companyId && user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    public User user(long companyId, long id) {
        for (User user : users) {
            if (user.companyId == companyId && user.id == id) {
                return user;
            }
        }
        return null;
    }

    public JsonObject course(long companyId, long id) {
        for (JsonObject course : courses) {
            if (course.get("companyId").getAsLong() == companyId && course.get("id").getAsLong() == id) {
                return course;
            }
        }
        return null;
    }
}
