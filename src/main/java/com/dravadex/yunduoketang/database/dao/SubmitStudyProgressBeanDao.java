/*
 * Persists SubmitStudyProgressBean objects in SUBMIT_STUDY_PROGRESS_BEAN, a table with an integer
 * primary key and four nullable INTEGER columns: USER_ID, PALY_UUID, LECTURE_ID and STUDY_LENGTH.
 * All five fields are Long on the object side and use bindLong and getLong, so values are never
 * narrowed between object and column. The greenDAO base class calls bindValues for writes,
 * readEntity and readKey for reads from a given cursor offset, and updateKeyAfterInsert to record
 * the new row id. Field n sits at Property ordinal n, cursor column offset + n and bind index n +
 * 1 throughout.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubmitStudyProgressBeanDao extends AbstractDao<SubmitStudyProgressBean, Long> {

    public static final String TABLENAME = "SUBMIT_STUDY_PROGRESS_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property PalyUUID = new Property(2, Long.class, "palyUUID", false, "PALY_UUID");
        public final static Property LectureId = new Property(3, Long.class, "lectureId", false, "LECTURE_ID");
        /**
         * Ordinal 4 is the last column, read at offset + 4 and bound at index 5.
         */
        public final static Property StudyLength = new Property(4, Long.class, "studyLength", false, "STUDY_LENGTH");
    }

    public SubmitStudyProgressBeanDao(DaoConfig config) {
        super(config);
    }

    public SubmitStudyProgressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_STUDY_PROGRESS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"PALY_UUID\" INTEGER," + // 2: palyUUID
                "\"LECTURE_ID\" INTEGER," + // 3: lectureId
                "\"STUDY_LENGTH\" INTEGER);"); // 4: studyLength
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_STUDY_PROGRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitStudyProgressBean entity) {
        // Clearing all five slots first means any field left null below is inserted as NULL,
        // rather than inheriting the value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long palyUUID = entity.getPalyUUID();
        if (palyUUID != null) {
            stmt.bindLong(3, palyUUID);
        }

        Long lectureId = entity.getLectureId();
        if (lectureId != null) {
            stmt.bindLong(4, lectureId);
        }

        // Example: userId 3, palyUUID null, lectureId 40 and studyLength 600 bind indexes 2, 4 and
        // 5 only. Index 3 stays cleared, so PALY_UUID is stored as NULL.
        Long studyLength = entity.getStudyLength();
        if (studyLength != null) {
            stmt.bindLong(5, studyLength);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitStudyProgressBean entity) {
        // Adapts Android's SQLiteStatement so that all column bindings live in one method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubmitStudyProgressBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the bean's constructor must take id, userId, palyUUID,
        // lectureId and studyLength in that order.
        return new SubmitStudyProgressBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // palyUUID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lectureId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // studyLength
        );
    }

    @Override
    public void readEntity(Cursor cursor, SubmitStudyProgressBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPalyUUID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLectureId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStudyLength(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubmitStudyProgressBean entity, long rowId) {
        // Overwrites any id on the entity with the row id SQLite returned, and returns that id
        // boxed as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubmitStudyProgressBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitStudyProgressBean entity) {
        // Only id decides this; the other four columns may all be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
