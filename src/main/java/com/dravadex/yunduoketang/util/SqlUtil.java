/*
 * Reads and writes question-bank rows through greenDAO sessions: s holds the user's records and
 * subject holds one subject's papers and topics. Own exercise records and answers are turned into
 * *Net beans by a JSON round trip, so callers handle a single shape and pass isNet to route each
 * read or write to the matching table. Rows changed on the device carry syncFlag 1 until a sync
 * result gives them a server id and sets 0. Rows from the server are written with upsert, which
 * swaps out any stored row with the same remote id. Single-row lookups go through first.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dravadex.yunduoketang.database.bean.CourseAfterTestHis;
import com.dravadex.yunduoketang.database.bean.CourseAfterTestResult;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuPaperTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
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
import com.dravadex.yunduoketang.database.dao.CourseAfterTestResultDao;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoDao;
import com.dravadex.yunduoketang.database.dao.SubjectDao;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.database.dao.TikuPaperDao;
import com.dravadex.yunduoketang.database.dao.TikuPaperTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuUserBatchNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserBatchTopicNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserCollectDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;
import com.dravadex.yunduoketang.net.response.bean.SyncResBean;
import com.dravadex.yunduoketang.net.response.bean.TikuUserExeriseBean;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The question bank's rows. A user's own records (isNet 0) live in TikuUserExercise and its answer
 * table; copies of the server's records (isNet 1) in the *Net tables. Both are read as *Net beans,
 * whose id is the row id in its own table, and the answers of a record point at that id (local)
 * or at the server's id (isNet 1).
 */
public class SqlUtil {
    /**
     * Status is stored as text, so a finished record is one whose status equals this enum name.
     */
    private static final String FINISH = ExerciseStatusEnum.EXERCISE_STATUS_FINISH.getName();

    /**
     * Copies matching fields by serialising to JSON and parsing the result as the target class.
     * Fields the target lacks are dropped and transient ones are skipped. The result is a new
     * object, so editing it leaves the source alone; null gives null.
     */
    private static <T> T copy(Object from, Class<T> to) {
        return from == null ? null : JsonUtil.json2Bean(JsonUtil.bean2Json(from), to);
    }

