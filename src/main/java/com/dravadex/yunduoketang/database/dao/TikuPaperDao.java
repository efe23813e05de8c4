/*
 * Maps TikuPaper objects to and from the SQLite table TIKU_PAPER through greenDAO, with a Long key
 * held in the "id" column. Each Property's ordinal is also the entity's cursor offset and, plus
 * one, its statement bind index. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity into a prepared statement for writes, and the readEntity methods build
 * or refill an entity from a cursor row. The column order in Properties, createTable, bindValues
 * and readEntity must stay identical, because every one of them addresses columns by position.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuPaper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_PAPER".
*/
public class TikuPaperDao extends AbstractDao<TikuPaper, Long> {

    /**
     * Table name exposed to callers. createTable and dropTable repeat the quoted literal instead
     * of using this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "TIKU_PAPER";

    /**
     * Properties of entity TikuPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, flagged by the fourth argument. Its column name is
         * lower-case "id", unlike the upper-case names of the others, and it must match the quoted
         * name in createTable exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal here, 1, is the cursor offset read in readEntity, and 1 + 1 = 2 is the bind
         * index used in bindValues.
         */
        public final static Property Remote_id = new Property(1, Integer.class, "remote_id", false, "REMOTE_ID");
        public final static Property Paper_name = new Property(2, String.class, "paper_name", false, "PAPER_NAME");
        public final static Property Paper_type = new Property(3, String.class, "paper_type", false, "PAPER_TYPE");
        public final static Property Exam_time = new Property(4, Integer.class, "exam_time", false, "EXAM_TIME");
        /**
         * The only Double property; it maps to a REAL column and is written with bindDouble and
         * read with getDouble.
         */
        public final static Property Total_score = new Property(5, Double.class, "total_score", false, "TOTAL_SCORE");
        public final static Property Region = new Property(6, String.class, "region", false, "REGION");
        public final static Property Contain_topic_type = new Property(7, String.class, "contain_topic_type", false, "CONTAIN_TOPIC_TYPE");
        public final static Property Paper_status = new Property(8, String.class, "paper_status", false, "PAPER_STATUS");
        public final static Property Tiku_category_id = new Property(9, Integer.class, "tiku_category_id", false, "TIKU_CATEGORY_ID");
        public final static Property Tku_subject_id = new Property(10, Integer.class, "tku_subject_id", false, "TKU_SUBJECT_ID");
        public final static Property Company_id = new Property(11, Integer.class, "company_id", false, "COMPANY_ID");
        public final static Property Total_topic_num = new Property(12, Integer.class, "total_topic_num", false, "TOTAL_TOPIC_NUM");
        /**
         * These three timestamps are Long properties stored in INTEGER columns and read back with
         * getLong, so values beyond the int range survive unchanged.
         */
        public final static Property Create_time = new Property(13, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Effective_time_start = new Property(14, Long.class, "effective_time_start", false, "EFFECTIVE_TIME_START");
        public final static Property Effective_time_end = new Property(15, Long.class, "effective_time_end", false, "EFFECTIVE_TIME_END");
        public final static Property Radio_num = new Property(16, Integer.class, "radio_num", false, "RADIO_NUM");
        public final static Property Multiple_num = new Property(17, Integer.class, "multiple_num", false, "MULTIPLE_NUM");
        public final static Property Undefined_num = new Property(18, Integer.class, "undefined_num", false, "UNDEFINED_NUM");
        public final static Property Tof_num = new Property(19, Integer.class, "tof_num", false, "TOF_NUM");
        public final static Property Filling_num = new Property(20, Integer.class, "filling_num", false, "FILLING_NUM");
        public final static Property Answer_num = new Property(21, Integer.class, "answer_num", false, "ANSWER_NUM");
        public final static Property Case_num = new Property(22, Integer.class, "case_num", false, "CASE_NUM");
        /**
         * A Boolean property kept in an INTEGER column as 1 or 0, because SQLite has no separate
         * boolean storage class.
         */
        public final static Property Practice_exclusion = new Property(23, Boolean.class, "practice_exclusion", false, "PRACTICE_EXCLUSION");
    }


