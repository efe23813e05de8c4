/*
 * Checks the greenDAO schema behind the application's DaoSession. The database must hold a table
 * for each of its 53 DAOs, and an upgrade from schema 31 through DevOpenHelper must recreate them
 * all empty. Two entities must keep every field value through an insert, a cleared session and a
 * load. Table names are read from sqlite_master and compared with each DAO's declared table name.
 */
package com.dravadex.yunduoketang.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final DaoSession session = ((YunApplation) YunApplation.context).getMDaoSession();

    private Set<String> tables() {
        Set<String> names = new HashSet<>();
        // sqlite_master lists every schema object; filtering on type 'table' leaves out indexes,
        // views and triggers.
        try (Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    private void assertEveryTable() {
        Set<String> names = tables();
        // The count pins the number of DAOs, so adding or removing an entity means changing this
        // 53.
        assertEquals(53, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename(), names.contains(dao.getTablename()));
        }
    }

    /** Sets every field of the entity to a value of its own. */
    private static <T> T filled(T entity) throws Exception {
        // Each field gets its position as its value, chosen by type: the third field gets 3L if
        // Long, 3 if Integer, 3.5 if Double, true if Boolean, and otherwise the string "v3", which
        // field.set rejects unless the field is a String.
        int i = 1;
        for (Field field : entity.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Class<?> type = field.getType();
            field.set(entity, type == Long.class ? (Object) (long) i : type == Integer.class ? (Object) i
                    : type == Double.class ? (Object) (i + 0.5) : type == Boolean.class ? (Object) true : "v" + i);
            i++;
        }
        return entity;
    }

    private <T> void assertRoundTrip(AbstractDao<T, Long> dao, T entity) throws Exception {
        long id = dao.insert(entity);
        // Clearing the session empties its identity scope, so load reads the row back from SQLite
        // instead of handing back the cached instance, as assertNotSame confirms.
        session.clear();
        T loaded = dao.load(id);
        assertNotSame(entity, loaded);
        // Comparing every declared field catches any column the DAO fails to write or read back.
        for (Field field : entity.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            assertEquals(field.getName(), field.get(entity), field.get(loaded));
        }
    }

    @Test
    public void freshDatabaseHasEveryTable() {
        assertEveryTable();
    }

    @Test
    public void upgradeDropsAndRecreatesEveryTable() {
        // A row in each of two tables lets the test tell that the upgrade dropped data and did not
        // just leave the tables in place.
        session.getUserInfoDao().insert(new UserInfo());
        session.getTikuPaperDao().insert(new TikuPaper());
        Database db = session.getDatabase();
        // Calling onUpgrade directly on the open database, from version 31, runs the dev helper's
        // drop-all-then-create path without reopening the file.
        new DaoMaster.DevOpenHelper(YunApplation.context, "yunduo-db").onUpgrade(db, 31, DaoMaster.SCHEMA_VERSION);

        assertEveryTable();
        assertEquals(0, session.getUserInfoDao().count());
        assertEquals(0, session.getTikuPaperDao().count());
    }

    @Test
    public void tikuPaperAndUserInfoKeepEveryColumn() throws Exception {
        assertRoundTrip(session.getTikuPaperDao(), filled(new TikuPaper()));
        assertRoundTrip(session.getUserInfoDao(), filled(new UserInfo()));
    }
}