    private static <T> T first(QueryBuilder<T> builder) {
        // limit(1) fetches only one row. Which row depends on the builder's order, or on database
        // order when none is set.
        List<T> list = builder.limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Replaces by server id: it finds a stored row with the same remoteId, deletes it, clears the
     * entity's id and inserts the entity under a fresh key. E.g. a collect with remoteId 42 stored
     * as row 7 is deleted and re-inserted as a new row, so the local ids of synced rows change on
     * each sync. A null remoteId skips the lookup, so each such call adds a row.
     */
    private static <T> void upsert(AbstractDao<T, Long> dao, Property remoteIdProperty, Integer remoteId, T entity, Consumer<Long> setId) {
        // Only the first match is deleted; any further rows with that remote id stay.
        T old = remoteId == null ? null : first(dao.queryBuilder().where(remoteIdProperty.eq(remoteId)));
        // The id is cleared even when there is no old row, so an id the entity carried in is never
        // used.
        setId.accept(null);
        if (old != null) {
            dao.delete(old);
        }
        dao.insert(entity);
    }

    private static int maxRemoteId(AbstractDao<?, Long> dao, Property userId, int uid, Property remoteId) {
        // Rows without a server id are skipped, and the highest remote id sorts first.
        Object row = first(dao.queryBuilder().where(userId.eq(uid), remoteId.isNotNull()).orderDesc(remoteId));
        // The wildcard hides the dao's entity type, so each supported entity is read by its own
        // class. Any other type, or no row at all, gives 0.
        if (row instanceof TikuUserExerciseNet) {
            return ((TikuUserExerciseNet) row).getRemoteId();
        } else if (row instanceof TikuUserCollect) {
            return ((TikuUserCollect) row).getRemoteId();
        } else if (row instanceof TikuUserWrong) {
            return ((TikuUserWrong) row).getRemoteId();
        }
        return 0;
    }

    // ---------- subjects and a subject's database ----------

    /**
     * Replaces the bank's stored subjects with these.
     */
    public static void insertSubjectData(DaoSession s, int tikuId, ArrayList<Subject> subjects) {
        // Only this bank's subjects are deleted; other banks' rows stay.
        s.getSubjectDao().deleteInTx(s.getSubjectDao().queryBuilder().where(SubjectDao.Properties.TikuId.eq(tikuId)).list());
        for (Subject subject : subjects) {
            // Null ids make greenDAO assign new keys rather than insert the ids the subjects came
            // with.
            subject.setId(null);
        }
        s.getSubjectDao().insertInTx(subjects);
    }

    public static int getPaperTopicNum(int paperId, SQLiteDatabase db) {
        // Counts with SQL on the table without loading any rows; the paper id is bound as a text
        // argument.
        return (int) DatabaseUtils.queryNumEntries(db, TikuPaperTopicDao.TABLENAME,
                TikuPaperTopicDao.Properties.Paper_id.columnName + "=?", new String[]{String.valueOf(paperId)});
    }

    public static List<Integer> getBatchTopicNetByPaperId(DaoSession subject, int paperId) {
        List<Integer> ids = new ArrayList<>();
        // Topic ids come in database order, one per paper-topic row.
        for (TikuPaperTopic pt : subject.getTikuPaperTopicDao().queryBuilder().where(TikuPaperTopicDao.Properties.Paper_id.eq(paperId)).list()) {
            ids.add(pt.getTopic_id());
        }
        return ids;
    }

    /**
     * The points the paper gives for the topic, 0 when it is not on the paper.
     */
    public static double getPaperTopicPoints(DaoSession subject, int paperId, int topicId) {
        TikuPaperTopic pt = first(subject.getTikuPaperTopicDao().queryBuilder().where(TikuPaperTopicDao.Properties.Paper_id.eq(paperId), TikuPaperTopicDao.Properties.Topic_id.eq(topicId)));
        // A row with null points also gives 0.
        return pt == null || pt.getPoints() == null ? 0 : pt.getPoints();
    }

    public static TikuPaper getTikuPaperById(DaoSession subject, int remoteId) {
        // Looks up by the server's paper id, not by the row id.
        return first(subject.getTikuPaperDao().queryBuilder().where(TikuPaperDao.Properties.Remote_id.eq(remoteId)));
    }

    public static TikuTopic getTikuTopic(DaoSession subject, int remoteId) {
        return first(subject.getTikuTopicDao().queryBuilder().where(TikuTopicDao.Properties.Remote_id.eq(remoteId)));
    }

    /**
     * By type (single choice first), then by id.
     */
    public static void sortTikuTopic(List<TikuTopic> topics) {
        Collections.sort(topics, (a, b) -> {
            int byType = Integer.compare(TopicType.getTypeValue(a.getTopic_type()), TopicType.getTypeValue(b.getTopic_type()));
            // Topics of the same type fall back to remote id ascending; e.g. ids 12 and 5 give 5
            // first. Integer.compare avoids the overflow a subtraction could cause.
            return byType != 0 ? byType : Integer.compare(a.getRemote_id(), b.getRemote_id());
        });
    }

    // ---------- exercise records ----------

    private static TikuUserExerciseNet local(TikuUserExercise exercise) {
        TikuUserExerciseNet net = copy(exercise, TikuUserExerciseNet.class);
        // isNet 0 marks the copy as an own record; its id stays the local row id.
        if (net != null) {
            net.setIsNet(0);
        }
        return net;
    }

    /**
     * finished chooses a status equal to FINISH or not equal to it. Rows with a null status match
     * neither, since an SQL comparison with null is never true. Each table is read newest first:
     * the own table by row id, the copies by server id.
     */
    private static TikuUserExerciseNet getUserExerciseByPaper(DaoSession s, int userId, Integer paperId, boolean finished) {
        QueryBuilder<TikuUserExercise> localQuery = s.getTikuUserExerciseDao().queryBuilder()
                .where(TikuUserExerciseDao.Properties.ExerciseId.eq(paperId), TikuUserExerciseDao.Properties.UserId.eq(userId),
                        finished ? TikuUserExerciseDao.Properties.Status.eq(FINISH) : TikuUserExerciseDao.Properties.Status.notEq(FINISH))
                .orderDesc(TikuUserExerciseDao.Properties.Id);
        TikuUserExerciseNet local = local(first(localQuery));
        if (local != null) {
            return local;
        }
        return first(s.getTikuUserExerciseNetDao().queryBuilder()
                .where(TikuUserExerciseNetDao.Properties.ExerciseId.eq(paperId), TikuUserExerciseNetDao.Properties.UserId.eq(userId),
                        finished ? TikuUserExerciseNetDao.Properties.Status.eq(FINISH) : TikuUserExerciseNetDao.Properties.Status.notEq(FINISH))
                .orderDesc(TikuUserExerciseNetDao.Properties.RemoteId));
    }

    /**
     * The user's unfinished record of the paper: the own one first, else the server's copy.
     */
    public static TikuUserExerciseNet getUnFINISHUserExerciseByPaper(DaoSession s, int userId, Integer paperId, boolean isNetToo) {
        return getUserExerciseByPaper(s, userId, paperId, false);
    }

    public static TikuUserExerciseNet getFINISHUserExerciseByPaper(DaoSession s, int userId, Integer paperId) {
        return getUserExerciseByPaper(s, userId, paperId, true);
    }

    /**
     * exId is the local row id for isNet 0, the server's id for isNet 1.
     */
    public static TikuUserExerciseNet getUserExerciseByExerciseID(DaoSession s, int userId, int exId, int isNet) {
        if (isNet == 1) {
            // userId must match as well, so another user's record with the same id is not
            // returned.
            return first(s.getTikuUserExerciseNetDao().queryBuilder().where(TikuUserExerciseNetDao.Properties.RemoteId.eq(exId), TikuUserExerciseNetDao.Properties.UserId.eq(userId)));
        }
        return local(first(s.getTikuUserExerciseDao().queryBuilder().where(TikuUserExerciseDao.Properties.Id.eq(exId), TikuUserExerciseDao.Properties.UserId.eq(userId))));
    }

    public static void updateUserExercise(DaoSession s, TikuUserExerciseNet exercise, int isNet) {
        if (isNet == 1) {
            // The bean's id is the Net row id, so the row is updated in place.
            s.getTikuUserExerciseNetDao().update(exercise);
        } else {
            // Written back as a TikuUserExercise copy, keyed by the local row id the bean carries;
            // the passed bean itself is not touched.
            s.getTikuUserExerciseDao().update(copy(exercise, TikuUserExercise.class));
        }
    }

    /**
     * Marks the user's records of the paper finished.
     */
    public static void updateUserExercise(DaoSession s, int userId, int paperId, int isNet) {
        // Both finished and unfinished rows of the paper are set, in one transaction per table.
        // When there are no rows, nothing changes.
        if (isNet == 1) {
            List<TikuUserExerciseNet> list = s.getTikuUserExerciseNetDao().queryBuilder().where(TikuUserExerciseNetDao.Properties.ExerciseId.eq(paperId), TikuUserExerciseNetDao.Properties.UserId.eq(userId)).list();
            for (TikuUserExerciseNet e : list) {
                e.setStatus(FINISH);
            }
            s.getTikuUserExerciseNetDao().updateInTx(list);
        } else {
            List<TikuUserExercise> list = s.getTikuUserExerciseDao().queryBuilder().where(TikuUserExerciseDao.Properties.ExerciseId.eq(paperId), TikuUserExerciseDao.Properties.UserId.eq(userId)).list();
            for (TikuUserExercise e : list) {
                e.setStatus(FINISH);
            }
            s.getTikuUserExerciseDao().updateInTx(list);
        }
    }

    // ---------- answers and marks ----------

    private static List<TikuUserExerciseAnswerNet> answers(DaoSession s, int exId, Integer topicId, int userId, int isNet) {
        if (isNet == 1) {
            // Filters by record and user. The topic filter is added only when topicId is given, so
            // null returns every answer of the record.
            QueryBuilder<TikuUserExerciseAnswerNet> q = s.getTikuUserExerciseAnswerNetDao().queryBuilder()
                    .where(TikuUserExerciseAnswerNetDao.Properties.UserExerciseId.eq(exId), TikuUserExerciseAnswerNetDao.Properties.UserId.eq(userId));
            if (topicId != null) {
                q.where(TikuUserExerciseAnswerNetDao.Properties.TopicId.eq(topicId));
            }
            return q.list();
        }
        QueryBuilder<TikuUserExerciseAnswer> q = s.getTikuUserExerciseAnswerDao().queryBuilder()
                .where(TikuUserExerciseAnswerDao.Properties.UserExerciseId.eq(exId), TikuUserExerciseAnswerDao.Properties.UserId.eq(userId));
        if (topicId != null) {
            q.where(TikuUserExerciseAnswerDao.Properties.TopicId.eq(topicId));
        }
        // Own answers come back as copies, so edits to them reach the database only through
        // saveUserExerciseAnswer.
        List<TikuUserExerciseAnswerNet> list = new ArrayList<>();
        for (TikuUserExerciseAnswer a : q.list()) {
            list.add(copy(a, TikuUserExerciseAnswerNet.class));
        }
        return list;
    }

    private static boolean answered(TikuUserExerciseAnswerNet a) {
        // null and "" both count as unanswered.
        return CheckUtil.isNotEmpty(a.getUserAnswer());
    }

    /**
     * The stored row of the topic in the record (answer and mark), or null.
     */
    public static TikuUserExerciseAnswerNet getUserExerciseAnswer(DaoSession s, int exId, Integer topicId, int userId, int isNet) {
        List<TikuUserExerciseAnswerNet> list = answers(s, exId, topicId, userId, isNet);
        // If a topic has several rows, the first in database order is taken.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Stores the row in the record's table; a new row (id null) replaces none.
     */
    public static void saveUserExerciseAnswer(DaoSession s, TikuUserExerciseAnswerNet answer, int isNet) {
        answer.setIsNet(isNet);
        // syncFlag 1 marks the row as changed on the device.
        answer.setSyncFlag(1);
        if (isNet == 1) {
            // insertOrReplace adds a row when the id is null and otherwise overwrites the row with
            // that id.
            s.getTikuUserExerciseAnswerNetDao().insertOrReplace(answer);
        } else {
            TikuUserExerciseAnswer local = copy(answer, TikuUserExerciseAnswer.class);
            s.getTikuUserExerciseAnswerDao().insertOrReplace(local);
            // The key given to the copy goes back to the caller's bean, so saving the bean again
            // replaces that row. E.g. the first save of a topic inserts row 31, and later saves
            // overwrite row 31.
            answer.setId(local.getId());
        }
    }

    private static TikuUserExerciseAnswerNet answerRow(DaoSession s, int exId, Integer topicId, int userId, int isNet) {
        TikuUserExerciseAnswerNet answer = getUserExerciseAnswer(s, exId, topicId, userId, isNet);
        // With no stored row, a new bean with id null is returned, so the next save inserts it.
        if (answer == null) {
            answer = new TikuUserExerciseAnswerNet();
            answer.setUserExerciseId(exId);
            answer.setTopicId(topicId);
            answer.setUserId(userId);
        }
        return answer;
    }

    /**
     * Stores the user's answer of the topic with its correctness and points, keeping its mark.
     */
    public static void saveUserAnswer(DaoSession s, int exId, Integer topicId, int userId, int isNet, String userAnswer, boolean correct, double points) {
        TikuUserExerciseAnswerNet answer = answerRow(s, exId, topicId, userId, isNet);
        answer.setUserAnswer(userAnswer);
        answer.setCorrectFlag(correct ? 1 : 0);
        // A wrong answer scores 0 whatever points is; e.g. points 2.5 stores 2.5 only when the
        // answer is correct.
        answer.setScore(correct ? points : 0);
        saveUserExerciseAnswer(s, answer, isNet);
    }

    public static boolean topicIsMarker(DaoSession s, int exId, Integer topicId, int userId, int isNet) {
        TikuUserExerciseAnswerNet answer = getUserExerciseAnswer(s, exId, topicId, userId, isNet);
        // A missing row or a null flag counts as unmarked.
        return answer != null && answer.getMarkerFlag() != null && answer.getMarkerFlag() == 1;
    }

    public static void markerTopic(Context context, DaoSession s, int exId, int tikuId, int subjectId, Integer topicId, int userId, boolean isMarker, int isNet) {
        // Reuses the stored row, so the answer and score stay when only the mark changes.
        TikuUserExerciseAnswerNet answer = answerRow(s, exId, topicId, userId, isNet);
        answer.setMarkerFlag(isMarker ? 1 : 0);
        saveUserExerciseAnswer(s, answer, isNet);
    }

    public static double getUserExerciseCorrectScore(DaoSession s, int exId, int userId, int isNet) {
        double score = 0;
        for (TikuUserExerciseAnswerNet a : answers(s, exId, null, userId, isNet)) {
            // Only correct rows with a score add up; e.g. correct 2, correct 3 and wrong 0 give
            // 5.0.
            if (a.getCorrectFlag() != null && a.getCorrectFlag() == 1 && a.getScore() != null) {
                score += a.getScore();
            }
        }
        return score;
    }

    public static int getUserExerciseCorrectNum(DaoSession s, int exId, int userId, int isNet) {
        int num = 0;
        for (TikuUserExerciseAnswerNet a : answers(s, exId, null, userId, isNet)) {
            // A null flag counts as not correct.
            if (a.getCorrectFlag() != null && a.getCorrectFlag() == 1) {
                num++;
            }
        }
        return num;
    }

    /**
     * The answered topics of the record.
     */
    public static long getUserExerciseAnswerNum(DaoSession s, int exId, int userId, int isNet, int type) {
        // Rows that only carry a mark, as markerTopic makes them, have no answer and are not
        // counted.
        return answers(s, exId, null, userId, isNet).stream().filter(SqlUtil::answered).count();
    }

    /**
     * The answers a guest (userId -1) has stored.
     */
    public static long getNoLoginUserExerciseAnswerNum(DaoSession s, int userId) {
        // Reads only the own answer table and counts with SQL, leaving out null and empty answers.
        return s.getTikuUserExerciseAnswerDao().queryBuilder().where(TikuUserExerciseAnswerDao.Properties.UserId.eq(userId),
                TikuUserExerciseAnswerDao.Properties.UserAnswer.isNotNull(), TikuUserExerciseAnswerDao.Properties.UserAnswer.notEq("")).count();
    }

    public static void addUserExerciseAnswer(DaoSession s, List<TikuUserExerciseAnswerNet> list) {
        // Server answers go into the Net table by upsert, keyed by their remote id.
        syncUserExerciseAnswer(s, list);
    }

    public static TikuUserExerciseAnswerNet getUserExerciseAnswerByCollect(DaoSession s, int exId, int topicId, int userId) {
        // Always reads the Net table, so exId is a server record id here.
        return getUserExerciseAnswer(s, exId, topicId, userId, 1);
    }

    public static void addUserExerciseAnswerForCollect(DaoSession s, List<TikuUserExerciseAnswerNet> list) {
        syncUserExerciseAnswer(s, list);
    }

    // ---------- batches ----------

    public static long getUserBatchTopicNum(DaoSession s, int batchId, int isNet) {
        // Counts rows in the batch-topic Net table by SQL count, without loading them.
        return s.getTikuUserBatchTopicNetDao().queryBuilder().where(TikuUserBatchTopicNetDao.Properties.BatchId.eq(batchId)).count();
    }

    public static List<TikuUserBatchTopicNet> getBatchTopicNetByBatchIdExclusion(DaoSession s, DaoSession subject, int batchId, int isNet) {
        // Returns every topic row of the batch from the Net table, in database order.
        return s.getTikuUserBatchTopicNetDao().queryBuilder().where(TikuUserBatchTopicNetDao.Properties.BatchId.eq(batchId)).list();
    }

    public static void addUserBatchTopic(DaoSession s, List<TikuUserBatchTopicNet> list) {
        if (list != null) {
            for (TikuUserBatchTopicNet t : list) {
                // Each topic replaces any stored one with the same remote id.
                upsert(s.getTikuUserBatchTopicNetDao(), TikuUserBatchTopicNetDao.Properties.RemoteId, t.getRemoteId(), t, t::setId);
            }
        }
    }

    // ---------- collects and wrong topics ----------

    public static boolean topicIsCollect(DaoSession s, Integer topicId, int userId) {
        // DelFlag 0 marks an active collect; a dropped collect stays as a row with DelFlag 1.
        return first(s.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.TopicId.eq(topicId),
                TikuUserCollectDao.Properties.UserId.eq(userId), TikuUserCollectDao.Properties.DelFlag.eq(0))) != null;
    }

    /**
     * Collects or drops the topic; the change is sent up by the sync service.
     */
    public static void collectTopicWithParame(Context context, DaoSession s, int tikuId, int subjectId, Integer topicId, String topicType, int userId, boolean isCollect) {
        // The lookup ignores DelFlag, so each user has one row per topic whether it is collected
        // or dropped. Dropping flips the flag instead of deleting the row.
        TikuUserCollect collect = first(s.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.TopicId.eq(topicId), TikuUserCollectDao.Properties.UserId.eq(userId)));
        if (collect == null) {
            collect = new TikuUserCollect();
            collect.setTopicId(topicId);
            collect.setUserId(userId);
        }
        collect.setTopicType(topicType);
        collect.setCategoryId(tikuId);
        collect.setSubjectId(subjectId);
        // The long company id is narrowed to int; an unset -1 stays -1.
        collect.setCompanyId((int) Setting.getInstance(context).getCompanyId());
        collect.setAddTime(System.currentTimeMillis());
        collect.setDelFlag(isCollect ? 0 : 1);
        // syncFlag 1 puts the row in getUnSyncTikuUserCollect, dropped ones included.
        collect.setSyncFlag(1);
        s.getTikuUserCollectDao().insertOrReplace(collect);
    }

