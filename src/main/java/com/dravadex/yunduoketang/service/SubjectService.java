/*
 * Keeps a logged-in user's wrong-answer list, collect list and exercise records in step between
 * the local DaoSession database and the server API. A SYNC_WRONG_COLLECT intent pulls server rows
 * above the locally stored max id for wrong answers and collects, merges them, then uploads
 * pending local rows. It also starts a paged pull of exercise records that calls itself after each
 * page. A SYNC_USERRECORD intent uploads unsubmitted local papers one by one and then starts that
 * same record pull. Each reply is parsed on the AsyncTask thread pool, and each handler starts the
 * next step, so these chains keep running after onHandleIntent returns; they share
 * preMaxNetUserRecord, isTikuSynNetDataError and the global YunApplation.isTikuSyning flag.
 */
package com.dravadex.yunduoketang.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchNet;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopicNet;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.SyncResBean;
import com.dravadex.yunduoketang.net.response.bean.TikuUserExeriseBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;

import java.util.List;

import javax.inject.Inject;

import static com.dravadex.yunduoketang.util.JsonUtil.bean2Json;
import static com.dravadex.yunduoketang.util.JsonUtil.json2Bean;
import static com.dravadex.yunduoketang.util.JsonUtil.json2List;

/**
 * IntentService runs onHandleIntent on its worker thread for one intent at a time, but the network
 * callbacks and AsyncTasks it starts run on other threads and read and write the same fields.
 */
