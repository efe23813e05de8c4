/*
 * Maps TikuUserBatchTopicNet objects to the six-column TIKU_USER_BATCH_TOPIC_NET table: an "_id"
 * key plus the nullable integer columns REMOTE_ID, IS_NET, SYNC_FLAG, TOPIC_ID and BATCH_ID.
 * greenDAO's AbstractDao drives it, calling bindValues on insert and update, readEntity or readKey
 * for each loaded row, and updateKeyAfterInsert after an insert. A column's Property ordinal, its
 * position in createTable, its bind index minus one and its cursor offset are the same number. A
 * column therefore has to be added or moved in all four places at once.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopicNet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserBatchTopicNetDao extends AbstractDao<TikuUserBatchTopicNet, Long> {

    public static final String TABLENAME = "TIKU_USER_BATCH_TOPIC_NET";

    public static class Properties {
        /**
         * Ordinal order here is storage order; for example, TopicId is ordinal 4, which is cursor
         * column offset plus 4 and statement parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Integer.class, "remoteId", false, "REMOTE_ID");
        public final static Property IsNet = new Property(2, Integer.class, "isNet", false, "IS_NET");
        public final static Property SyncFlag = new Property(3, Integer.class, "syncFlag", false, "SYNC_FLAG");
        public final static Property TopicId = new Property(4, Integer.class, "topicId", false, "TOPIC_ID");
        public final static Property BatchId = new Property(5, Integer.class, "batchId", false, "BATCH_ID");
    }

    public TikuUserBatchTopicNetDao(DaoConfig config) {
        super(config);
    }

    public TikuUserBatchTopicNetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Every non-key column is a plain nullable INTEGER with no constraint, so rows may leave any
     * of them empty. With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is
     * harmless to repeat. "_id" as INTEGER PRIMARY KEY aliases SQLite's rowid, which is where new
     * ids come from.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_BATCH_TOPIC_NET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"IS_NET\" INTEGER," + // 2: isNet
                "\"SYNC_FLAG\" INTEGER," + // 3: syncFlag
                "\"TOPIC_ID\" INTEGER," + // 4: topicId
                "\"BATCH_ID\" INTEGER);"); // 5: batchId
    }

    /**
     * With ifExists false, dropping a table that is not there makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_BATCH_TOPIC_NET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserBatchTopicNet entity) {
        // Bindings left from the statement's previous use are removed, so each null skipped below
        // reaches the row as NULL rather than as an older value.
        stmt.clearBindings();

        // Index 1 is the key; a null id is left unbound so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }

        Integer isNet = entity.getIsNet();
        if (isNet != null) {
            stmt.bindLong(3, isNet);
        }

        Integer syncFlag = entity.getSyncFlag();
        if (syncFlag != null) {
            stmt.bindLong(4, syncFlag);
        }

        // The Integer fields are bound through bindLong, widening to 64 bits, and come back
        // through getInt, matching their Integer type.
        Integer topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(5, topicId);
        }

        Integer batchId = entity.getBatchId();
        if (batchId != null) {
            stmt.bindLong(6, batchId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserBatchTopicNet entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at the start of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuUserBatchTopicNet readEntity(Cursor cursor, int offset) {
        // Example with offset 0: columns 0 to 5 give id, remoteId, isNet, syncFlag, topicId and
        // batchId in that order. A NULL in column 5 leaves batchId null instead of producing a
        // number.
        return new TikuUserBatchTopicNet(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isNet
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // syncFlag
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // topicId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // batchId
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuUserBatchTopicNet entity, int offset) {
        // Fills an existing object in place with the same mapping; every field is overwritten,
        // with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIsNet(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSyncFlag(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTopicId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBatchId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuUserBatchTopicNet entity, long rowId) {
        // Stores the rowid SQLite assigned, so the in-memory object now matches its row and hasKey
        // becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuUserBatchTopicNet entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuUserBatchTopicNet entity) {
        // Needs a non-null entity; a null id means the object has not been inserted through this
        // DAO yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write values such as the new key into these objects.
        return true;
    }
}
