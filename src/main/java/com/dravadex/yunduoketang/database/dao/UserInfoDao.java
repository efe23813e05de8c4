/*
 * Maps UserInfo objects to the 21-column "USER_INFO" SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id in "_id". Each field has a fixed ordinal n, declared in Properties
 * and matched by a column in createTable. bindValues writes ordinal n to statement parameter n +
 * 1, and both readEntity overloads read it from cursor column offset + n. A null field is skipped
 * when binding and comes back as null when reading, so nulls survive a round trip unchanged.
 * Adding or reordering a field means changing the table, Properties, bindValues and both
 * readEntity methods together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id". Every other property is false for primary key, and
         * its column name is the field name in upper case with underscores, such as nickName
         * becoming NICK_NAME.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property HeadPicMax = new Property(6, String.class, "headPicMax", false, "HEAD_PIC_MAX");
        public final static Property UserSign = new Property(7, String.class, "userSign", false, "USER_SIGN");
        public final static Property HkAddress = new Property(8, String.class, "hkAddress", false, "HK_ADDRESS");
        /**
         * Integer-typed fields are stored in INTEGER columns. They are bound with bindLong and
         * read back with getInt.
         */
        public final static Property IntegralRemaining = new Property(9, Integer.class, "integralRemaining", false, "INTEGRAL_REMAINING");
        /**
         * This is the only Double field. It is stored in a REAL column.
         */
        public final static Property Recharge = new Property(10, Double.class, "recharge", false, "RECHARGE");
        public final static Property IdentityTypeCode = new Property(11, String.class, "identityTypeCode", false, "IDENTITY_TYPE_CODE");
        public final static Property IdentityId = new Property(12, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property Photo = new Property(13, String.class, "photo", false, "PHOTO");
        public final static Property GroupOneId = new Property(14, String.class, "groupOneId", false, "GROUP_ONE_ID");
        public final static Property GroupOneName = new Property(15, String.class, "groupOneName", false, "GROUP_ONE_NAME");
        public final static Property GroupTwoId = new Property(16, String.class, "groupTwoId", false, "GROUP_TWO_ID");
        public final static Property GroupTwoName = new Property(17, String.class, "groupTwoName", false, "GROUP_TWO_NAME");
        public final static Property EmploymentYears = new Property(18, Integer.class, "employmentYears", false, "EMPLOYMENT_YEARS");
        public final static Property EducationCode = new Property(19, String.class, "educationCode", false, "EDUCATION_CODE");
        public final static Property Major = new Property(20, String.class, "major", false, "MAJOR");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The text columns have no NOT NULL constraints, so every field apart from the key may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"NAME\" TEXT," + // 3: name
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"EMAIL\" TEXT," + // 5: email
                "\"HEAD_PIC_MAX\" TEXT," + // 6: headPicMax
                "\"USER_SIGN\" TEXT," + // 7: userSign
                "\"HK_ADDRESS\" TEXT," + // 8: hkAddress
                "\"INTEGRAL_REMAINING\" INTEGER," + // 9: integralRemaining
                "\"RECHARGE\" REAL," + // 10: recharge
                "\"IDENTITY_TYPE_CODE\" TEXT," + // 11: identityTypeCode
                "\"IDENTITY_ID\" TEXT," + // 12: identityId
                "\"PHOTO\" TEXT," + // 13: photo
                "\"GROUP_ONE_ID\" TEXT," + // 14: groupOneId
                "\"GROUP_ONE_NAME\" TEXT," + // 15: groupOneName
                "\"GROUP_TWO_ID\" TEXT," + // 16: groupTwoId
                "\"GROUP_TWO_NAME\" TEXT," + // 17: groupTwoName
                "\"EMPLOYMENT_YEARS\" INTEGER," + // 18: employmentYears
                "\"EDUCATION_CODE\" TEXT," + // 19: educationCode
                "\"MAJOR\" TEXT);"); // 20: major
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing bindings makes every field the code skips for being null end up as SQL NULL,
        // instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binds index 1 only when an id is set. Otherwise SQLite chooses the row id on insert.
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(7, headPicMax);
        }

        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(8, userSign);
        }

        String hkAddress = entity.getHkAddress();
        if (hkAddress != null) {
            stmt.bindString(9, hkAddress);
        }

        Integer integralRemaining = entity.getIntegralRemaining();
        if (integralRemaining != null) {
            // The Integer unboxes and widens to long for bindLong. For example, integralRemaining
            // 120 binds 120 at index 10 and is read back with getInt from offset + 9.
            stmt.bindLong(10, integralRemaining);
        }

        Double recharge = entity.getRecharge();
        if (recharge != null) {
            // For example, a recharge of 12.5 binds 12.5 at index 11, goes into RECHARGE, and is
            // read back with getDouble(offset + 10).
            stmt.bindDouble(11, recharge);
        }

        String identityTypeCode = entity.getIdentityTypeCode();
        if (identityTypeCode != null) {
            stmt.bindString(12, identityTypeCode);
        }

        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(13, identityId);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(14, photo);
        }

        String groupOneId = entity.getGroupOneId();
        if (groupOneId != null) {
            stmt.bindString(15, groupOneId);
        }

        String groupOneName = entity.getGroupOneName();
        if (groupOneName != null) {
            stmt.bindString(16, groupOneName);
        }

        String groupTwoId = entity.getGroupTwoId();
        if (groupTwoId != null) {
            stmt.bindString(17, groupTwoId);
        }

        String groupTwoName = entity.getGroupTwoName();
        if (groupTwoName != null) {
            stmt.bindString(18, groupTwoName);
        }

        Integer employmentYears = entity.getEmploymentYears();
        if (employmentYears != null) {
            stmt.bindLong(19, employmentYears);
        }

        String educationCode = entity.getEducationCode();
        if (educationCode != null) {
            stmt.bindString(20, educationCode);
        }

        String major = entity.getMajor();
        if (major != null) {
            // Index 21 is the last parameter, matching ordinal 20 and the MAJOR column that ends
            // createTable.
            stmt.bindString(21, major);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Wraps the Android statement so this overload reuses the 21-field binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. A NULL "_id" gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow ordinals 0 through 20 in order, so the UserInfo
        // constructor must keep that same parameter order. Each isNull check turns an SQL NULL
        // into a Java null rather than 0, 0.0 or an empty value.
        return new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headPicMax
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userSign
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hkAddress
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // integralRemaining
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // recharge
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // identityTypeCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // identityId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // groupOneId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // groupOneName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // groupTwoId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupTwoName
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // employmentYears
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // educationCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // major
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing object, including setting nulls. Values that were
        // set earlier but are NULL in this row do not remain.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadPicMax(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserSign(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHkAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Reads an INTEGER column as int and boxes it to Integer. A NULL column becomes null, not
        // 0.
        entity.setIntegralRemaining(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRecharge(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setIdentityTypeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdentityId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhoto(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGroupOneId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroupOneName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupTwoId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGroupTwoName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEmploymentYears(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setEducationCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMajor(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Puts the row id that SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // A UserInfo counts as keyed only once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which matches the setters this class uses to change an existing UserInfo
        // in place.
        return true;
    }
}
