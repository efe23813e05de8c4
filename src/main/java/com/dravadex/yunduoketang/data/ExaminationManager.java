/*
 * Opens a lecture's course test in TopicActivity, fetching the subject's question database first
 * when it is missing. initData remembers the test in a static field and tries startPaper. When
 * startPaper finds no stored database version, or no file at its path, downLoad asks the server
 * for the current version, downloads and unzips it, and calls startPaper again. startPaper reads
 * the paper's question count, creates the user's exercise record and opens the answering screen.
 * Because lastTest is static, initDataWithOldData can replay the last test even from a new
 * instance.
 */
package com.dravadex.yunduoketang.data;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuDBVersionDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckTikuVersionBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

/**
 * Opens a lecture's course test (its paper) in the answering screen, and opens the last one again.
 * The subject's database is downloaded first when it is not on the device, as the exam list does.
 */
public class ExaminationManager {
    /**
     * Static, so any instance can reopen it; null until initData first runs.
     */
    private static CheckVideoPlayAndCourseTestBean lastTest;
    private final Activity activity;
    private final DaoSession mDaoSession;
    private final NetManager mNetManager;

    private ExaminationManager(Activity activity, DaoSession daoSession, NetManager netManager) {
        this.activity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }

    public static ExaminationManager newInstance(Activity activity, DaoSession daoSession, NetManager netManager) {
        return new ExaminationManager(activity, daoSession, netManager);
    }

    public void initData(CheckVideoPlayAndCourseTestBean test) {
        // Stored before the attempt, so a failed download can still be retried through
        // initDataWithOldData.
        lastTest = test;
        if (!startPaper(test)) {
            downLoad(test);
        }
    }

    /** Downloads and unzips the subject's database, as the exam list does, then opens the paper. */
    private void downLoad(CheckVideoPlayAndCourseTestBean test) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.show();
        // Request body: the basic fields plus the token, the user id and the subject id.
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance(activity).getToken());
        object.addProperty("userId", Setting.getInstance(activity).getUserId());
        object.addProperty("subjectId", test.getSubjectId());
        mNetManager.getApiData("tiku/checkTikuVersion", object, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> result) {
                YunduoApiResult<CheckTikuVersionBean> version = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<CheckTikuVersionBean>>() {
                });
                // Any flag other than 0 counts as a refusal and goes to the same error path as a
                // transport failure, with a null throwable.
                if (version.getFlag() != 0) {
                    onHandleError(null);
                    return;
                }
                CheckTikuVersionBean c = version.getData();
                // Set from the test, so the bean names the same subject that startPaper later
                // looks up.
                c.setSubjectId(test.getSubjectId());
                // No file name is given, so FileCallback chooses one inside the downloads folder.
                NetManager.downLoadFile(c.getUrl(), new FileCallback(DeviceInfoManager.getInstance(activity).getFilePath(), null) {
                    @Override
                    public File convertResponse(okhttp3.Response response) throws Exception {
                        // Runs before onSuccess, so the database is unpacked and its local path
                        // set before startPaper is tried again.
                        File file = super.convertResponse(response);
                        c.setLocalPath(file.getAbsolutePath());
                        ExamGophaActivity.unZip(mDaoSession, c);
                        return file;
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        dialog.dismiss();
                        // If the database is still not found after unpacking, the user gets the
                        // same failure toast as for a failed download.
                        if (!startPaper(test)) {
                            onHandleError(null);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Resolves to the outer subscriber's onHandleError, which closes the
                        // dialog and shows the failure toast.
                        onHandleError(null);
                    }
                });
            }

            @Override
            protected void onHandleError(Throwable e) {
                dialog.dismiss();
                ToastUtil.showStringToast(activity, "题库下载失败");
            }
        });
    }

    /** Makes the user's record of the paper and opens it; false when the subject's database is not on the device. */
    private boolean startPaper(CheckVideoPlayAndCourseTestBean test) {
        List<TikuDBVersion> versions = mDaoSession.getTikuDBVersionDao().queryBuilder()
                .where(TikuDBVersionDao.Properties.SubjectId.eq(test.getSubjectId())).list();
        // Only the first matching version row is used, and a row whose file no longer exists
        // counts as missing.
        if (versions.isEmpty() || !new File(versions.get(0).getPath()).exists()) {
            return false;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(versions.get(0).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Opened read-only just to count the paper's questions, and closed before the screen
        // starts.
        int topicNum = SqlUtil.getPaperTopicNum(test.getPaperId(), db);
        db.close();
        // Creates the user's exercise record for this paper; its id goes to TopicActivity narrowed
        // to an int.
        long exerciseId = ExamGophaActivity.insertPaperExercise(activity, mDaoSession, test.getPaperId(), topicNum, test.getTikuId(), test.getSubjectId());
        // Mode 0 and chapter mode 6 are passed as they stand. The lecture id serves as the
        // course-test id, and the lecture name as both titles.
        activity.startActivity(new Intent(activity, TopicActivity.class)
                .putExtra(TopicActivity.KEY_MODE, 0)
                .putExtra(TopicActivity.KEY_CHAPTERMODE, 6)
                .putExtra(TopicActivity.KEY_BATCHID, test.getPaperId())
                .putExtra(TopicActivity.KEY_EXERCISEID, (int) exerciseId)
                .putExtra(TopicActivity.KEY_SUBJECT_ID, test.getSubjectId())
                .putExtra(TopicActivity.KEY_TIKU_ID, test.getTikuId())
                .putExtra(TopicActivity.KEY_COURSE_TEST_ID, test.getLectureId())
                .putExtra(TopicActivity.KEY_COURSE_TEST_PASSMARK, test.getPassMark())
                .putExtra(TopicActivity.KEY_TITLE_NAME, test.getLectureName())
                .putExtra(TopicActivity.KEY_COURSE_TITLE_NAME, test.getLectureName()));
        return true;
    }

    /** Opens the last course test again. */
    public void initDataWithOldData() {
        // Does nothing until initData has run once in this process.
        if (lastTest != null) {
            initData(lastTest);
        }
    }
}
