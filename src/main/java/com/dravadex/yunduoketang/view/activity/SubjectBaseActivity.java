/*
 * Base for question-bank screens. It keeps the chosen subject and bank ids and lazily opens every
 * downloaded subject database listed in the main session's TikuDBVersion table. openSubjectDbs
 * fills two maps keyed by subject id on the first getter call after construction or reSetDB, and
 * onDestroy closes them all. The main session itself comes from the application.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A question-bank screen: the chosen bank and subject, and the downloaded subject databases, each
 * opened once and kept until reSetDB.
 */
public class SubjectBaseActivity extends BaseActivity {
    protected final String TAG = getClass().getSimpleName();
    public int mSubjectId;
    public int mTikuId;
    private ProgressDialog mProgressDialog;
    /**
     * Both maps are filled together under the same key. LinkedHashMap keeps load order, so the
     * lists returned by the two getters line up index by index.
     */
    private final Map<Integer, SQLiteDatabase> mSubjectDbs = new LinkedHashMap<>();
    private final Map<Integer, DaoSession> mSubjectSessions = new LinkedHashMap<>();

    public DaoSession getDaoSession() {
        return YunApplation.getYunApplation().getMDaoSession();
    }

    /**
     * Created on first use and reused afterwards, so every caller shares one dialog.
     */
    public Dialog getIProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        return mProgressDialog;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(int subjectId) {
        mSubjectId = subjectId;
    }

    public int getTikuId() {
        return mTikuId;
    }

    private synchronized void openSubjectDbs() {
        // Non-empty maps mean the databases are already open. The method is synchronized so two
        // callers cannot open them twice.
        if (!mSubjectDbs.isEmpty()) {
            return;
        }
        for (TikuDBVersion version : getDaoSession().getTikuDBVersionDao().loadAll()) {
            // Rows with a null path or a missing file are skipped, so a subject that was never
            // downloaded simply has no session.
            if (version.getPath() != null && new File(version.getPath()).exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(version.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                mSubjectDbs.put(version.getSubjectId(), db);
                mSubjectSessions.put(version.getSubjectId(), new DaoMaster(db).newSession());
            }
        }
    }

    public List<SQLiteDatabase> getYunduoSubjectDbAll() {
        openSubjectDbs();
        // Returns a new list, so callers cannot change the map; the databases in it are shared and
        // get closed by reSetDB.
        return new ArrayList<>(mSubjectDbs.values());
    }

    /**
     * In the order of getYunduoSubjectDbAll.
     */
    public List<DaoSession> getYunduoSubjectDaoSessionAll() {
        openSubjectDbs();
        return new ArrayList<>(mSubjectSessions.values());
    }

    /**
     * The session of the subject chosen now, null when it is not downloaded.
     */
    public DaoSession getYunduoSubjectDaoSession() {
        openSubjectDbs();
        // Reads mSubjectId at call time, so choose the subject first.
        return mSubjectSessions.get(mSubjectId);
    }

    /**
     * Closes the subject databases; the next use opens them anew.
     */
    public synchronized void reSetDB() {
        // Clearing the maps after closing lets openSubjectDbs reopen everything on the next getter
        // call; sessions handed out earlier are closed from then on.
        for (SQLiteDatabase db : mSubjectDbs.values()) {
            db.close();
        }
        mSubjectDbs.clear();
        mSubjectSessions.clear();
    }

    /**
     * The question-bank settings row as a map, empty when there is none.
     */
    public Map<String, Object> getYunduoSubjectTikuConfig() {
        List<TikuTopicConfig> configs = getDaoSession().getTikuTopicConfigDao().loadAll();
        if (configs.isEmpty()) {
            return new HashMap<>();
        }
        // The first row is converted through JSON into a map, so Gson reads any numeric field back
        // as a Double.
        return JsonUtil.json2Bean(JsonUtil.bean2Json(configs.get(0)), new TypeToken<Map<String, Object>>() {
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the subject databases before the superclass teardown, so none outlives the
        // screen.
        reSetDB();
        super.onDestroy();
    }
}
