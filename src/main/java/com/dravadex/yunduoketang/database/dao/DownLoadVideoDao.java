/*
 * Maps DownLoadVideo entities to the four-column DOWN_LOAD_VIDEO table through greenDAO's
 * AbstractDao. On writes, bindValues copies each non-null field into statement slots 1 to 4 in
 * column order. On reads, readEntity takes the columns starting at a cursor offset in that same
 * order and turns SQL NULL into Java null. After an insert, the generated row id is copied onto
 * the entity, and getKey and hasKey report that key. Property ordinals, createTable column order,
 * bind slots and cursor offsets must stay aligned.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownLoadVideoDao extends AbstractDao<DownLoadVideo, Long> {

    public static final String TABLENAME = "DOWN_LOAD_VIDEO";

    /**
     * Each ordinal matches the column position and cursor offset. The boolean marks the primary
     * key, and the last string is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property State = new Property(2, String.class, "state", false, "STATE");
        public final static Property StorageType = new Property(3, String.class, "storageType", false, "STORAGE_TYPE");
    }

    public DownLoadVideoDao(DaoConfig config) {
        super(config);
    }

    public DownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists set, the SQL gains IF NOT EXISTS, so running it against an existing table
     * does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and a row inserted
        // without an id is assigned one.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON_ID\" INTEGER," + // 1: lessonId
                "\"STATE\" TEXT," + // 2: state
                "\"STORAGE_TYPE\" TEXT);"); // 3: storageType
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideo entity) {
        // Statements can be reused, so clearing first stops a field that is null now from keeping
        // a value bound for a previous entity; unbound slots go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, so slot 1 is _id. A null id leaves it unbound, letting SQLite
            // choose the key.
            stmt.bindLong(1, id);
        }

        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(2, lessonId);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(3, state);
        }

        String storageType = entity.getStorageType();
        if (storageType != null) {
            stmt.bindString(4, storageType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideo entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 5, id is column 5
        // and storageType column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownLoadVideo readEntity(Cursor cursor, int offset) {
        return new DownLoadVideo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lessonId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // storageType
        );
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadVideo entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorageType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideo entity, long rowId) {
        // Copies the row id back so the entity carries its key and hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadVideo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadVideo entity) {
        // Unlike getKey, this has no null-entity guard.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
