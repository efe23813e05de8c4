package com.dravadex.yunduoketang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravadex.yunduoketang.ServerTest;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubjectServiceTest extends ServerTest {
    private final DaoSession mDaoSession = YunApplation.getYunApplation().getMDaoSession();

    private static JsonObject last(java.util.List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }

    @Test
    public void theMainScreensSyncMovesRecordsBothWays() throws Exception {
        signIn(1001);
        TikuUserWrong wrong = new TikuUserWrong();
        wrong.setUserId(1001);
        wrong.setTopicId(30102);
        wrong.setUserAnswer("C");
        wrong.setDelFlag(0);
        wrong.setSyncFlag(1);
        long wrongId = mDaoSession.getTikuUserWrongDao().insert(wrong);
        TikuUserCollect collect = new TikuUserCollect();
        collect.setUserId(1001);
        collect.setTopicId(30104);
        collect.setDelFlag(0);
        collect.setSyncFlag(1);
        long collectId = mDaoSession.getTikuUserCollectDao().insert(collect);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent records = shadowOf(main).getNextStartedService();
        Intent wrongAndCollect = shadowOf(main).getNextStartedService();
        assertEquals(SubjectService.SYNC_USERRECORD, records.getStringExtra(SubjectService.KEY_TYPE));
        assertEquals(SubjectService.SYNC_WRONG_COLLECT, wrongAndCollect.getStringExtra(SubjectService.KEY_TYPE));
        Robolectric.buildIntentService(SubjectService.class, records).create().handleIntent();
        assertTrue(idleUntil(() -> mDaoSession.getTikuUserExerciseNetDao().count() == 2));
        Robolectric.buildIntentService(SubjectService.class, wrongAndCollect).create().handleIntent();
        assertTrue(idleUntil(() -> mDaoSession.getTikuUserWrongDao().load(wrongId).getSyncFlag() == 0
                && mDaoSession.getTikuUserCollectDao().load(collectId).getSyncFlag() == 0
                && mDaoSession.getTikuUserWrongDao().count() == 2 && mDaoSession.getTikuUserCollectDao().count() == 2));

        // The server's records came down, the finished one with its score.
        TikuUserExerciseNet finished = null;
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
        assertEquals(last(server.data.tikuUserWrongs).get("id").getAsInt(), (int) mDaoSession.getTikuUserWrongDao().load(wrongId).getRemoteId());
        assertEquals(30104, last(server.data.tikuUserCollects).get("topicId").getAsInt());
        assertEquals(last(server.data.tikuUserCollects).get("id").getAsInt(), (int) mDaoSession.getTikuUserCollectDao().load(collectId).getRemoteId());
    }
}
