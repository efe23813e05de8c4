/*
 * Persists TeacherHourBean objects in TEACHER_HOUR_BEAN, which has an integer primary key _id, an
 * INTEGER column IS_HAS_MEET_HOUR and the TEXT columns TEACHER_NAME and START_TIME; all are
 * nullable apart from the key. The base greenDAO class calls bindValues to write an entity,
 * readEntity or readKey to read one from a cursor starting at a column offset, and
 * updateKeyAfterInsert to record the new row id. Each field keeps the same slot everywhere:
 * ordinal n, cursor column offset + n and bind index n + 1.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TeacherHourBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TeacherHourBeanDao extends AbstractDao<TeacherHourBean, Long> {

    public static final String TABLENAME = "TEACHER_HOUR_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsHasMeetHour = new Property(1, Integer.class, "isHasMeetHour", false, "IS_HAS_MEET_HOUR");
        public final static Property TeacherName = new Property(2, String.class, "teacherName", false, "TEACHER_NAME");
        /**
         * START_TIME is stored as TEXT and passed through unchanged; this class does no date
         * parsing or formatting.
         */
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
    }

    public TeacherHourBeanDao(DaoConfig config) {
        super(config);
    }

    public TeacherHourBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_HOUR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_HAS_MEET_HOUR\" INTEGER," + // 1: isHasMeetHour
                "\"TEACHER_NAME\" TEXT," + // 2: teacherName
                "\"START_TIME\" TEXT);"); // 3: startTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_HOUR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherHourBean entity) {
        // Bindings are cleared first because each null field below is skipped, and a reused
        // statement must not keep an earlier entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer isHasMeetHour = entity.getIsHasMeetHour();
        // The Integer is widened to long for bindLong; readEntity reads the column back with
        // getInt.
        if (isHasMeetHour != null) {
            stmt.bindLong(2, isHasMeetHour);
        }

        // Example: if teacherName is null and startTime is not, index 4 is bound but index 3 is
        // not, so TEACHER_NAME is NULL in the stored row.
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(3, teacherName);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherHourBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeacherHourBean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL reads back as a null Integer or
        // String.
        return new TeacherHourBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isHasMeetHour
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacherName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // startTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, TeacherHourBean entity, int offset) {
        // Overwrites all four fields of the given instance, setting a field to null when its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsHasMeetHour(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTeacherName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeacherHourBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeacherHourBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherHourBean entity) {
        // Looks only at id; an entity with every other field set still reports false while its id
        // is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
