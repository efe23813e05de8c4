/*
 * Maps TikuUserWrong beans to the fourteen-column TIKU_USER_WRONG SQLite table through the
 * greenDAO AbstractDao hooks. createTable and dropTable handle the schema. bindValues and the
 * readEntity pair move data between the bean and statement parameters or cursor columns, using
 * each field's Property ordinal as its column position, its bind index minus one and its cursor
 * offset. The Long _id key is the SQLite row id and is written back onto the bean after an insert.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserWrong;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long key type because _id is the table's only primary-key column.
 */
public class TikuUserWrongDao extends AbstractDao<TikuUserWrong, Long> {

    /**
     * Must match the quoted table name repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "TIKU_USER_WRONG";

    /**
     * Ordinals run from 0 to 13 and must stay equal to the DDL position, the bind index minus one
     * and the cursor offset; inserting a field means renumbering all later ones in every method
     * together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Integer.class, "remoteId", false, "REMOTE_ID");
        public final static Property SyncFlag = new Property(2, Integer.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
        public final static Property TopicId = new Property(4, Integer.class, "topicId", false, "TOPIC_ID");
        public final static Property ParentId = new Property(5, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property TopicType = new Property(6, String.class, "topicType", false, "TOPIC_TYPE");
        public final static Property AddTime = new Property(7, Long.class, "addTime", false, "ADD_TIME");
        public final static Property UserAnswer = new Property(8, String.class, "userAnswer", false, "USER_ANSWER");
        public final static Property DelFlag = new Property(9, Integer.class, "delFlag", false, "DEL_FLAG");
        public final static Property CategoryId = new Property(10, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(11, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property CompanyId = new Property(12, Integer.class, "companyId", false, "COMPANY_ID");
        public final static Property ClientId = new Property(13, Integer.class, "clientId", false, "CLIENT_ID");
    }

    /**
     * Session-less form; the second constructor also passes a DaoSession to the base class.
     */
    public TikuUserWrongDao(DaoConfig config) {
        super(config);
    }

    public TikuUserWrongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TIKU_USER_WRONG"
     * (...) and does nothing for an existing table; with false it fails if the table is already
     * there. _id as INTEGER PRIMARY KEY lets SQLite assign it on insert.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_WRONG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"SYNC_FLAG\" INTEGER," + // 2: syncFlag
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"TOPIC_ID\" INTEGER," + // 4: topicId
                "\"PARENT_ID\" INTEGER," + // 5: parentId
                "\"TOPIC_TYPE\" TEXT," + // 6: topicType
                "\"ADD_TIME\" INTEGER," + // 7: addTime
                "\"USER_ANSWER\" TEXT," + // 8: userAnswer
                "\"DEL_FLAG\" INTEGER," + // 9: delFlag
                "\"CATEGORY_ID\" INTEGER," + // 10: categoryId
                "\"SUBJECT_ID\" INTEGER," + // 11: subjectId
                "\"COMPANY_ID\" INTEGER," + // 12: companyId
                "\"CLIENT_ID\" INTEGER);"); // 13: clientId
    }

    /**
     * With ifExists false, a missing table makes execSQL throw; true makes the drop a no-op in
     * that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_WRONG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserWrong entity) {
        // Needed because a null field is stored by skipping its bind, and without clearing, the
        // previous entity's value in that slot would be reused.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL so SQLite chooses the row id on insert.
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

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(6, parentId);
        }

        String topicType = entity.getTopicType();
        if (topicType != null) {
            stmt.bindString(7, topicType);
        }

        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(8, addTime);
        }

        // USER_ANSWER is stored as TEXT exactly as the bean holds it; no conversion is applied in
        // either direction.
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(9, userAnswer);
        }

        Integer delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(10, delFlag);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(11, categoryId);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(12, subjectId);
        }

        Integer companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(13, companyId);
        }

        // Parameter 14 is the last; the bind index is the ordinal plus one, for clientId 13 + 1.
        Integer clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(14, clientId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserWrong entity) {
        // Wraps the Android statement in greenDAO's DatabaseStatement adapter so one binding
        // routine serves both overloads.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor; _id sits there, and
        // NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserWrong readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean constructor's parameter order, which matches ordinals 0 to 13.
        // Each column is tested with isNull so NULL comes back as a null field instead of a
        // primitive value.
        return new TikuUserWrong(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // syncFlag
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // topicId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topicType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // addTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userAnswer
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // delFlag
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // categoryId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // subjectId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // companyId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // clientId
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserWrong entity, int offset) {
        // Overwrites every field of an existing instance, including the id, from the same cursor
        // layout the constructor form reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSyncFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTopicId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTopicType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDelFlag(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCategoryId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSubjectId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCompanyId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setClientId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserWrong entity, long rowId) {
        // Stores the SQLite row id on the entity and returns it; an insert that lands in row 3
        // leaves id equal to 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserWrong entity) {
        // A null entity and an entity with no id both yield null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserWrong entity) {
        // Dereferences the entity directly, so it must not be null; false means no _id has been
        // assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class the bean is mutable, so it may write the inserted key and
        // refreshed columns back into existing instances.
        return true;
    }
}
