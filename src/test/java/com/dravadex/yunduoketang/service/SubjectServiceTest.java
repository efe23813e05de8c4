/*
 * Runs SubjectService syncs against the local SchoolServer and checks what lands in greenDAO and
 * on the server. sync installs an extra OkHttp interceptor on OkGo's shared client and then
 * handles one intent; restoreClient puts the saved client back after each test so the interceptor
 * does not reach later tests. The cases cover a page request that fails once, replies that are not
 * JSON, and the two sync intents MainActivity starts, run in order: user records first, then wrong
 * and collected topics.
 */
package com.dravadex.yunduoketang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;

import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class SubjectServiceTest extends ServerTest {
    private final DaoSession mDaoSession = YunApplation.getYunApplation().getMDaoSession();

    /**
     * Throws IndexOutOfBoundsException on an empty list, which fails the test when nothing reached
     * the server.
     */
    private static JsonObject last(java.util.List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }

    /**
     * The client as it was before sync, so restoreClient can undo the added interceptor; null
     * means sync never ran.
     */
    private OkHttpClient mClient;

    /** Runs a sync of the type with the app's requests also passing the interceptor, until the test ends. */
    private void sync(String type, Interceptor interceptor) {
        mClient = OkGo.getInstance().getOkHttpClient();
        // The new client is built from the current one, so runServer's rewriting interceptor stays
        // and this one is appended after it.
        OkGo.getInstance().setOkHttpClient(mClient.newBuilder().addInterceptor(interceptor).build());
        // handleIntent runs the service's work on the test thread, but replies it starts may
        // arrive later, hence the idleUntil calls in each test.
        Robolectric.buildIntentService(SubjectService.class, new Intent().putExtra(SubjectService.KEY_TYPE, type)).create().handleIntent();
    }

    @After
    public void restoreClient() {
        if (mClient != null) {
            OkGo.getInstance().setOkHttpClient(mClient);
        }
    }

    @Test
    public void aPageThatFailsOnceIsAskedForAgainFromTheSameRecord() throws Exception {
        // One stored record with remote id 501 for user 1001; a complete sync brings the count to
        // 2.
        TikuUserExerciseNet stored = new TikuUserExerciseNet();
        stored.setUserId(1001);
        stored.setRemoteId(501);
        mDaoSession.getTikuUserExerciseNetDao().insert(stored);
        signIn(1001);
        AtomicBoolean failed = new AtomicBoolean();
        sync(SubjectService.SYNC_USERRECORD, chain -> {
            // compareAndSet lets only the first queryLastExercise request fail; every later one,
            // the retry included, goes through.
            if (chain.request().url().encodedPath().endsWith("tiku/queryLastExercise") && failed.compareAndSet(false, true)) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        });
        // Reaching two records means the page was asked for again after the failure and its record
        // stored beside the inserted one.
        assertTrue(idleUntil(() -> mDaoSession.getTikuUserExerciseNetDao().count() == 2));
    }

    @Test
    public void repliesThatAreNoJsonEndTheSyncQuietly() throws Exception {
        signIn(1001);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions escaping worker threads are collected instead of ending the run; the previous
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Completed tasks are counted from this point so that work finished by earlier tests does
        // not satisfy the wait.
        long done = pool.getCompletedTaskCount();
        YunApplation.isTikuSyning = false;
        try {
            // A gateway's page in place of each reply.
            sync(SubjectService.SYNC_WRONG_COLLECT, chain -> chain.proceed(chain.request()).newBuilder()
                    .body(ResponseBody.create(MediaType.get("text/html"), "<html>502 Bad Gateway</html>")).build());
            // The wrong, collected and record pages are each read on the pool.
            assertTrue(idleUntil(() -> pool.getCompletedTaskCount() >= done + 3));
            // An empty list means none of the three page reads threw out of its task.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void theMainScreensSyncMovesRecordsBothWays() throws Exception {
        signIn(1001);
        TikuUserWrong wrong = new TikuUserWrong();
        wrong.setUserId(1001);
        wrong.setTopicId(30102);
        wrong.setUserAnswer("C");
        wrong.setDelFlag(0);
        // syncFlag 1 marks a local change still to be uploaded; the test expects it to drop to 0
        // after the sync.
        wrong.setSyncFlag(1);
        long wrongId = mDaoSession.getTikuUserWrongDao().insert(wrong);
        TikuUserCollect collect = new TikuUserCollect();
        collect.setUserId(1001);
        collect.setTopicId(30104);
        collect.setDelFlag(0);
        collect.setSyncFlag(1);
        long collectId = mDaoSession.getTikuUserCollectDao().insert(collect);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow hands back started services in the order MainActivity started them: records
        // first, then wrong and collect.
        Intent records = shadowOf(main).getNextStartedService();
        Intent wrongAndCollect = shadowOf(main).getNextStartedService();
        assertEquals(SubjectService.SYNC_USERRECORD, records.getStringExtra(SubjectService.KEY_TYPE));
        assertEquals(SubjectService.SYNC_WRONG_COLLECT, wrongAndCollect.getStringExtra(SubjectService.KEY_TYPE));
        // The second intent is handled only after the records have settled, so the two syncs'
        // replies do not interleave.
        Robolectric.buildIntentService(SubjectService.class, records).create().handleIntent();
        assertTrue(idleUntil(() -> mDaoSession.getTikuUserExerciseNetDao().count() == 2));
        Robolectric.buildIntentService(SubjectService.class, wrongAndCollect).create().handleIntent();
        // All four must hold together: both local rows marked as sent, and each table holding two
        // rows, the local one plus one pulled from the server.
        assertTrue(idleUntil(() -> mDaoSession.getTikuUserWrongDao().load(wrongId).getSyncFlag() == 0
                && mDaoSession.getTikuUserCollectDao().load(collectId).getSyncFlag() == 0
                && mDaoSession.getTikuUserWrongDao().count() == 2 && mDaoSession.getTikuUserCollectDao().count() == 2));

        // The server's records came down, the finished one with its score.
        TikuUserExerciseNet finished = null;
        // If no row has remote id 501, finished stays null and the next line fails with
        // NullPointerException.
        for (TikuUserExerciseNet e : mDaoSession.getTikuUserExerciseNetDao().loadAll()) {
            if (e.getRemoteId() == 501) {
                finished = e;
            }
        }
        assertEquals("EXERCISE_STATUS_FINISH", finished.getStatus());
        assertEquals(50.0, finished.getExerciseScore(), 0);
        assertEquals(4, mDaoSession.getTikuUserExerciseAnswerNetDao().count());
        // The local wrong and collected topics went up and took the server's ids.
        assertEquals("C", last(server.data.tikuUserWrongs).get("userAnswer").getAsString());
        // Each local row's remoteId must equal the id the server gave the uploaded row, read from
        // the last row it stored.
        assertEquals(last(server.data.tikuUserWrongs).get("id").getAsInt(), (int) mDaoSession.getTikuUserWrongDao().load(wrongId).getRemoteId());
        assertEquals(30104, last(server.data.tikuUserCollects).get("topicId").getAsInt());
        assertEquals(last(server.data.tikuUserCollects).get("id").getAsInt(), (int) mDaoSession.getTikuUserCollectDao().load(collectId).getRemoteId());
    }
}
