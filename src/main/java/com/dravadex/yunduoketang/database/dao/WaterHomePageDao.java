/*
 * Maps WaterHomePage entities to the WATER_HOME_PAGE table for greenDAO, whose only column is the
 * Long primary key "_id". createTable and dropTable build and remove the table. On insert,
 * bindValues writes the id into the statement, leaving it unbound when it is null so that SQLite
 * picks the row id; updateKeyAfterInsert then copies that id back into the entity. readKey and
 * both readEntity overloads read the column at offset+0 of a cursor, turning SQL NULL into a null
 * id.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.WaterHomePage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WaterHomePageDao extends AbstractDao<WaterHomePage, Long> {

    public static final String TABLENAME = "WATER_HOME_PAGE";

    public static class Properties {
        /**
         * Index 0, Java type Long, property "id", primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WaterHomePageDao(DaoConfig config) {
        super(config);
    }

    public WaterHomePageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WATER_HOME_PAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATER_HOME_PAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WaterHomePage entity) {
        // Clearing first drops the value bound by an earlier use of the statement, so an entity
        // with a null id is not inserted with the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WaterHomePage entity) {
        // Wraps the Android statement so that both overloads share the binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WaterHomePage readEntity(Cursor cursor, int offset) {
        return new WaterHomePage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, WaterHomePage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(WaterHomePage entity, long rowId) {
        // The row id SQLite assigned becomes the entity's key; for example, an entity inserted
        // with a null id that lands in row 5 then returns 5 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WaterHomePage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WaterHomePage entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so existing rows of this table can be updated by key.
        return true;
    }
}
