/*
 * Maps CourseVideo objects to the COURSE_VIDEO table, which contains only the "_id" INTEGER
 * PRIMARY KEY column. bindValues puts the id into statement parameter 1, readKey and the
 * readEntity methods take it from cursor index offset, and updateKeyAfterInsert records the row id
 * that SQLite assigns on insert.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.CourseVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CourseVideoDao extends AbstractDao<CourseVideo, Long> {

    public static final String TABLENAME = "COURSE_VIDEO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CourseVideoDao(DaoConfig config) {
        super(config);
    }

    public CourseVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is false and the table already exists, execSQL fails; passing true avoids
     * that.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseVideo entity) {
        // The statement is shared between rows, so bindings are cleared and a null id then stays
        // NULL, letting SQLite pick the row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseVideo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads the id at cursor index offset, turning NULL into null instead of 0.
     */
    @Override
    public CourseVideo readEntity(Cursor cursor, int offset) {
        return new CourseVideo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, CourseVideo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /**
     * Sets the entity's id to the row id SQLite assigned, for example 8, and returns it as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourseVideo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null both for a null entity and for one not yet stored.
     */
    @Override
    public Long getKey(CourseVideo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseVideo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
