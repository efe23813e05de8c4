/*
 * Applies the same greenDAO mapping to DownLoadVideoPermission, whose table holds only the _id key
 * column. Property ordinal 0, bind slot 1 and cursor offset+0 all refer to that single column.
 * When id is null on insert, the slot stays unbound and SQLite assigns a key, which
 * updateKeyAfterInsert then stores on the entity.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownLoadVideoPermissionDao extends AbstractDao<DownLoadVideoPermission, Long> {

    public static final String TABLENAME = "DOWN_LOAD_VIDEO_PERMISSION";

    public static class Properties {
        /**
         * Ordinal 0 is a Long primary key stored as column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DownLoadVideoPermissionDao(DaoConfig config) {
        super(config);
    }

    public DownLoadVideoPermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table has a single column; because _id is INTEGER PRIMARY KEY it aliases the rowid,
        // so a row's presence is its only data.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO_PERMISSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO_PERMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideoPermission entity) {
        // Clearing first keeps an id bound for an earlier entity from being reused when this
        // entity's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideoPermission entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // readKey and both readEntity methods read column offset+0; with offset 2, the id comes
        // from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownLoadVideoPermission readEntity(Cursor cursor, int offset) {
        return new DownLoadVideoPermission(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadVideoPermission entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideoPermission entity, long rowId) {
        // rowId is the key SQLite assigned or the one that was bound, written back onto the
        // entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadVideoPermission entity) {
        // A null entity gives null rather than throwing, while hasKey below dereferences its
        // argument directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadVideoPermission entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
