/*
 * Persists SysConfigService objects in SYS_CONFIG_SERVICE, a table with an integer primary key and
 * one nullable TEXT column, SERVICE_CLASS_PACKAGE_NAME. The base greenDAO class binds entities
 * with bindValues and builds them from cursor rows with readEntity, reading columns from a given
 * offset. It stores the inserted row id through updateKeyAfterInsert. Schema setup is left to the
 * static createTable and dropTable.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SysConfigService;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SysConfigServiceDao extends AbstractDao<SysConfigService, Long> {

    public static final String TABLENAME = "SYS_CONFIG_SERVICE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 places this string at cursor column offset + 1 and bind index 2, matching its
         * position in createTable.
         */
        public final static Property ServiceClassPackageName = new Property(1, String.class, "serviceClassPackageName", false, "SERVICE_CLASS_PACKAGE_NAME");
    }

    public SysConfigServiceDao(DaoConfig config) {
        super(config);
    }

    public SysConfigServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_CONFIG_SERVICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVICE_CLASS_PACKAGE_NAME\" TEXT);"); // 1: serviceClassPackageName
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_CONFIG_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysConfigService entity) {
        // Clearing is needed because null fields are skipped below; without it, a reused statement
        // could still hold the previous entity's string.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String serviceClassPackageName = entity.getServiceClassPackageName();
        // Only null is skipped. An empty string is bound as-is and stored as empty TEXT, so it
        // reads back as an empty string, not null.
        if (serviceClassPackageName != null) {
            stmt.bindString(2, serviceClassPackageName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysConfigService entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SysConfigService readEntity(Cursor cursor, int offset) {
        // isNull is checked before getString so that a NULL column always maps to a null field.
        return new SysConfigService(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // serviceClassPackageName
        );
    }

    @Override
    public void readEntity(Cursor cursor, SysConfigService entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceClassPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SysConfigService entity, long rowId) {
        // After this, getKey and hasKey see the new id, so the entity can be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SysConfigService entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysConfigService entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
