/*
 * Maps TikuUserExerciseNet beans to the TIKU_USER_EXERCISE_NET SQLite table through the greenDAO
 * AbstractDao hooks. Schema creation and removal run through the static createTable and dropTable.
 * On a write, bindValues fills one statement parameter per field; on a read, readKey, readEntity
 * or the in-place readEntity pulls fields back by cursor offset. The table holds the same twenty
 * field names as TIKU_USER_EXERCISE but in a different column order, so positions from one mapping
 * never carry over to the other. The key is the Long _id, which doubles as the SQLite row id and
 * is written back to the entity after an insert.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by Long because _id is the single primary-key column; AbstractDao hands
 * TikuUserExerciseNet instances to each override.
 */
public class TikuUserExerciseNetDao extends AbstractDao<TikuUserExerciseNet, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable; the literal is repeated
     * there rather than built from this constant.
     */
    public static final String TABLENAME = "TIKU_USER_EXERCISE_NET";

    /**
     * Ordinals here start with remoteId, isNet and syncFlag and put exerciseId at 16. For example,
     * remoteId is column 1 in this table but column 11 in TIKU_USER_EXERCISE, so code copying
     * between the two beans must go through fields, not indexes. Each ordinal must stay equal to
     * the DDL position, the bind index minus one and the cursor offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Integer.class, "remoteId", false, "REMOTE_ID");
        public final static Property IsNet = new Property(2, Integer.class, "isNet", false, "IS_NET");
        public final static Property SyncFlag = new Property(3, Integer.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property UserId = new Property(4, Integer.class, "userId", false, "USER_ID");
        public final static Property ExerciseType = new Property(5, String.class, "exerciseType", false, "EXERCISE_TYPE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property UseTime = new Property(7, Integer.class, "useTime", false, "USE_TIME");
        public final static Property EndTime = new Property(8, Long.class, "endTime", false, "END_TIME");
        public final static Property Comment = new Property(9, String.class, "comment", false, "COMMENT");
        public final static Property CorrectTopic = new Property(10, Integer.class, "correctTopic", false, "CORRECT_TOPIC");
        public final static Property ErrorTopic = new Property(11, Integer.class, "errorTopic", false, "ERROR_TOPIC");
        /**
         * Only Double field; the REAL column is written with bindDouble and read with getDouble,
         * and it sits at ordinal 12 here rather than last.
         */
        public final static Property ExerciseScore = new Property(12, Double.class, "exerciseScore", false, "EXERCISE_SCORE");
        public final static Property CategoryId = new Property(13, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(14, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property CompanyId = new Property(15, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ExerciseId = new Property(16, Integer.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property StartTime = new Property(17, Long.class, "startTime", false, "START_TIME");
        public final static Property TotalTopic = new Property(18, Integer.class, "totalTopic", false, "TOTAL_TOPIC");
        public final static Property TopicMode = new Property(19, Integer.class, "topicMode", false, "TOPIC_MODE");
    }

    /**
     * Session-less form; the second constructor also hands the DaoSession to the base class.
     */
    public TikuUserExerciseNetDao(DaoConfig config) {
        super(config);
    }

    public TikuUserExerciseNetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the DDL becomes CREATE TABLE IF NOT EXISTS "TIKU_USER_EXERCISE_NET"
     * (...) and is skipped when the table exists; with false an existing table makes execSQL fail.
     * The INTEGER PRIMARY KEY declaration lets SQLite supply _id when none is bound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_NET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"IS_NET\" INTEGER," + // 2: isNet
                "\"SYNC_FLAG\" INTEGER," + // 3: syncFlag
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"EXERCISE_TYPE\" TEXT," + // 5: exerciseType
                "\"STATUS\" TEXT," + // 6: status
                "\"USE_TIME\" INTEGER," + // 7: useTime
                "\"END_TIME\" INTEGER," + // 8: endTime
                "\"COMMENT\" TEXT," + // 9: comment
                "\"CORRECT_TOPIC\" INTEGER," + // 10: correctTopic
                "\"ERROR_TOPIC\" INTEGER," + // 11: errorTopic
                "\"EXERCISE_SCORE\" REAL," + // 12: exerciseScore
                "\"CATEGORY_ID\" INTEGER," + // 13: categoryId
                "\"SUBJECT_ID\" INTEGER," + // 14: subjectId
                "\"COMPANY_ID\" INTEGER," + // 15: companyId
                "\"EXERCISE_ID\" INTEGER," + // 16: exerciseId
                "\"START_TIME\" INTEGER," + // 17: startTime
                "\"TOTAL_TOPIC\" INTEGER," + // 18: totalTopic
                "\"TOPIC_MODE\" INTEGER);"); // 19: topicMode
    }

    /**
     * ifExists false makes execSQL raise an SQL error when the table is absent; true lets the call
     * pass silently in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_NET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseNet entity) {
        // Cleared first because null fields are handled by leaving their parameter unbound; a
        // statement reused from the previous entity would otherwise still carry that entity's
        // value in the skipped slot.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite picks the row id, which
        // updateKeyAfterInsert then copies onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each Integer goes through bindLong and comes back through getInt in readEntity, so
        // stored values stay in int range as long as they are written from these fields.
        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }

        Integer isNet = entity.getIsNet();
        if (isNet != null) {
            stmt.bindLong(3, isNet);
        }

        Integer syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindLong(4, syncFlag);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }

        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(6, exerciseType);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        Integer useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindLong(8, useTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(10, comment);
        }

        Integer correctTopic = entity.getCorrectTopic();
        if (correctTopic != null) {
            stmt.bindLong(11, correctTopic);
        }

        Integer errorTopic = entity.getErrorTopic();
        if (errorTopic != null) {
            stmt.bindLong(12, errorTopic);
        }

        // Parameter 13 takes the score as a double; this is the only bindDouble call in the
        // method.
        Double exerciseScore = entity.getExerciseScore();
        if (exerciseScore != null) {
            stmt.bindDouble(13, exerciseScore);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(14, categoryId);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(15, subjectId);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(16, companyId);
        }

        Integer exerciseId = entity.getExerciseId();
        if (exerciseId != null) {
            stmt.bindLong(17, exerciseId);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(18, startTime);
        }

        Integer totalTopic = entity.getTotalTopic();
        if (totalTopic != null) {
            stmt.bindLong(19, totalTopic);
        }

        // Parameter 20 is the last one; the bind index is always the Property ordinal plus one
        // because SQLite numbers parameters from 1.
        Integer topicMode = entity.getTopicMode();
        if (topicMode != null) {
            stmt.bindLong(20, topicMode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseNet entity) {
        // Adapts the Android SQLiteStatement to greenDAO's DatabaseStatement so this overload
        // reuses the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first of this entity's columns in the cursor, so a row with extra
        // leading columns still reads _id correctly; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserExerciseNet readEntity(Cursor cursor, int offset) {
        // Constructor arguments are listed in the bean's parameter order, which here equals the
        // column ordinals 0 to 19; reordering either side without the other puts values into the
        // wrong fields. isNull is checked before each primitive getter so NULL columns become null
        // fields.
        return new TikuUserExerciseNet(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isNet
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // syncFlag
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exerciseType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // useTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // endTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // comment
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // correctTopic
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // errorTopic
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // exerciseScore
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // categoryId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // subjectId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // companyId
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // exerciseId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // startTime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // totalTopic
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // topicMode
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseNet entity, int offset) {
        // Fills an existing instance from the same cursor layout, replacing every field including
        // the id, so earlier in-memory changes to it are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIsNet(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSyncFlag(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExerciseType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUseTime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setComment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCorrectTopic(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setErrorTopic(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setExerciseScore(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setCategoryId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSubjectId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCompanyId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setExerciseId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setStartTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setTotalTopic(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setTopicMode(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseNet entity, long rowId) {
        // Copies the SQLite row id onto the entity and returns it as the key; for row 12, id
        // becomes 12 and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserExerciseNet entity) {
        // Returns null both for a null entity and for one whose id is unset.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExerciseNet entity) {
        // Calls getId on the argument directly, so the entity must not be null; true means the
        // entity already carries an _id value.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks the entity as mutable, which the base class needs before it writes keys or
        // refreshed column values into existing instances.
        return true;
    }
}
