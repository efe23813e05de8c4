/*
 * Maps CourseAfterTestResult objects to the four-column SQLite table COURSE_AFTER_TEST_RESULT
 * through greenDAO's AbstractDao, using _id as the Long key and USER_ID, TEST_ID and RESULT as
 * nullable integer columns. bindValues turns an entity into statement parameters, readEntity turns
 * a cursor row back into an entity, and updateKeyAfterInsert fills in the key after an insert.
 * Column order must stay the same across Properties, createTable, bindValues and both readEntity
 * methods.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.CourseAfterTestResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseAfterTestResultDao extends AbstractDao<CourseAfterTestResult, Long> {

    public static final String TABLENAME = "COURSE_AFTER_TEST_RESULT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 3 are the cursor positions after offset; bindValues uses each ordinal plus
         * one, because SQLite parameters start at 1.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property TestId = new Property(2, Long.class, "testId", false, "TEST_ID");
        public final static Property Result = new Property(3, Integer.class, "result", false, "RESULT");
    }

    public CourseAfterTestResultDao(DaoConfig config) {
        super(config);
    }

    public CourseAfterTestResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_AFTER_TEST_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TEST_ID\" INTEGER," + // 2: testId
                "\"RESULT\" INTEGER);"); // 3: result
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_AFTER_TEST_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseAfterTestResult entity) {
        // Each value is bound only when it is non-null, and the clear leaves skipped slots NULL.
        // For example, id 7, userId 3, testId null and result 1 bind 7, 3 and 1 at parameters 1, 2
        // and 4, and TEST_ID is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long testId = entity.getTestId();
        if (testId != null) {
            stmt.bindLong(3, testId);
        }

        Integer result = entity.getResult();
        if (result != null) {
            // The Integer result is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(4, result);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseAfterTestResult entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseAfterTestResult readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, so with offset 5 the result comes from
        // column 8.
        return new CourseAfterTestResult(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // testId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // result
        );
    }

    @Override
    public void readEntity(Cursor cursor, CourseAfterTestResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTestId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setResult(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseAfterTestResult entity, long rowId) {
        // The inserted row's id becomes the entity's key, so the object can be updated or deleted
        // by id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseAfterTestResult entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseAfterTestResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
