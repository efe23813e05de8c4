/*
 * Maps MarqueeBean objects to the MARQUEE_BEAN SQLite table, which has a Long key in _id and one
 * nullable TEXT column. createTable and dropTable manage the schema, and bindValues copies fields
 * into statements by position. The readKey and readEntity methods copy values back out of a
 * cursor, starting at a caller-given column offset. After an insert, updateKeyAfterInsert stores
 * the row id in the entity, so a bean saved with a null id comes back keyed.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.MarqueeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MarqueeBeanDao extends AbstractDao<MarqueeBean, Long> {

    public static final String TABLENAME = "MARQUEE_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 puts this key at bind index 1 and cursor column offset + 0, and the true flag
         * marks it as the primary key in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
    }

    public MarqueeBeanDao(DaoConfig config) {
        super(config);
    }

    public MarqueeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "MARQUEE_BEAN" (...). Because
        // _id is INTEGER PRIMARY KEY, SQLite fills it from the row id when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"MARQUEE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT);"); // 1: text
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARQUEE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarqueeBean entity) {
        // A null field is skipped rather than bound, so clearing first makes it NULL; otherwise a
        // reused statement would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarqueeBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarqueeBean readEntity(Cursor cursor, int offset) {
        // Column order must match Properties: with offset 3, id is read from column 3 and text
        // from column 4.
        return new MarqueeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // text
        );
    }

    @Override
    public void readEntity(Cursor cursor, MarqueeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(MarqueeBean entity, long rowId) {
        // For example, a bean inserted with a null id that lands as row 7 leaves here with getId()
        // == 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarqueeBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarqueeBean entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
