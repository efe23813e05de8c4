/*
 * Maps TikuUserCollect objects to the eleven-column TIKU_USER_COLLECT table for greenDAO's
 * AbstractDao. Writing goes through bindValues, which binds each non-null field by position.
 * Reading goes through readEntity, which builds or refills an object from cursor columns that
 * start at an offset. After an insert, updateKeyAfterInsert stores the new row id on the object.
 * Property ordinals, CREATE TABLE order, bind indexes minus one and cursor offsets all follow the
 * same numbering from 0 to 10.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserCollect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserCollectDao extends AbstractDao<TikuUserCollect, Long> {

    public static final String TABLENAME = "TIKU_USER_COLLECT";

    public static class Properties {
        /**
         * Ordinals run 0 to 10 with no gaps; inserting a column in the middle shifts every later
         * bind index and cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Integer.class, "remoteId", false, "REMOTE_ID");
        public final static Property SyncFlag = new Property(2, Integer.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
        public final static Property TopicId = new Property(4, Integer.class, "topicId", false, "TOPIC_ID");
        /**
         * The only String property, stored as TEXT.
         */
        public final static Property TopicType = new Property(5, String.class, "topicType", false, "TOPIC_TYPE");
        public final static Property CategoryId = new Property(6, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(7, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property CompanyId = new Property(8, Integer.class, "companyId", false, "COMPANY_ID");
        /**
         * AddTime is a Long rather than an Integer, so it is read with getLong and keeps values
         * beyond the int range, such as 5000000000, whole.
         */
        public final static Property AddTime = new Property(9, Long.class, "addTime", false, "ADD_TIME");
        public final static Property DelFlag = new Property(10, Integer.class, "delFlag", false, "DEL_FLAG");
    }

    public TikuUserCollectDao(DaoConfig config) {
        super(config);
    }

    public TikuUserCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * SQL types follow the Java types: Integer and Long fields become INTEGER, and the String
     * field becomes TEXT. Passing ifNotExists true adds IF NOT EXISTS, so a repeated call does not
     * fail. "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, which supplies ids for rows inserted
     * with a null id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_COLLECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"SYNC_FLAG\" INTEGER," + // 2: syncFlag
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"TOPIC_ID\" INTEGER," + // 4: topicId
                "\"TOPIC_TYPE\" TEXT," + // 5: topicType
                "\"CATEGORY_ID\" INTEGER," + // 6: categoryId
                "\"SUBJECT_ID\" INTEGER," + // 7: subjectId
                "\"COMPANY_ID\" INTEGER," + // 8: companyId
                "\"ADD_TIME\" INTEGER," + // 9: addTime
                "\"DEL_FLAG\" INTEGER);"); // 10: delFlag
    }

    /**
     * ifExists true adds IF EXISTS, so the call is harmless when the table is absent; false lets
     * SQLite raise an error in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_COLLECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserCollect entity) {
        // Clears bindings left by an earlier entity on this possibly reused statement, so each
        // null skipped below is stored as NULL.
        stmt.clearBindings();

        // Parameters start at 1, so the key at ordinal 0 is parameter 1; an unbound null id lets
        // SQLite assign the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }

        Integer syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindLong(3, syncFlag);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        Integer topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(5, topicId);
        }

        // Strings are bound with bindString; a null topicType is skipped and stored as NULL, not
        // as an empty string.
        String topicType = entity.getTopicType();
        if (topicType != null) {
            stmt.bindString(6, topicType);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(7, categoryId);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(8, subjectId);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(9, companyId);
        }

        // addTime is bound as a full long; the Integer fields above also go through bindLong, but
        // they only hold values in the int range.
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(10, addTime);
        }

        // The last parameter, 11, matches ordinal 10 and the eleventh column in createTable.
        Integer delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(11, delFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserCollect entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserCollect readEntity(Cursor cursor, int offset) {
        // Example with offset 0: column 5 is read as a String and column 9 as a long, while the
        // other value columns go through getInt; reading addTime with getInt would not keep values
        // above the int range. Every isNull check turns NULL into a null field.
        return new TikuUserCollect(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // syncFlag
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // topicId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topicType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // categoryId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // subjectId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // companyId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // addTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // delFlag
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserCollect entity, int offset) {
        // Refills an existing object using the same offsets and getters as the constructor path,
        // overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSyncFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTopicId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTopicType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSubjectId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompanyId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAddTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDelFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserCollect entity, long rowId) {
        // rowId is the id SQLite assigned; writing it into the entity makes hasKey true and lets
        // later updates target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserCollect entity) {
        // Accepts a null entity and then returns null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserCollect entity) {
        // Requires a non-null entity; only a set id counts as having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write values such as the assigned key into these
        // objects.
        return true;
    }
}
