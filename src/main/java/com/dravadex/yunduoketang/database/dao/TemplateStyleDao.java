/*
 * Persists TemplateStyle objects in TEMPLATE_STYLE, a table that stores only the integer primary
 * key _id. The greenDAO base class calls bindValues to write an entity's id, and readKey or
 * readEntity to read it from a cursor at a column offset. It calls updateKeyAfterInsert to copy
 * the SQLite row id back into the entity.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TemplateStyle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TemplateStyleDao extends AbstractDao<TemplateStyle, Long> {

    public static final String TABLENAME = "TEMPLATE_STYLE";

    /**
     * Only Id is declared, so queries built from these properties can filter or order on _id
     * alone.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TemplateStyleDao(DaoConfig config) {
        super(config);
    }

    public TemplateStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no NOT NULL, so an insert with no id still works: SQLite assigns a row id to an
        // INTEGER PRIMARY KEY left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_STYLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateStyle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateStyle entity) {
        // Wraps Android's statement so that binding is written once, in the DatabaseStatement
        // overload.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TemplateStyle readEntity(Cursor cursor, int offset) {
        return new TemplateStyle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, TemplateStyle entity, int offset) {
        // Refreshes an existing object's id from the row instead of building a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(TemplateStyle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TemplateStyle entity) {
        // Returns null for a null entity; otherwise it returns whatever id the entity holds, which
        // may itself be null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemplateStyle entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
