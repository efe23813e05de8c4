/*
 * Maps TikuPaperTopic objects to rows of the TIKU_PAPER_TOPIC table, each holding a paper id, a
 * topic id and a points value. The key column here is named "id" rather than "_id", and it is
 * declared AUTOINCREMENT. AbstractDao binds fields through bindValues on writes, rebuilds objects
 * through readEntity on reads, and passes new row ids back through updateKeyAfterInsert. The
 * ordinals 0 to 3 tie together the schema column order, the bind indexes 1 to 4 and the cursor
 * offsets 0 to 3.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuPaperTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuPaperTopicDao extends AbstractDao<TikuPaperTopic, Long> {

    public static final String TABLENAME = "TIKU_PAPER_TOPIC";

    public static class Properties {
        /**
         * The key maps to column "id", not "_id", so raw SQL against this table must use that
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Paper_id = new Property(1, Integer.class, "paper_id", false, "PAPER_ID");
        public final static Property Topic_id = new Property(2, Integer.class, "topic_id", false, "TOPIC_ID");
        /**
         * Points is a Double and is stored in a REAL column.
         */
        public final static Property Points = new Property(3, Double.class, "points", false, "POINTS");
    }

    public TikuPaperTopicDao(DaoConfig config) {
        super(config);
    }

    public TikuPaperTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT tells SQLite never to reuse an id: if rows 1 to 3 are inserted and row 3
        // is deleted, the next insert still gets 4.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_PAPER_TOPIC\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAPER_ID\" INTEGER," + // 1: paper_id
                "\"TOPIC_ID\" INTEGER," + // 2: topic_id
                "\"POINTS\" REAL);"); // 3: points
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_PAPER_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuPaperTopic entity) {
        // Clearing is required because a null field is skipped below; otherwise a reused statement
        // would carry the previous row's value into that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer paper_id = entity.getPaper_id();
        if (paper_id != null) {
            // paper_id binds at position 2 and topic_id at 3; both Integers are widened to long.
            stmt.bindLong(2, paper_id);
        }

        Integer topic_id = entity.getTopic_id();
        if (topic_id != null) {
            stmt.bindLong(3, topic_id);
        }

        Double points = entity.getPoints();
        if (points != null) {
            // bindDouble keeps the fractional part, for example 2.5 points, which an integer bind
            // would lose.
            stmt.bindDouble(4, points);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuPaperTopic entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns; a NULL gives null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TikuPaperTopic readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+3 in ordinal order; with offset 4 in a joined
        // cursor, points would come from column 7.
        return new TikuPaperTopic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // paper_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // topic_id
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // points
        );
    }

    @Override
    public void readEntity(Cursor cursor, TikuPaperTopic entity, int offset) {
        // Overwrites every field of the given instance, including setting a field to null when its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaper_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTopic_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPoints(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TikuPaperTopic entity, long rowId) {
        // Stores the id SQLite assigned so that the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TikuPaperTopic entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikuPaperTopic entity) {
        // entity must be non-null here; a null id means it has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
