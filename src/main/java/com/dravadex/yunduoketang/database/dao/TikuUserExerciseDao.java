/*
 * Maps TikuUserExercise beans to rows of the TIKU_USER_EXERCISE SQLite table for the greenDAO
 * AbstractDao base class, which calls the overrides here. createTable and dropTable manage the
 * schema, bindValues copies an entity's twenty fields into the parameters of an insert or update
 * statement, and readKey and the two readEntity methods turn a cursor row back into a key or an
 * entity. A single column order ties all of these together: a field's Property ordinal is its
 * position in CREATE TABLE, its bind index minus one, and its offset within the entity's cursor
 * columns. The Long _id column is the key, and after an insert it is filled in from the SQLite row
 * id.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserExercise;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type because _id is the only primary-key column; the entity type parameter fixes
 * which bean the base class passes to every override below.
 */
public class TikuUserExerciseDao extends AbstractDao<TikuUserExercise, Long> {

    /**
     * Table name reported to the base class; it has to equal the quoted literal repeated in
     * createTable and dropTable, because nothing ties the three strings together.
     */
    public static final String TABLENAME = "TIKU_USER_EXERCISE";

    /**
     * Column descriptors for building queries. The first argument of each is the ordinal that
     * bindValues and readEntity also depend on, so putting a column in the middle means
     * renumbering every later ordinal, bind index and cursor offset together. Only Id has the
     * primary-key flag set to true.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExerciseId = new Property(1, Integer.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property ExerciseType = new Property(3, String.class, "exerciseType", false, "EXERCISE_TYPE");
        public final static Property StartTime = new Property(4, Long.class, "startTime", false, "START_TIME");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property TotalTopic = new Property(6, Integer.class, "totalTopic", false, "TOTAL_TOPIC");
        public final static Property CategoryId = new Property(7, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(8, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property CompanyId = new Property(9, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property TopicMode = new Property(10, Integer.class, "topicMode", false, "TOPIC_MODE");
        public final static Property RemoteId = new Property(11, Integer.class, "remoteId", false, "REMOTE_ID");
        public final static Property IsNet = new Property(12, Integer.class, "isNet", false, "IS_NET");
        public final static Property SyncFlag = new Property(13, Integer.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property UseTime = new Property(14, Integer.class, "useTime", false, "USE_TIME");
        public final static Property EndTime = new Property(15, Long.class, "endTime", false, "END_TIME");
        public final static Property Comment = new Property(16, String.class, "comment", false, "COMMENT");
        public final static Property CorrectTopic = new Property(17, Integer.class, "correctTopic", false, "CORRECT_TOPIC");
        public final static Property ErrorTopic = new Property(18, Integer.class, "errorTopic", false, "ERROR_TOPIC");
        /**
         * The only Double column: it is stored as REAL and goes through bindDouble and getDouble
         * instead of the long and int paths the other numeric fields use.
         */
        public final static Property ExerciseScore = new Property(19, Double.class, "exerciseScore", false, "EXERCISE_SCORE");
    }

    /**
     * Used when no DaoSession is at hand; the two-argument form also passes the session on to the
     * base class.
     */
    public TikuUserExerciseDao(DaoConfig config) {
        super(config);
    }

    public TikuUserExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the DDL from a fixed string. With ifNotExists true the statement reads CREATE TABLE
     * IF NOT EXISTS "TIKU_USER_EXERCISE" (...) and does nothing when the table already exists;
     * with false a second call fails because the table is present. Declaring _id as INTEGER
     * PRIMARY KEY makes it the SQLite row id, which is why an insert with a null id still gets a
     * key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXERCISE_ID\" INTEGER," + // 1: exerciseId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"EXERCISE_TYPE\" TEXT," + // 3: exerciseType
                "\"START_TIME\" INTEGER," + // 4: startTime
                "\"STATUS\" TEXT," + // 5: status
                "\"TOTAL_TOPIC\" INTEGER," + // 6: totalTopic
                "\"CATEGORY_ID\" INTEGER," + // 7: categoryId
                "\"SUBJECT_ID\" INTEGER," + // 8: subjectId
                "\"COMPANY_ID\" INTEGER," + // 9: companyId
                "\"TOPIC_MODE\" INTEGER," + // 10: topicMode
                "\"REMOTE_ID\" INTEGER," + // 11: remoteId
                "\"IS_NET\" INTEGER," + // 12: isNet
                "\"SYNC_FLAG\" INTEGER," + // 13: syncFlag
                "\"USE_TIME\" INTEGER," + // 14: useTime
                "\"END_TIME\" INTEGER," + // 15: endTime
                "\"COMMENT\" TEXT," + // 16: comment
                "\"CORRECT_TOPIC\" INTEGER," + // 17: correctTopic
                "\"ERROR_TOPIC\" INTEGER," + // 18: errorTopic
                "\"EXERCISE_SCORE\" REAL);"); // 19: exerciseScore
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL raise an SQL error;
     * true turns that case into a no-op.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExercise entity) {
        // The statement is reused across entities and SQLite keeps old bindings until they are
        // cleared. A null field is written by skipping its bind, so without this call the value
        // bound for the previous entity would be stored instead of NULL.
        stmt.clearBindings();

        // Bind index is ordinal + 1 because SQLite parameters start at 1. When id is null the _id
        // parameter stays NULL, and SQLite assigns the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer fields are widened to long for bindLong, and readEntity narrows them back with
        // getInt, so any value that was an int when written reads back unchanged.
        Integer exerciseId = entity.getExerciseId();
        if (exerciseId != null) {
            stmt.bindLong(2, exerciseId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(4, exerciseType);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(5, startTime);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }

        Integer totalTopic = entity.getTotalTopic();
        if (totalTopic != null) {
            stmt.bindLong(7, totalTopic);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(9, subjectId);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(10, companyId);
        }

        Integer topicMode = entity.getTopicMode();
        if (topicMode != null) {
            stmt.bindLong(11, topicMode);
        }

        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(12, remoteId);
        }

        Integer isNet = entity.getIsNet();
        if (isNet != null) {
            stmt.bindLong(13, isNet);
        }

        Integer syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindLong(14, syncFlag);
        }

        Integer useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindLong(15, useTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(16, endTime);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(17, comment);
        }

        Integer correctTopic = entity.getCorrectTopic();
        if (correctTopic != null) {
            stmt.bindLong(18, correctTopic);
        }

        Integer errorTopic = entity.getErrorTopic();
        if (errorTopic != null) {
            stmt.bindLong(19, errorTopic);
        }

        // Index 20 is the last of the twenty columns. A new column would need bind index 21,
        // ordinal 20, a DDL entry and a cursor offset of 20, all added together.
        Double exerciseScore = entity.getExerciseScore();
        if (exerciseScore != null) {
            stmt.bindDouble(20, exerciseScore);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExercise entity) {
        // Wraps the Android statement in greenDAO's DatabaseStatement adapter so both overloads
        // share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is 0 for a plain query and
        // higher when other columns come first in the row; _id is the first of the entity's
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserExercise readEntity(Cursor cursor, int offset) {
        // Arguments must follow the bean constructor's parameter order, which matches the column
        // ordinals here. Each column is checked with isNull first because the primitive getters
        // cannot return null, so without the check a NULL column could not come back as a null
        // field.
        return new TikuUserExercise(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // exerciseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exerciseType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalTopic
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // categoryId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // subjectId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // companyId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // topicMode
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // remoteId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isNet
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // syncFlag
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // useTime
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // endTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // comment
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // correctTopic
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // errorTopic
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19) // exerciseScore
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserExercise entity, int offset) {
        // Refresh variant: it overwrites every field of an existing instance in place, including
        // the id, instead of creating a new one. It expects the same cursor layout as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setExerciseType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalTopic(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubjectId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCompanyId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTopicMode(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRemoteId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsNet(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSyncFlag(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUseTime(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setEndTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setComment(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCorrectTopic(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setErrorTopic(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setExerciseScore(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserExercise entity, long rowId) {
        // Receives the row id that SQLite returned for the insert. For example, inserting an
        // entity whose id is null and getting row 7 sets id to 7 and returns 7 as the key, so
        // later updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserExercise entity) {
        // Accepts a null entity and returns null for it, the same result it gives for an entity
        // not yet inserted, whose id is still null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExercise entity) {
        // Unlike getKey, this needs a non-null entity because it calls getId directly. It returns
        // false before the first insert unless the caller set an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that entities have setters. The base class depends on this when
        // it writes the new key back through updateKeyAfterInsert or refreshes an instance through
        // the in-place readEntity.
        return true;
    }
}
