/*
 * Persists Subject objects in the SUBJECT table, which has an integer primary key _id plus
 * nullable INTEGER columns SUBJECT_ID and TIKU_ID. Each field keeps one position everywhere:
 * Property ordinal n, cursor column offset + n and bind index n + 1. A new column must therefore
 * be added at the same place in createTable, bindValues and both readEntity methods. The greenDAO
 * base class calls bindValues on insert and update, readEntity when building results, and
 * updateKeyAfterInsert once SQLite has assigned a row id.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.Subject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubjectDao extends AbstractDao<Subject, Long> {

    public static final String TABLENAME = "SUBJECT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubjectId = new Property(1, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property TikuId = new Property(2, Integer.class, "tikuId", false, "TIKU_ID");
    }

    public SubjectDao(DaoConfig config) {
        super(config);
    }

    public SubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SUBJECT_ID\" INTEGER," + // 1: subjectId
                "\"TIKU_ID\" INTEGER);"); // 2: tikuId
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subject entity) {
        // Every slot is cleared before binding because only non-null fields get bound below;
        // otherwise a reused statement would keep values from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Example: a Subject with id null, subjectId 7 and tikuId null binds only index 2 to 7.
        // The row then gets a new _id, SUBJECT_ID 7 and TIKU_ID NULL.
        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(2, subjectId);
        }

        Integer tikuId = entity.getTikuId();
        if (tikuId != null) {
            stmt.bindLong(3, tikuId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subject entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Subject readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null Integers instead of relying on what getInt
        // returns for NULL.
        return new Subject(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // subjectId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // tikuId
        );
    }

    @Override
    public void readEntity(Cursor cursor, Subject entity, int offset) {
        // Refills an existing instance in place, reading the same three columns from offset as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTikuId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Subject entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Subject entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Subject entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
