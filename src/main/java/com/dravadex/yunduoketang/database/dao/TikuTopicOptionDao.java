/*
 * Maps TikuTopicOption objects to rows of the TIKU_TOPIC_OPTION table, each holding a topic id, an
 * option name, an option number and a correct flag. AbstractDao calls bindValues for writes and
 * readKey and readEntity for reads, and it hands new row ids back through updateKeyAfterInsert.
 * The key column is "id" with AUTOINCREMENT. The five fields keep one order: ordinal n, schema
 * column n, bind position n+1 and cursor offset+n.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopicOption;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuTopicOptionDao extends AbstractDao<TikuTopicOption, Long> {

    public static final String TABLENAME = "TIKU_TOPIC_OPTION";

    public static class Properties {
        /**
         * The key maps to column "id", not "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Topic_id = new Property(1, Integer.class, "topic_id", false, "TOPIC_ID");
        public final static Property Option_name = new Property(2, String.class, "option_name", false, "OPTION_NAME");
        /**
         * option_no is a String stored as TEXT, so values are compared and sorted as text, not as
         * numbers.
         */
        public final static Property Option_no = new Property(3, String.class, "option_no", false, "OPTION_NO");
        /**
         * correct_flag is an Integer in an INTEGER column; the code gives no meaning to particular
         * values.
         */
        public final static Property Correct_flag = new Property(4, Integer.class, "correct_flag", false, "CORRECT_FLAG");
    }

    public TikuTopicOptionDao(DaoConfig config) {
        super(config);
    }

    public TikuTopicOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never hands out an id again once it has been used, even after
        // that row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC_OPTION\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOPIC_ID\" INTEGER," + // 1: topic_id
                "\"OPTION_NAME\" TEXT," + // 2: option_name
                "\"OPTION_NO\" TEXT," + // 3: option_no
                "\"CORRECT_FLAG\" INTEGER);"); // 4: correct_flag
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopicOption entity) {
        // Clearing is required because each null field below is skipped; without it, the previous
        // option's value would stay bound in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are the ordinals plus one: id 1, topic_id 2, option_name 3, option_no
            // 4, correct_flag 5.
            stmt.bindLong(1, id);
        }

        Integer topic_id = entity.getTopic_id();
        if (topic_id != null) {
            stmt.bindLong(2, topic_id);
        }

        String option_name = entity.getOption_name();
        if (option_name != null) {
            stmt.bindString(3, option_name);
        }

        String option_no = entity.getOption_no();
        if (option_no != null) {
            stmt.bindString(4, option_no);
        }

        Integer correct_flag = entity.getCorrect_flag();
        if (correct_flag != null) {
            // A null flag is left unbound and stored as NULL, which readEntity turns back into
            // null rather than 0.
            stmt.bindLong(5, correct_flag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopicOption entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset+0; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuTopicOption readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+4; with offset 9 in a joined cursor, correct_flag
        // comes from column 13.
        return new TikuTopicOption(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // topic_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // option_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // option_no
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // correct_flag
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuTopicOption entity, int offset) {
        // Overwrites all five fields of the given instance, including clearing a field to null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopic_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOption_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption_no(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCorrect_flag(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuTopicOption entity, long rowId) {
        // Saves the rowid SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuTopicOption entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuTopicOption entity) {
        // entity must be non-null; a null id means the option has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
