/*
 * Maps TikuTopic objects to rows of the TIKU_TOPIC table, which holds the topic's remote and
 * parent ids plus its name, type, answer, difficulty, status and analyse_word text. AbstractDao
 * calls bindValues to fill insert and update statements, readKey and the two readEntity overloads
 * to rebuild objects from a cursor, and updateKeyAfterInsert to store the new id. The key column
 * is "id" with AUTOINCREMENT. All nine columns follow a single order: ordinal n in Properties,
 * column n in the CREATE TABLE statement, bind position n+1 and cursor offset+n, so reordering or
 * inserting a field means changing all four together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuTopicDao extends AbstractDao<TikuTopic, Long> {

    public static final String TABLENAME = "TIKU_TOPIC";

    public static class Properties {
        /**
         * The key maps to column "id", not "_id"; queries written by hand must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * remote_id and parent_id are Integers stored in INTEGER columns; every other property
         * after them is a String stored as TEXT.
         */
        public final static Property Remote_id = new Property(1, Integer.class, "remote_id", false, "REMOTE_ID");
        public final static Property Parent_id = new Property(2, Integer.class, "parent_id", false, "PARENT_ID");
        public final static Property Topic_name = new Property(3, String.class, "topic_name", false, "TOPIC_NAME");
        public final static Property Topic_type = new Property(4, String.class, "topic_type", false, "TOPIC_TYPE");
        public final static Property Answer = new Property(5, String.class, "answer", false, "ANSWER");
        public final static Property Difficulty = new Property(6, String.class, "difficulty", false, "DIFFICULTY");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Analyse_word = new Property(8, String.class, "analyse_word", false, "ANALYSE_WORD");
    }

    public TikuTopicDao(DaoConfig config) {
        super(config);
    }

    public TikuTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids strictly increasing and never reused, even after the highest row
        // is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remote_id
                "\"PARENT_ID\" INTEGER," + // 2: parent_id
                "\"TOPIC_NAME\" TEXT," + // 3: topic_name
                "\"TOPIC_TYPE\" TEXT," + // 4: topic_type
                "\"ANSWER\" TEXT," + // 5: answer
                "\"DIFFICULTY\" TEXT," + // 6: difficulty
                "\"STATUS\" TEXT," + // 7: status
                "\"ANALYSE_WORD\" TEXT);"); // 8: analyse_word
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopic entity) {
        // Clearing is needed because null fields are skipped below; without it, a reused statement
        // would write the previous topic's value into those slots instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions run from 1 for id to 9 for analyse_word, always the Properties
            // ordinal plus one.
            stmt.bindLong(1, id);
        }

        Integer remote_id = entity.getRemote_id();
        if (remote_id != null) {
            // The Integer ids are widened to long, which is how SQLite binds all integers.
            stmt.bindLong(2, remote_id);
        }

        Integer parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(3, parent_id);
        }

        String topic_name = entity.getTopic_name();
        if (topic_name != null) {
            // Strings are bound as given, so an empty name is stored as an empty string, while a
            // null name is stored as NULL.
            stmt.bindString(4, topic_name);
        }

        String topic_type = entity.getTopic_type();
        if (topic_type != null) {
            stmt.bindString(5, topic_type);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }

        String difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindString(7, difficulty);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }

        String analyse_word = entity.getAnalyse_word();
        if (analyse_word != null) {
            stmt.bindString(9, analyse_word);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopic entity) {
        // Wraps the platform statement so both binding paths share the routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuTopic readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+8 in ordinal order; with offset 3 in a joined cursor,
        // analyse_word is read from column 11.
        return new TikuTopic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remote_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // parent_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topic_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topic_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // difficulty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // analyse_word
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuTopic entity, int offset) {
        // Overwrites all nine fields of the given instance, setting a field to null wherever its
        // column is NULL, so no value from an earlier load remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setParent_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTopic_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTopic_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDifficulty(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnalyse_word(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuTopic entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets later updates and deletes
        // address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuTopic entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuTopic entity) {
        // Requires a non-null entity; true only once an id has been set or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
