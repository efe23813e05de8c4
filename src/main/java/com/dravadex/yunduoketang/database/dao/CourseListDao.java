/*
 * Maps CourseList objects to the COURSE_LIST table, which has a single "_id" INTEGER PRIMARY KEY
 * column. bindValues binds that id to parameter 1, readKey and both readEntity methods read it
 * from cursor index offset, and updateKeyAfterInsert writes the row id chosen by SQLite back into
 * the entity after an insert.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.CourseList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseListDao extends AbstractDao<CourseList, Long> {

    public static final String TABLENAME = "COURSE_LIST";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CourseListDao(DaoConfig config) {
        super(config);
    }

    public CourseListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
     * against an existing database does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseList entity) {
        // The reused statement is cleared so that an entity with a null id binds nothing, leaving
        // NULL for SQLite to replace with a new row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseList entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Only the key column is read; NULL maps to null, not to 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseList readEntity(Cursor cursor, int offset) {
        return new CourseList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    /**
     * Updates the id of an existing CourseList from the row at the given offset instead of
     * building a new object.
     */
    @Override
    public void readEntity(Cursor cursor, CourseList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseList entity, long rowId) {
        // For example, an insert that SQLite gives row id 12 sets the entity's id to 12 and
        // returns 12 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
