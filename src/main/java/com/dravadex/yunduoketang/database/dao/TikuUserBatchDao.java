/*
 * Maps TikuUserBatch objects to the TIKU_USER_BATCH table, whose only column is the integer key
 * "_id". AbstractDao fills statements through bindValues, rebuilds objects through readKey and
 * readEntity, and passes each new rowid to updateKeyAfterInsert. With a single column, bind
 * position 1 and cursor offset+0 are the only positions in use.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserBatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserBatchDao extends AbstractDao<TikuUserBatch, Long> {

    public static final String TABLENAME = "TIKU_USER_BATCH";

    public static class Properties {
        /**
         * The single property, ordinal 0, which is both the key and all of the row's data.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TikuUserBatchDao(DaoConfig config) {
        super(config);
    }

    public TikuUserBatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT, so the key is the rowid and SQLite picks the
        // largest rowid plus one when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_BATCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_BATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserBatch entity) {
        // Removes the id left from the previous use of the statement, so a null id is inserted as
        // NULL and SQLite assigns the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserBatch entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column is returned as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserBatch readEntity(Cursor cursor, int offset) {
        // Builds a new instance from the one column at the given offset.
        return new TikuUserBatch(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserBatch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserBatch entity, long rowId) {
        // Puts the rowid SQLite chose into the entity so the object and the row share the same
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserBatch entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserBatch entity) {
        // Requires a non-null entity; true only once an id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