    /**
     * Builds the DAO without a session, for use outside a DaoSession.
     */
    public TikuPaperDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, the usual way greenDAO wires its DAOs.
     */
    public TikuPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS \"TIKU_PAPER\" (", so a
        // repeat call is a no-op. With false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL, so every property may be stored as NULL. "id" INTEGER PRIMARY
        // KEY aliases SQLite's rowid, and AUTOINCREMENT stops ids of deleted rows from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_PAPER\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remote_id
                "\"PAPER_NAME\" TEXT," + // 2: paper_name
                "\"PAPER_TYPE\" TEXT," + // 3: paper_type
                "\"EXAM_TIME\" INTEGER," + // 4: exam_time
                "\"TOTAL_SCORE\" REAL," + // 5: total_score
                "\"REGION\" TEXT," + // 6: region
                "\"CONTAIN_TOPIC_TYPE\" TEXT," + // 7: contain_topic_type
                "\"PAPER_STATUS\" TEXT," + // 8: paper_status
                "\"TIKU_CATEGORY_ID\" INTEGER," + // 9: tiku_category_id
                "\"TKU_SUBJECT_ID\" INTEGER," + // 10: tku_subject_id
                "\"COMPANY_ID\" INTEGER," + // 11: company_id
                "\"TOTAL_TOPIC_NUM\" INTEGER," + // 12: total_topic_num
                "\"CREATE_TIME\" INTEGER," + // 13: create_time
                "\"EFFECTIVE_TIME_START\" INTEGER," + // 14: effective_time_start
                "\"EFFECTIVE_TIME_END\" INTEGER," + // 15: effective_time_end
                "\"RADIO_NUM\" INTEGER," + // 16: radio_num
                "\"MULTIPLE_NUM\" INTEGER," + // 17: multiple_num
                "\"UNDEFINED_NUM\" INTEGER," + // 18: undefined_num
                "\"TOF_NUM\" INTEGER," + // 19: tof_num
                "\"FILLING_NUM\" INTEGER," + // 20: filling_num
                "\"ANSWER_NUM\" INTEGER," + // 21: answer_num
                "\"CASE_NUM\" INTEGER," + // 22: case_num
                "\"PRACTICE_EXCLUSION\" INTEGER);"); // 23: practice_exclusion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this runs DROP TABLE "TIKU_PAPER" bare, and SQLite reports an error
        // when the table is absent. With true, a missing table is silently ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_PAPER\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity for greenDAO's portable DatabaseStatement. Indexes are 1-based, one more
     * than each Property ordinal. A null field is skipped, so its parameter stays unbound and is
     * written as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuPaper entity) {
        // Statements are reused from one entity to the next. Clearing first stops a null field
        // from inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert SQLite picks the next key itself, and
        // updateKeyAfterInsert then stores that key on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are widened to long because the statement binds integers only through
        // bindLong.
        Integer remote_id = entity.getRemote_id();
        if (remote_id != null) {
            stmt.bindLong(2, remote_id);
        }
 
        String paper_name = entity.getPaper_name();
        if (paper_name != null) {
            stmt.bindString(3, paper_name);
        }
 
        String paper_type = entity.getPaper_type();
        if (paper_type != null) {
            stmt.bindString(4, paper_type);
        }
 
        Integer exam_time = entity.getExam_time();
        if (exam_time != null) {
            stmt.bindLong(5, exam_time);
        }
 
        Double total_score = entity.getTotal_score();
        if (total_score != null) {
            stmt.bindDouble(6, total_score);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(7, region);
        }
 
        String contain_topic_type = entity.getContain_topic_type();
        if (contain_topic_type != null) {
            stmt.bindString(8, contain_topic_type);
        }
 
        String paper_status = entity.getPaper_status();
        if (paper_status != null) {
            stmt.bindString(9, paper_status);
        }
 
        Integer tiku_category_id = entity.getTiku_category_id();
        if (tiku_category_id != null) {
            stmt.bindLong(10, tiku_category_id);
        }
 
        Integer tku_subject_id = entity.getTku_subject_id();
        if (tku_subject_id != null) {
            stmt.bindLong(11, tku_subject_id);
        }
 
        Integer company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(12, company_id);
        }
 
        Integer total_topic_num = entity.getTotal_topic_num();
        if (total_topic_num != null) {
            stmt.bindLong(13, total_topic_num);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(14, create_time);
        }
 
        Long effective_time_start = entity.getEffective_time_start();
        if (effective_time_start != null) {
            stmt.bindLong(15, effective_time_start);
        }
 
        Long effective_time_end = entity.getEffective_time_end();
        if (effective_time_end != null) {
            stmt.bindLong(16, effective_time_end);
        }
 
        Integer radio_num = entity.getRadio_num();
        if (radio_num != null) {
            stmt.bindLong(17, radio_num);
        }
 
        Integer multiple_num = entity.getMultiple_num();
        if (multiple_num != null) {
            stmt.bindLong(18, multiple_num);
        }
 
        Integer undefined_num = entity.getUndefined_num();
        if (undefined_num != null) {
            stmt.bindLong(19, undefined_num);
        }
 
        Integer tof_num = entity.getTof_num();
        if (tof_num != null) {
            stmt.bindLong(20, tof_num);
        }
 
        Integer filling_num = entity.getFilling_num();
        if (filling_num != null) {
            stmt.bindLong(21, filling_num);
        }
 
        Integer answer_num = entity.getAnswer_num();
        if (answer_num != null) {
            stmt.bindLong(22, answer_num);
        }
 
        Integer case_num = entity.getCase_num();
        if (case_num != null) {
            stmt.bindLong(23, case_num);
        }
 
        // Booleans go in as numbers: true binds 1 and false binds 0. readEntity turns any non-zero
        // value back into true.
        Boolean practice_exclusion = entity.getPractice_exclusion();
        if (practice_exclusion != null) {
            stmt.bindLong(24, practice_exclusion ? 1L: 0L);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for a raw Android SQLiteStatement, with the same
     * indexes and the same null skipping. A change to one overload must be copied to the other or
     * the two write paths will disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuPaper entity) {
        // Cleared for the same reuse reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer remote_id = entity.getRemote_id();
        if (remote_id != null) {
            stmt.bindLong(2, remote_id);
        }
 
        String paper_name = entity.getPaper_name();
        if (paper_name != null) {
            stmt.bindString(3, paper_name);
        }
 
        String paper_type = entity.getPaper_type();
        if (paper_type != null) {
            stmt.bindString(4, paper_type);
        }
 
        Integer exam_time = entity.getExam_time();
        if (exam_time != null) {
            stmt.bindLong(5, exam_time);
        }
 
        Double total_score = entity.getTotal_score();
        if (total_score != null) {
            stmt.bindDouble(6, total_score);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(7, region);
        }
 
        String contain_topic_type = entity.getContain_topic_type();
        if (contain_topic_type != null) {
            stmt.bindString(8, contain_topic_type);
        }
 
        String paper_status = entity.getPaper_status();
        if (paper_status != null) {
            stmt.bindString(9, paper_status);
        }
 
        Integer tiku_category_id = entity.getTiku_category_id();
        if (tiku_category_id != null) {
            stmt.bindLong(10, tiku_category_id);
        }
 
        Integer tku_subject_id = entity.getTku_subject_id();
        if (tku_subject_id != null) {
            stmt.bindLong(11, tku_subject_id);
        }
 
        Integer company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(12, company_id);
        }
 
        Integer total_topic_num = entity.getTotal_topic_num();
        if (total_topic_num != null) {
            stmt.bindLong(13, total_topic_num);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(14, create_time);
        }
 
        Long effective_time_start = entity.getEffective_time_start();
        if (effective_time_start != null) {
            stmt.bindLong(15, effective_time_start);
        }
 
        Long effective_time_end = entity.getEffective_time_end();
        if (effective_time_end != null) {
            stmt.bindLong(16, effective_time_end);
        }
 
        Integer radio_num = entity.getRadio_num();
        if (radio_num != null) {
            stmt.bindLong(17, radio_num);
        }
 
        Integer multiple_num = entity.getMultiple_num();
        if (multiple_num != null) {
            stmt.bindLong(18, multiple_num);
        }
 
        Integer undefined_num = entity.getUndefined_num();
        if (undefined_num != null) {
            stmt.bindLong(19, undefined_num);
        }
 
        Integer tof_num = entity.getTof_num();
        if (tof_num != null) {
            stmt.bindLong(20, tof_num);
        }
 
        Integer filling_num = entity.getFilling_num();
        if (filling_num != null) {
            stmt.bindLong(21, filling_num);
        }
 
        Integer answer_num = entity.getAnswer_num();
        if (answer_num != null) {
            stmt.bindLong(22, answer_num);
        }
 
        Integer case_num = entity.getCase_num();
        if (case_num != null) {
            stmt.bindLong(23, case_num);
        }
 
        Boolean practice_exclusion = entity.getPractice_exclusion();
        if (practice_exclusion != null) {
            // Index 24 is the last parameter, matching the 24 columns declared in createTable.
            stmt.bindLong(24, practice_exclusion ? 1L: 0L);
        }
    }

    /**
     * Reads only the key column at offset + 0. It returns null when that column is NULL rather
     * than 0, which getLong alone would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuPaper readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally and must follow the TikuPaper constructor's parameter
        // order. The offset lets the entity's columns start later in a wider row; with offset 5,
        // id is read from column 5 and remote_id from column 6.
        TikuPaper entity = new TikuPaper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remote_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paper_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paper_type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // exam_time
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // total_score
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // region
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contain_topic_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // paper_status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // tiku_category_id
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // tku_subject_id
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // company_id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // total_topic_num
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // create_time
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // effective_time_start
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // effective_time_end
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // radio_num
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // multiple_num
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // undefined_num
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // tof_num
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // filling_num
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // answer_num
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // case_num
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0 // practice_exclusion
        );
        // Each isNull check keeps SQL NULL as a Java null. Without it, getInt or getLong would
        // return 0 and a missing value could not be told from a real zero.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuPaper entity, int offset) {
        // Refills an existing entity in place from the same column positions as the constructor
        // path, overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPaper_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaper_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExam_time(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTotal_score(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRegion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContain_topic_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPaper_status(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTiku_category_id(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTku_subject_id(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCompany_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTotal_topic_num(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCreate_time(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setEffective_time_start(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setEffective_time_end(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setRadio_num(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMultiple_num(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUndefined_num(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setTof_num(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFilling_num(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setAnswer_num(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCase_num(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // Stored 1 gives true and 0 gives false. Any other non-zero value also reads as true, and
        // NULL stays null rather than becoming false.
        entity.setPractice_exclusion(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuPaper entity, long rowId) {
        // Because "id" is declared INTEGER PRIMARY KEY, the rowId returned by the insert equals
        // the new id. Writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuPaper entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TikuPaper entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. A false result means the entity has not been given an id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that rows of this table may be updated.
        return true;
    }
    
}
