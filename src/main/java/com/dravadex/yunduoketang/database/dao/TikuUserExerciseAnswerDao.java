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
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserExerciseId = new Property(1, Integer.class, "userExerciseId", false, "USER_EXERCISE_ID");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property TopicId = new Property(3, Integer.class, "topicId", false, "TOPIC_ID");
    }

    public TikuUserExerciseAnswerDao(DaoConfig config) {
        super(config);
    }

    public TikuUserExerciseAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_ANSWER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_EXERCISE_ID\" INTEGER," + // 1: userExerciseId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TOPIC_ID\" INTEGER);"); // 3: topicId
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseAnswer entity) {
        stmt.clearBindings();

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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseAnswer entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserExerciseAnswer readEntity(Cursor cursor, int offset) {
        return new TikuUserExerciseAnswer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userExerciseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // topicId
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseAnswer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserExerciseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTopicId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseAnswer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserExerciseAnswer entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExerciseAnswer entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
