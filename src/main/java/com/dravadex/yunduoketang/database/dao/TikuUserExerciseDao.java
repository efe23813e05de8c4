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

public class TikuUserExerciseDao extends AbstractDao<TikuUserExercise, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE";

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
    }

    public TikuUserExerciseDao(DaoConfig config) {
        super(config);
    }

    public TikuUserExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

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
                "\"TOPIC_MODE\" INTEGER);"); // 10: topicMode
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExercise entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExercise entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserExercise readEntity(Cursor cursor, int offset) {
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
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // topicMode
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserExercise entity, int offset) {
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
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserExercise entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserExercise entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserExercise entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