    public static List<Integer> topicCollectList(DaoSession subject, DaoSession s, int userId, int subjectId) {
        List<Integer> ids = new ArrayList<>();
        // Returns only active collects, in database order.
        for (TikuUserCollect c : s.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.UserId.eq(userId),
                TikuUserCollectDao.Properties.SubjectId.eq(subjectId), TikuUserCollectDao.Properties.DelFlag.eq(0)).list()) {
            ids.add(c.getTopicId());
        }
        return ids;
    }

    public static List<Integer> topicWrongList(DaoSession subject, DaoSession s, int userId, int subjectId) {
        List<Integer> ids = new ArrayList<>();
        for (TikuUserWrong w : s.getTikuUserWrongDao().queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(userId),
                TikuUserWrongDao.Properties.SubjectId.eq(subjectId), TikuUserWrongDao.Properties.DelFlag.eq(0)).list()) {
            ids.add(w.getTopicId());
        }
        return ids;
    }

    /**
     * Keeps one row per topic: a topic already in the book takes the new answer and time.
     */
    public static void insertTikuUserWrong(DaoSession s, TikuUserWrong wrong) {
        TikuUserWrong old = first(s.getTikuUserWrongDao().queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(wrong.getUserId()),
                TikuUserWrongDao.Properties.TopicId.eq(wrong.getTopicId())));
        if (old != null) {
            // The old id makes insertOrReplace overwrite that row, and the old remote id keeps its
            // link to the server's copy. syncFlag is stored as the caller set it.
            wrong.setId(old.getId());
            wrong.setRemoteId(old.getRemoteId());
        }
        s.getTikuUserWrongDao().insertOrReplace(wrong);
    }

    public static int getTopicCollectMaxid(DaoSession s, int userId) {
        // 0 when the user has no collect with a server id.
        return maxRemoteId(s.getTikuUserCollectDao(), TikuUserCollectDao.Properties.UserId, userId, TikuUserCollectDao.Properties.RemoteId);
    }

    public static int getTopicWrongMaxid(DaoSession s, int userId) {
        return maxRemoteId(s.getTikuUserWrongDao(), TikuUserWrongDao.Properties.UserId, userId, TikuUserWrongDao.Properties.RemoteId);
    }

    public static void syncTopicCollect(Context context, DaoSession s, int userId, List<TikuUserCollect> list) {
        for (TikuUserCollect c : list) {
            // A local row that was never synced has no remote id, so it is not matched and stays
            // beside the server's row.
            upsert(s.getTikuUserCollectDao(), TikuUserCollectDao.Properties.RemoteId, c.getRemoteId(), c, c::setId);
        }
    }

    public static void syncTikuUserWrong(DaoSession s, List<TikuUserWrong> list) {
        for (TikuUserWrong w : list) {
            upsert(s.getTikuUserWrongDao(), TikuUserWrongDao.Properties.RemoteId, w.getRemoteId(), w, w::setId);
        }
    }

    public static List<TikuUserCollect> getUnSyncTikuUserCollect(DaoSession s, int userId) {
        // Includes dropped collects (DelFlag 1) as well as active ones.
        return s.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.UserId.eq(userId), TikuUserCollectDao.Properties.SyncFlag.eq(1)).list();
    }

    public static List<TikuUserWrong> getUnSyncTikuUserWrong(DaoSession s, int userId) {
        return s.getTikuUserWrongDao().queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(userId), TikuUserWrongDao.Properties.SyncFlag.eq(1)).list();
    }

    /**
     * Each sent row takes the server's id and counts as synced.
     */
    public static void syncTopicCollectNet(DaoSession s, List<SyncResBean> list) {
        for (SyncResBean res : list) {
            // Each row is found by the local id the result echoes; a row deleted meanwhile is
            // skipped.
            TikuUserCollect c = s.getTikuUserCollectDao().load(res.getLocalId());
            if (c != null) {
                c.setRemoteId(res.getRemoteId());
                // syncFlag 0 takes the row out of the unsynced list.
                c.setSyncFlag(0);
                s.getTikuUserCollectDao().update(c);
            }
        }
    }

    public static void syncTopicWrongNet(DaoSession s, List<SyncResBean> list) {
        for (SyncResBean res : list) {
            TikuUserWrong w = s.getTikuUserWrongDao().load(res.getLocalId());
            if (w != null) {
                w.setRemoteId(res.getRemoteId());
                w.setSyncFlag(0);
                s.getTikuUserWrongDao().update(w);
            }
        }
    }

    // ---------- records to and from the server ----------

    public static int getUserExerciseMaxid(DaoSession s, int userId) {
        // The highest server id among the user's record copies, or 0 when there are none.
        return maxRemoteId(s.getTikuUserExerciseNetDao(), TikuUserExerciseNetDao.Properties.UserId, userId, TikuUserExerciseNetDao.Properties.RemoteId);
    }

    /**
     * The user's first finished record not yet sent (the own ones first), with its answers.
     */
    public static TikuUserExeriseBean getUnTikuUserExeriseBean(DaoSession s, int userId) {
        // No order is set, so the first matching own record in database order is taken.
        TikuUserExercise local = first(s.getTikuUserExerciseDao().queryBuilder().where(TikuUserExerciseDao.Properties.UserId.eq(userId),
                TikuUserExerciseDao.Properties.Status.eq(FINISH), TikuUserExerciseDao.Properties.SyncFlag.eq(1)));
        int isNet = 0;
        if (local == null) {
            // A server copy is taken only when no own record is waiting. It is reshaped as
            // TikuUserExercise so both cases return one type, and its id is then the Net row id.
            local = copy(first(s.getTikuUserExerciseNetDao().queryBuilder().where(TikuUserExerciseNetDao.Properties.UserId.eq(userId),
                    TikuUserExerciseNetDao.Properties.Status.eq(FINISH), TikuUserExerciseNetDao.Properties.SyncFlag.eq(1))), TikuUserExercise.class);
            isNet = 1;
        }
        if (local == null) {
            return null;
        }
        // isNet on the returned record tells syncUserExerciseWithDelOld which table its id belongs
        // to.
        local.setIsNet(isNet);
        List<TikuUserExerciseAnswer> answers = new ArrayList<>();
        // The answers' key follows the class rule: the server id for a copy, the local row id
        // otherwise.
        for (TikuUserExerciseAnswerNet a : answers(s, isNet == 1 ? local.getRemoteId() : local.getId().intValue(), null, userId, isNet)) {
            answers.add(copy(a, TikuUserExerciseAnswer.class));
        }
        return new TikuUserExeriseBean(local, answers);
    }

    public static void syncUserBatch(DaoSession s, TikuUserBatchNet batch) {
        if (batch != null) {
            // Replaces any stored batch with the same remote id.
            upsert(s.getTikuUserBatchNetDao(), TikuUserBatchNetDao.Properties.RemoteId, batch.getRemoteId(), batch, batch::setId);
        }
    }

    public static void syncUserExercise(DaoSession s, TikuUserExerciseNet exercise) {
        if (exercise != null) {
            upsert(s.getTikuUserExerciseNetDao(), TikuUserExerciseNetDao.Properties.RemoteId, exercise.getRemoteId(), exercise, exercise::setId);
        }
    }

    public static void syncUserExerciseAnswer(DaoSession s, List<TikuUserExerciseAnswerNet> list) {
        if (list != null) {
            for (TikuUserExerciseAnswerNet a : list) {
                upsert(s.getTikuUserExerciseAnswerNetDao(), TikuUserExerciseAnswerNetDao.Properties.RemoteId, a.getRemoteId(), a, a::setId);
            }
        }
    }

    public static void syncUserBatchWithDelOld(DaoSession s, TikuUserBatchNet batch, TikuUserBatch old) {
        if (old != null) {
            // The old batch is removed from the own batch table by its id, and the server's batch
            // then goes to the Net table.
            s.getTikuUserBatchDao().deleteByKey(old.getId());
        }
        syncUserBatch(s, batch);
    }

    /**
     * The sent record (from either table, by its isNet) gives way to the server's copy.
     */
    public static void syncUserExerciseWithDelOld(DaoSession s, TikuUserExerciseNet exercise, TikuUserExercise old) {
        if (old != null) {
            // A null isNet counts as an own record.
            if (old.getIsNet() != null && old.getIsNet() == 1) {
                s.getTikuUserExerciseNetDao().deleteByKey(old.getId());
            } else {
                s.getTikuUserExerciseDao().deleteByKey(old.getId());
            }
        }
        syncUserExercise(s, exercise);
    }

    public static void syncUserBatchTopicWithDelOld(DaoSession s, List<TikuUserBatchTopicNet> list, List<TikuUserBatchTopic> oldList) {
        if (oldList != null) {
            // Old topics are deleted from the own batch-topic table, and new ones are upserted
            // into the Net table.
            s.getTikuUserBatchTopicDao().deleteInTx(oldList);
        }
        addUserBatchTopic(s, list);
    }

    public static void syncUserExerciseAnswerWithDelOld(DaoSession s, List<TikuUserExerciseAnswerNet> list, List<TikuUserExerciseAnswer> oldList) {
        if (oldList != null) {
            for (TikuUserExerciseAnswer old : oldList) {
                // Each old answer leaves the table its isNet names; null counts as own.
                if (old.getIsNet() != null && old.getIsNet() == 1) {
                    s.getTikuUserExerciseAnswerNetDao().deleteByKey(old.getId());
                } else {
                    s.getTikuUserExerciseAnswerDao().deleteByKey(old.getId());
                }
            }
        }
        syncUserExerciseAnswer(s, list);
    }

    public static void clearCourseAfterTestHis(DaoSession s, List<CourseAfterTestHis> list) {
        if (list != null) {
            // Deletes the given rows; null does nothing.
            s.getCourseAfterTestHisDao().deleteInTx(list);
        }
    }

    /**
     * Keeps the user's latest result (1 passed, 0 failed) of the course test.
     */
    public static void updateCourseAfterTestResult(DaoSession s, long userId, long testId, int result) {
        // One row per user and test, so a retake overwrites the result instead of adding a row.
        CourseAfterTestResult row = first(s.getCourseAfterTestResultDao().queryBuilder().where(CourseAfterTestResultDao.Properties.UserId.eq(userId), CourseAfterTestResultDao.Properties.TestId.eq(testId)));
        if (row == null) {
            row = new CourseAfterTestResult();
            row.setUserId(userId);
            row.setTestId(testId);
        }
        row.setResult(result);
        s.getCourseAfterTestResultDao().insertOrReplace(row);
    }

    /** Keeps the open meet course's class hours: all of them and those used. */
    public static void updateMeetInfo(DaoSession daoSession, int totalClassHour, int lessonPlan) {
        daoSession.getMeetNumInfoDao().deleteAll();
        // After deleteAll the table holds just this row; the null id lets greenDAO assign a key.
        daoSession.getMeetNumInfoDao().insert(new MeetNumInfo(null, totalClassHour, lessonPlan));
    }

    /** Adds the hours the student has booked. */
    public static void saveHasMeetHour(DaoSession daoSession, List<TeacherHourBean> teacherHourBeans) {
        // Inserted without checking stored rows, so saving the same list twice stores it twice.
        daoSession.getTeacherHourBeanDao().insertInTx(teacherHourBeans);
    }

    /** The user's latest progress report; the rows keep no course, so it is the latest of any. */
    public static SubmitStudyProgressBean getLastSubmitStudyProgressBeanByClassTypeId(DaoSession daoSession, long userId, long classTypeId) {
        List<SubmitStudyProgressBean> list = daoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.UserId.eq(userId))
                .orderDesc(SubmitStudyProgressBeanDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The downloaded copy of the lecture, or null. */
    public static DownLoadVideo getDownLoadVideoByVid(Context context, DaoSession daoSession, long lectureId, String vid, long userId) {
        List<DownLoadVideo> list = daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.LessonId.eq(lectureId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
