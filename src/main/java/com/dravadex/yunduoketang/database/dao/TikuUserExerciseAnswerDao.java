/*
 * Maps TikuUserExerciseAnswer objects to the eleven-column TIKU_USER_EXERCISE_ANSWER table for
 * greenDAO's AbstractDao. bindValues turns an object into statement parameters for inserts and
 * updates, and readEntity rebuilds or refills an object from cursor columns that start at a given
 * offset. updateKeyAfterInsert then records the id that SQLite assigned. The numbering is shared:
 * Property ordinal, CREATE TABLE position, bind index minus one and cursor offset all agree. The
 * row mixes integer ids and flags with a TEXT answer and a REAL score.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserExerciseAnswerDao extends AbstractDao<TikuUserExerciseAnswer, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE_ANSWER";

    public static class Properties {
        /**
         * In this table USER_EXERCISE_ID, USER_ID and TOPIC_ID come before REMOTE_ID, IS_NET and
         * SYNC_FLAG. TikuUserExerciseAnswerNetDao stores the same eleven columns with those two
         * groups swapped, so values moved between the tables must be matched by name, not by
         * position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserExerciseId = new Property(1, Integer.class, "userExerciseId", false, "USER_EXERCISE_ID");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property TopicId = new Property(3, Integer.class, "topicId", false, "TOPIC_ID");
        public final static Property RemoteId = new Property(4, Integer.class, "remoteId", false, "REMOTE_ID");
        public final static Property IsNet = new Property(5, Integer.class, "isNet", false, "IS_NET");
        public final static Property SyncFlag = new Property(6, Integer.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property CorrectFlag = new Property(7, Integer.class, "correctFlag", false, "CORRECT_FLAG");
        public final static Property UserAnswer = new Property(8, String.class, "userAnswer", false, "USER_ANSWER");
        /**
         * Score is a Double stored as REAL, the only floating-point column.
         */
        public final static Property Score = new Property(9, Double.class, "score", false, "SCORE");
        public final static Property MarkerFlag = new Property(10, Integer.class, "markerFlag", false, "MARKER_FLAG");
    }

    public TikuUserExerciseAnswerDao(DaoConfig config) {
        super(config);
    }

    public TikuUserExerciseAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column types follow the field types: Integer becomes INTEGER, String becomes TEXT and Double
     * becomes REAL. With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so it can
     * run against a database that already has the table. "_id" INTEGER PRIMARY KEY aliases
     * SQLite's rowid.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_ANSWER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_EXERCISE_ID\" INTEGER," + // 1: userExerciseId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TOPIC_ID\" INTEGER," + // 3: topicId
                "\"REMOTE_ID\" INTEGER," + // 4: remoteId
                "\"IS_NET\" INTEGER," + // 5: isNet
                "\"SYNC_FLAG\" INTEGER," + // 6: syncFlag
                "\"CORRECT_FLAG\" INTEGER," + // 7: correctFlag
                "\"USER_ANSWER\" TEXT," + // 8: userAnswer
                "\"SCORE\" REAL," + // 9: score
                "\"MARKER_FLAG\" INTEGER);"); // 10: markerFlag
    }

    /**
     * Without IF EXISTS, dropping a missing table makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseAnswer entity) {
        // The statement may come back with the previous entity's values still bound; clearing
        // first makes every skipped null field below land as NULL.
        stmt.clearBindings();

        // The key is parameter 1; leaving a null id unbound lets SQLite pick the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer userExerciseId = entity.getUserExerciseId();
        if (userExerciseId != null) {
            stmt.bindLong(2, userExerciseId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Integer topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(4, topicId);
        }

        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(5, remoteId);
        }

        Integer isNet = entity.getIsNet();
        if (isNet != null) {
            stmt.bindLong(6, isNet);
        }

        Integer syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindLong(7, syncFlag);
        }

        Integer correctFlag = entity.getCorrectFlag();
        if (correctFlag != null) {
            stmt.bindLong(8, correctFlag);
        }

        // A null answer stays NULL in the row; an empty string would be stored as an empty string,
        // so the two remain distinct.
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(9, userAnswer);
        }

        // score uses bindDouble, so a value such as 2.5 is stored as REAL without being rounded to
        // an integer.
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(10, score);
        }

        // Parameter 11 is the last one and matches ordinal 10, the final column in createTable.
        Integer markerFlag = entity.getMarkerFlag();
        if (markerFlag != null) {
            stmt.bindLong(11, markerFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseAnswer entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserExerciseAnswer readEntity(Cursor cursor, int offset) {
        // Example with offset 0: column 8 is read with getString, column 9 with getDouble, column
        // 0 with getLong and the rest with getInt. Each isNull check keeps a NULL column null
        // instead of turning it into a number.
        return new TikuUserExerciseAnswer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userExerciseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // topicId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // remoteId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isNet
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // syncFlag
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // correctFlag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userAnswer
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // score
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // markerFlag
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseAnswer entity, int offset) {
        // Refills an existing object column by column using the same mapping, overwriting fields
        // with null where the row has NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserExerciseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTopicId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRemoteId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsNet(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSyncFlag(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCorrectFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScore(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setMarkerFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseAnswer entity, long rowId) {
        // rowId is the id SQLite assigned; storing it ties the object to its row, and hasKey then
        // returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserExerciseAnswer entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExerciseAnswer entity) {
        // Requires a non-null entity; a null id means the object has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write values such as the assigned key back into these
        // objects.
        return true;
    }
}