public class SubjectService extends IntentService {
    /**
     * Intent extra that picks the sync to run; onHandleIntent acts only on SYNC_WRONG_COLLECT or
     * SYNC_USERRECORD, compared ignoring case, and does nothing for any other value.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String SYNC_WRONG_COLLECT = "sync_Wrong_collect";
    public static final String SYNC_USERRECORD = "sync_UserRecord";
    /**
     * Filled by the application component on the first intent; onHandleIntent uses a null
     * mDaoSession as the sign that injection has not happened yet.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    /**
     * On API 26 and later a service started with startForegroundService must call startForeground
     * soon after starting, which onCreate and onStartCommand do.
     */
    public static void startService(Context context, String key_type) {
        Intent intent = new Intent(context, SubjectService.class);
        intent.putExtra(KEY_TYPE, key_type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Pause in milliseconds before each record request and each paper upload, passed to
     * Thread.sleep.
     */
    private int SYN_TIME_SPACE = 100;
    public SubjectService() {
        super("SubjectService");
    }

    /**
     * Set by the record query's error callback and read and cleared by the next synNetUserRecord
     * round.
     */
    boolean isTikuSynNetDataError = false;
    String type = SYNC_WRONG_COLLECT;
    @Override
    protected void onHandleIntent(final Intent intent) {
        // Injection runs at most once per service instance, because after it mDaoSession is no
        // longer empty.
        if (CheckUtil.isEmpty(mDaoSession)) {
            ((YunApplation) getApplication()).getAppComponent().inject(this);
        }
        // A missing extra falls back to SYNC_WRONG_COLLECT.
        type = BundleUtil.getStringFormBundle(intent.getExtras(),KEY_TYPE,SYNC_WRONG_COLLECT);

        //常规情况
        if (Setting.getInstance(this).isUnValidUser()) {//验证登录用户有效性
            // An invalid user ends the intent before any request is sent.
            return;
        }

        // Clears the repeat guard so the record chain started below compares against no earlier
        // round.
        preMaxNetUserRecord = -1;
        // The wrong and collect pulls are started back to back without waiting, and each continues
        // as its own chain of callbacks.
        if (SYNC_WRONG_COLLECT.equalsIgnoreCase(type)) {
            synNetUserWrong();
            synNetUserCollect();

            // The global flag lets only one record-pull chain run across intents; it is cleared
            // where that chain stops: at the repeat guard, or on an unreadable, failed or empty
            // reply.
            if (!YunApplation.isTikuSyning) {
                synNetUserRecord();
                YunApplation.isTikuSyning = true;
            }
        } else if (SYNC_USERRECORD.equalsIgnoreCase(type)) {
            // This path neither checks nor sets isTikuSyning; when no paper is left to upload it
            // moves on to synNetUserRecord.
            synLocalUserRecord();
        }
    }
    /**
     * Max id checked in the previous round of the record chain, or -1 when no round has run since
     * the chain was last reset.
     */
    int preMaxNetUserRecord = -1;
    /**
     * One round of the record pull: it sends the stored max id with a page size of 5, and
     * manageQueryLastExercise stores the page and calls back here. Example: stored max 40, the
     * page raises it to 45, and the next round sends 45; if that round stores nothing new, the max
     * stays 45, matches the previous 45, and the chain stops.
     */
    private void synNetUserRecord() {
        int maxid = SqlUtil.getUserExerciseMaxid(mDaoSession, (int) Setting.getInstance(this).getUserId());
        // The request always sends the stored max unchanged; only the value compared by the guard
        // may be raised.
        int sentMaxId = maxid;
        // After a failed query the repeat guard below checks the stored max plus one, so it lets
        // the retry, which sends the same stored max, through once. Example: stored max 40, first
        // request sends 40 and fails. The retry sends 40 again, checked as 41. If that also
        // fails, the stored max plus one, 41, equals the previous 41 and the chain stops. This
        // applies only when some record is already stored (maxid > 0).
        if (maxid>0 && isTikuSynNetDataError) {
            isTikuSynNetDataError = false;
            ++maxid;
        }
        // A round whose max equals the previous round's max ends the chain and clears the global
        // flag, so a later intent can start a new chain.
        if (preMaxNetUserRecord != -1 && preMaxNetUserRecord == maxid) {
            YunApplation.isTikuSyning = false;
            preMaxNetUserRecord = -1;
            return ;
        }
        // Remembered before the request so the next round, after success or failure, can compare
        // against it.
        preMaxNetUserRecord = maxid;
        try {
            // An interrupt during the pause is ignored and the round goes on.
            Thread.sleep(SYN_TIME_SPACE);
        } catch (Exception e) {
        }
        JsonObject basicBean = BasicBean.newInstance(this);
        basicBean.addProperty("token", Setting.getInstance(this).getToken());
        basicBean.addProperty("userId", Setting.getInstance(this).getUserId());
        basicBean.addProperty("pageSize",5);
        basicBean.addProperty("thumb",1);
        basicBean.addProperty("maxId", sentMaxId);
        // NO_CACHE, so every round asks the server again instead of reusing an earlier page.
        mNetManager.getApiData("tiku/queryLastExercise", basicBean, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleError(Throwable e) {
                        // Retries at once with the same stored max. With nothing stored (max 0)
                        // there is no bump: the retry finds 0 equal to the previous 0 and ends the
                        // chain without sending again.
                        isTikuSynNetDataError = true;
                        synNetUserRecord();
                    }

                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        // Parsing and database writes run on the AsyncTask thread pool instead of
                        // the thread that delivers the callback.
                        new AsyncTask(){
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                manageQueryLastExercise(response);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
    }

    /**
     * Stores one page of exercise records and continues the chain. An unreadable body, a non-zero
     * flag or an empty data array ends the chain, and each of those cases clears both the global
     * flag and the repeat guard.
     */
    private void manageQueryLastExercise(Response<String> response) {
        JsonArray data = null;
        YunduoApiResult<JsonArray> result = null;
        try {
            result = json2Bean(response.body(),
                    new TypeToken<YunduoApiResult<JsonArray>>() {
                    });
        } catch (Exception e) {
        }

        if (CheckUtil.isEmpty(result)) {
            YunApplation.isTikuSyning = false;
            preMaxNetUserRecord = -1;
            return ;
        } else {
            // As in every handler here, a flag of 0 is the only reply treated as success.
            if (result.getFlag() != 0) {
                YunApplation.isTikuSyning = false;
                preMaxNetUserRecord = -1;
                return ;
            }
            data = result.getData();
            if (CheckUtil.isEmpty(data) || data.size()<=0) {
                YunApplation.isTikuSyning = false;
                preMaxNetUserRecord = -1;
                return ;
            }
        }
        // Each element carries the exercise under tikuUserExercise, a batch for some exercise
        // types, a batch-topic list and an optional answer list.
        for (int i=0;i<data.size();i++) {
            JsonObject record = data.get(i).getAsJsonObject();
            List<TikuUserBatchTopicNet> tbnetList = null;
            TikuUserBatchNet tbnet = null;
            List<TikuUserExerciseAnswerNet> teList = null;

            TikuUserExerciseNet te = json2Bean(record.getAsJsonObject("tikuUserExercise").toString(), TikuUserExerciseNet.class);
            if (CheckUtil.isNotEmpty(te)) {
                // Each row taken from the server keeps the server id in remoteId and gets a null
                // local id, so the database gives it its own key; isNet is set to 1 and syncFlag
                // to 0.
                te.setRemoteId(te.getId().intValue());
                te.setId(null);
                te.setIsNet(1);
                te.setSyncFlag(0);

                // A finished exercise that arrives without a use time is stored with a use time of
                // 0.
                if (ExerciseStatusEnum.EXERCISE_STATUS_FINISH.getName().equalsIgnoreCase(te.getStatus()) && CheckUtil.isEmpty(te.getUseTime())) {
                    te.setUseTime(0);
                }
            }

            // Only these two exercise types read a batch; for any other type tbnet stays null and
            // the exercise is stored without one.
            boolean havBat = ExerciseTypeEnum.EXERCISE_TYPE_15.getName().equalsIgnoreCase(te.getExerciseType())
                    || ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER.getName().equalsIgnoreCase(te.getExerciseType());
            if (CheckUtil.isNotEmpty(te) && havBat) {
                try {
                    TikuUserBatchNet netTb = json2Bean(record.getAsJsonObject("tikuUserBatch").toString(), TikuUserBatchNet.class);
                    if (CheckUtil.isNotEmpty(netTb)) {
                        tbnet = netTb;
                        tbnet.setRemoteId(tbnet.getId().intValue());
                        tbnet.setId(null);
                        tbnet.setIsNet(1);
                        tbnet.setSyncFlag(0);
                    }
                } catch (Exception e) {
                    // skip this record when its batch cannot be read
                    continue;
                }

            }

            // The batch-topic list is parsed for every record, whatever its type.
            List<TikuUserBatchTopicNet> tbnetListTemp = json2List(record.getAsJsonArray("tikuUserBatchTopicList").toString(), new TypeToken<List<TikuUserBatchTopicNet>>(){});
            if (CheckUtil.isNotEmpty(tbnetListTemp)) {
                for (int j=0;j<tbnetListTemp.size();j++) {
                    TikuUserBatchTopicNet t = tbnetListTemp.get(j);
                    t.setRemoteId(t.getId().intValue());
                    t.setId(null);
                    t.setIsNet(1);
                    t.setSyncFlag(0);
                    tbnetListTemp.set(j,t);
                }
            }
            tbnetList = tbnetListTemp;

            // The answer list is optional; when it is absent, teList stays null for the writes
            // below.
            JsonArray teArray = record.getAsJsonArray("tikuUserExerciseAnswerList");
            if (CheckUtil.isNotEmpty(teArray)) {
                List<TikuUserExerciseAnswerNet> teListTemp = json2List(teArray.toString(), new TypeToken<List<TikuUserExerciseAnswerNet>>(){});
                if (CheckUtil.isNotEmpty(teListTemp)) {
                    for (int j=0;j<teListTemp.size();j++) {
                        TikuUserExerciseAnswerNet t = teListTemp.get(j);
                        t.setRemoteId(t.getId().intValue());
                        t.setId(null);
                        t.setIsNet(1);
                        t.setSyncFlag(0);
                        teListTemp.set(j,t);
                    }
                }

                teList = teListTemp;
            }
            // Final copies so the anonymous Runnable can capture this record's values.
            final TikuUserBatchNet tikuUserBatch2 = tbnet;
            final TikuUserExerciseNet tikuUserExercise2 = te;
            final List<TikuUserExerciseAnswerNet> teList2 = teList;
            final List<TikuUserBatchTopicNet> tbnetList2 = tbnetList;
            // The four writes for one record run in a single transaction, so they are committed or
            // rolled back together.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    SqlUtil.syncUserBatch(mDaoSession, tikuUserBatch2);
                    SqlUtil.syncUserExercise(mDaoSession, tikuUserExercise2);
                    SqlUtil.syncUserExerciseAnswer(mDaoSession, teList2);
                    SqlUtil.addUserBatchTopic(mDaoSession, tbnetList2);
                }
            });
        }
        // Starts the next round only after the whole page has been written, so the max it reads
        // includes this page.
        synNetUserRecord();
    }

    /**
     * Uploads one unsubmitted paper per request. On success manageSubmitPaper stores the server's
     * copy and calls this again, so papers go up one at a time until none are left, and then the
     * record pull begins. A failed request ends the chain without a retry.
     */
    private void synLocalUserRecord() {
        final TikuUserExeriseBean tb = SqlUtil.getUnTikuUserExeriseBean(mDaoSession, (int) Setting.getInstance(this).getUserId());
        // No paper left: switch from uploading to pulling exercise records.
        if (CheckUtil.isEmpty(tb)) {
            System.out.println("+++++++1.1:本地需提交试卷为空");
            synNetUserRecord();
            return ;
        }
        try {
            Thread.sleep(SYN_TIME_SPACE);
        } catch (Exception e) {
        }
        System.out.println("+++++++2:"+tb.getTikuUserExercise().getComment());
        JsonUtil.getGson();
        // The bean is turned into JSON text and parsed back into a tree so it can be nested under
        // "data" in the request body.
        JsonObject paper = new JsonParser().parse(bean2Json(tb)).getAsJsonObject();
        JsonObject basicBean = BasicBean.newInstance(this);
        basicBean.addProperty("token", Setting.getInstance(this).getToken());
        basicBean.addProperty("userId", Setting.getInstance(this).getUserId());
        basicBean.add("data", paper);
        mNetManager.getApiData("tiku/submitPaper", basicBean, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                manageSubmitPaper(response, tb);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                    }

                });
    }

    /**
     * Replaces the uploaded paper's local rows with the server's copies. A non-zero flag or empty
     * data returns without calling synLocalUserRecord, which ends the upload chain; any exception
     * also ends it and clears the global flag.
     */
    private void manageSubmitPaper(Response<String> response, final TikuUserExeriseBean tb) {
        try {

            YunduoApiResult<JsonObject> result = json2Bean(response.body(),
                    new TypeToken<YunduoApiResult<JsonObject>>() {
                    });
            if (result.getFlag() != 0) {
                return;
            }
            JsonObject data = result.getData();
            if (CheckUtil.isEmpty(data)) {
                return;
            }

            // The batch is optional: if it cannot be read, the inner catch leaves it null and the
            // rest of the paper is still stored.
            TikuUserBatchNet tikuUserBatch = null;
            try {
                TikuUserBatchNet netTb = json2Bean(data.getAsJsonObject("tikuUserBatch").toString(), TikuUserBatchNet.class);
                if (CheckUtil.isNotEmpty(netTb)) {
                    tikuUserBatch = netTb;
                    tikuUserBatch.setRemoteId(tikuUserBatch.getId().intValue());
                    tikuUserBatch.setId(null);
                    tikuUserBatch.setIsNet(1);
                    tikuUserBatch.setSyncFlag(0);
                }
            } catch (Exception e) {

            }
            final TikuUserBatchNet tikuUserBatchCopy = tikuUserBatch;

            TikuUserExerciseNet tikuUserExercise = null;
            // The exercise has no inner try, so a failure reading it goes to the outer catch and
            // ends the chain.
            tikuUserExercise = json2Bean(data.getAsJsonObject("tikuUserExercise").toString(), TikuUserExerciseNet.class);
            if (CheckUtil.isNotEmpty(tikuUserExercise)) {
                tikuUserExercise.setRemoteId(tikuUserExercise.getId().intValue());
                tikuUserExercise.setId(null);
                tikuUserExercise.setIsNet(1);
                tikuUserExercise.setSyncFlag(0);
            }
            final TikuUserExerciseNet tikuUserExerciseCopy = tikuUserExercise;

            List<TikuUserBatchTopicNet> tbnetList = json2List(data.getAsJsonArray("tikuUserBatchTopicList").toString(), new TypeToken<List<TikuUserBatchTopicNet>>(){});
            if (CheckUtil.isNotEmpty(tbnetList)) {
                for (int i=0;i<tbnetList.size(); i++) {
                    TikuUserBatchTopicNet t = tbnetList.get(i);
                    t.setRemoteId(t.getId().intValue());
                    t.setId(null);
                    t.setIsNet(1);
                    t.setSyncFlag(0);
                    tbnetList.set(i, t);
                }
            }

            List<TikuUserExerciseAnswerNet> teList = json2List(data.getAsJsonArray("tikuUserExerciseAnswerList").toString(), new TypeToken<List<TikuUserExerciseAnswerNet>>(){});
            if (CheckUtil.isNotEmpty(teList)) {
                for (int i=0;i<teList.size(); i++) {
                    TikuUserExerciseAnswerNet t = teList.get(i);
                    t.setRemoteId(t.getId().intValue());
                    t.setId(null);
                    t.setIsNet(1);
                    t.setSyncFlag(0);
                    teList.set(i, t);
                }
            }

            final List<TikuUserBatchTopicNet> tbnetList2 = tbnetList;
            final List<TikuUserExerciseAnswerNet> teList2 = teList;
            // Each WithDelOld call receives the server row together with the local row it
            // replaces; together with clearing the paper's after-test history, these writes run in
            // one transaction.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    SqlUtil.syncUserBatchWithDelOld(mDaoSession, tikuUserBatchCopy, tb.getTikuUserBatch());
                    SqlUtil.syncUserExerciseWithDelOld(mDaoSession, tikuUserExerciseCopy, tb.getTikuUserExercise());
                    SqlUtil.syncUserBatchTopicWithDelOld(mDaoSession, tbnetList2, tb.getTikuUserBatchTopicList());
                    SqlUtil.syncUserExerciseAnswerWithDelOld(mDaoSession, teList2, tb.getTikuUserExerciseAnswerList());
                    SqlUtil.clearCourseAfterTestHis(mDaoSession, tb.getCourseAfterTestHis());
                }
            });
            // Moves on to the next pending paper.
            synLocalUserRecord();
        } catch (Exception e) {
            YunApplation.isTikuSyning = false;
        }


    }

    /**
     * Asks for collects above the locally stored max id. There is no error handler, so a failed
     * pull also skips the upload step that follows a successful one.
     */
    private void synNetUserCollect() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        int maxid = SqlUtil.getTopicCollectMaxid(mDaoSession, (int) Setting.getInstance(this).getUserId());
        jsonObject.addProperty("maxId", maxid);
        mNetManager.getApiData("tiku/queryUserCollect", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        new AsyncTask(){
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                manageQueryUserCollect(response);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                });
    }

    /**
     * The reply's body as the type; null when it is empty or no JSON, as a gateway's error page.
     */
    private static <T> T readReply(Response<String> response, TypeToken<T> type) {
        try {
            return json2Bean(response.body(), type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An unreadable reply or a non-zero flag ends the step; an empty data array skips the merge
     * but still leads to the upload below.
     */
    private void manageQueryUserCollect(Response<String> response) {
        YunduoApiResult<JsonArray> result = readReply(response,
                new TypeToken<YunduoApiResult<JsonArray>>() {
                });
        if (CheckUtil.isEmpty(result) || result.getFlag() != 0) {
            return;
        }
        JsonArray data = result.getData();
        if (CheckUtil.isNotEmpty(data)) {
            final List<TikuUserCollect> netCollectList = json2List(data.toString(), new TypeToken<List<TikuUserCollect>>() {
            });
            if (CheckUtil.isNotEmpty(netCollectList)) {
                // Collect rows get the remote-id swap and syncFlag 0 but, unlike exercise rows, no
                // isNet mark.
                for (TikuUserCollect c : netCollectList) {
                    c.setRemoteId(c.getId().intValue());
                    c.setId(null);
                    c.setSyncFlag(0);
                }
                mDaoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        SqlUtil.syncTopicCollect(SubjectService.this, mDaoSession, (int) Setting.getInstance(SubjectService.this).getUserId(), netCollectList);
                    }
                });
            }
        }
        // Local collects are uploaded after every successful pull, so server rows are merged
        // before local changes go up.
        synLocalUserCollect();
    }

    /**
     * Sends every collect row that SqlUtil reports as unsynced for this user; with none pending,
     * no request is made. The rows go as a JSON array under "data".
     */
    private void synLocalUserCollect() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        List<TikuUserCollect> list = SqlUtil.getUnSyncTikuUserCollect(mDaoSession, (int) Setting.getInstance(this).getUserId());
        if (CheckUtil.isEmpty(list)) {
            return;
        }

        JsonArray jsondata = new JsonParser().parse(JsonUtil.list2Json(list)).getAsJsonArray();
        jsonObject.add("data", jsondata);

        mNetManager.getApiData("tiku/syncUserCollect", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        new AsyncTask(){
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                manageSyncUserCollect(response);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
    }

    /**
     * Hands the server's list of SyncResBean results to syncTopicCollectNet to apply to local
     * rows; this is the last step of the collect chain.
     */
    private void manageSyncUserCollect(Response<String> response) {
        YunduoApiListResult<SyncResBean> result = readReply(response,
                new TypeToken<YunduoApiListResult<SyncResBean>>() {
                });
        if (CheckUtil.isEmpty(result) || result.getFlag() != 0) {
            return;
        }
        SqlUtil.syncTopicCollectNet(mDaoSession, result.getData());
    }

    /**
     * Same shape as the collect pull: the request sends the stored max id for wrong answers and,
     * on success, leads to a merge and then an upload.
     */
    private void synNetUserWrong() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        int maxid = SqlUtil.getTopicWrongMaxid(mDaoSession, (int) Setting.getInstance(this).getUserId());
        jsonObject.addProperty("maxId", maxid);
        mNetManager.getApiData("tiku/queryUserWrong", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        new AsyncTask(){
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                manageSynNetUserWrong(response);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
    }

    /**
     * Ends on an unreadable reply or a non-zero flag; with data present, the server rows are given
     * local ids and merged in one transaction.
     */
    private void manageSynNetUserWrong(Response<String> response) {
        YunduoApiResult<JsonArray> result = readReply(response,
                new TypeToken<YunduoApiResult<JsonArray>>() {
                });
        if (CheckUtil.isEmpty(result) || result.getFlag() != 0) {
            return;
        }
        JsonArray data = result.getData();
        if (CheckUtil.isNotEmpty(data)) {
            final List<TikuUserWrong> netWrongList = json2List(data.toString(), new TypeToken<List<TikuUserWrong>>() {
            });
            if (CheckUtil.isNotEmpty(netWrongList)) {
                for (TikuUserWrong c : netWrongList) {
                    c.setRemoteId(c.getId().intValue());
                    c.setId(null);
                    c.setSyncFlag(0);
                }

                mDaoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        SqlUtil.syncTikuUserWrong(mDaoSession, netWrongList);
                    }
                });
            }
        }
        // Local wrong answers are uploaded after every successful pull, so the merge happens
        // first.
        synLocalUserWrong();
    }

    /**
     * Uploads wrong-answer rows that SqlUtil reports as unsynced; an empty list sends nothing and
     * ends the chain.
     */
    private void synLocalUserWrong() {
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        List<TikuUserWrong> list = SqlUtil.getUnSyncTikuUserWrong(mDaoSession, (int) Setting.getInstance(this).getUserId());
        if (CheckUtil.isEmpty(list)) {
            return;
        }

        JsonUtil.getGson();
        JsonArray jsondata = new JsonParser().parse(JsonUtil.list2Json(list)).getAsJsonArray();
        jsonObject.add("data", jsondata);

        mNetManager.getApiData("tiku/syncUserWrong", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        new AsyncTask(){
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                manageSynLocalUserWrong(response);
                                return null;
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
    }

    /**
     * Applies the server's per-row sync results to the local wrong-answer rows; nothing follows
     * this step.
     */
    private void manageSynLocalUserWrong(Response<String> response) {
        YunduoApiListResult<SyncResBean> result = readReply(response,
                new TypeToken<YunduoApiListResult<SyncResBean>>() {
                });
        if (CheckUtil.isEmpty(result) || result.getFlag() != 0) {
            return;
        }
        SqlUtil.syncTopicWrongNet(mDaoSession, result.getData());
    }

    /**
     * The notification is posted before super.onCreate, so the service is in the foreground as
     * early as possible after a startForegroundService call.
     */
    @Override
    public void onCreate() {
        startForegroundNotification();
        super.onCreate();
    }

    /**
     * Runs for every start request and posts the same notification id again, so repeated starts
     * keep a single notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds an empty notification; below API 26 it has no channel, because channels exist only
     * from that level.
     */
    private void startForegroundNotification() {
        // One channel id for every call: registering it again leaves the one channel as it is.
        String CHANNEL_ONE_ID = "YUN_CHANNEL_ONE_ID";
        String CHANNEL_ONE_NAME = "YUN_CHANNEL_ONE_NAME";
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance, no lights, no badge and hidden on the lock screen, so the
            // required notification stays as unobtrusive as the platform allows.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        notification = builder.build();
        // startForeground needs a non-zero id; using 1 on every call updates the same
        // notification.
        startForeground(1, notification);
    }
}
