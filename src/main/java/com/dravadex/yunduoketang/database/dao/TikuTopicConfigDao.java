/*
 * Maps TikuTopicConfig objects to the TIKU_TOPIC_CONFIG table, which stores an integer key and a
 * single nologinTopicNum count. AbstractDao calls bindValues to turn an entity into statement
 * parameters and readEntity to turn a cursor row back into an entity. After an insert,
 * updateKeyAfterInsert stores the new rowid in the entity. Positions stay aligned throughout, with
 * id at ordinal 0, bind 1 and offset+0, and nologinTopicNum at ordinal 1, bind 2 and offset+1.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuTopicConfigDao extends AbstractDao<TikuTopicConfig, Long> {

    public static final String TABLENAME = "TIKU_TOPIC_CONFIG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1; maps the nologinTopicNum field to the NOLOGIN_TOPIC_NUM column.
         */
        public final static Property NologinTopicNum = new Property(1, Integer.class, "nologinTopicNum", false, "NOLOGIN_TOPIC_NUM");
    }

    public TikuTopicConfigDao(DaoConfig config) {
        super(config);
    }

    public TikuTopicConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY and therefore the rowid, so an insert without an id gets
        // one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NOLOGIN_TOPIC_NUM\" INTEGER);"); // 1: nologinTopicNum
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopicConfig entity) {
        // A skipped null field must not inherit the previous entity's binding, so all parameters
        // are cleared before binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer nologinTopicNum = entity.getNologinTopicNum();
        if (nologinTopicNum != null) {
            // Only bound when present, so a null count is stored as NULL rather than 0 and reads
            // back as null.
            stmt.bindLong(2, nologinTopicNum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopicConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuTopicConfig readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 and offset+1; with offset 2, nologinTopicNum comes from
        // column 3.
        return new TikuTopicConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // nologinTopicNum
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuTopicConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Resets the field to null when the column is NULL, so no stale value stays in the reused
        // instance.
        entity.setNologinTopicNum(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuTopicConfig entity, long rowId) {
        // Copies the rowid from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuTopicConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuTopicConfig entity) {
        // entity must not be null here; a null id means it has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
