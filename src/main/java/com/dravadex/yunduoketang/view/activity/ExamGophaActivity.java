/*
 * Shows the exam papers of the user's question banks in a two-column grid and keeps each subject's
 * downloaded database in step with the server. On each resume the bank list is fetched and its
 * subjects are stored. refreshData then asks the server for every stored subject's version and
 * compares it with that subject's TikuDBVersion row and file. If any are outdated, the ExamDialog
 * offers an update that downloads and unzips each archive and records its new version. When the
 * last unzip finishes, or when nothing is outdated, fillData loads the papers on a background
 * thread through ExamPresenter; the progress dialog closes once both loading flags are set, or at
 * once on an error.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuDBVersionDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckTikuVersionBean;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DeleteFileUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.util.Zip;
import com.dravadex.yunduoketang.view.activity.presenter.ExamPresenter;
import com.dravadex.yunduoketang.view.adapter.ExamGophaAdapter;
import com.dravadex.yunduoketang.view.bean.DisciplineBean;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on SubjectBaseActivity for the tiku and subject ids, the progress dialog, reSetDB and
 * mCtx used throughout.
 */
public class ExamGophaActivity extends SubjectBaseActivity {

    @BindView(R.id.toolbar_left)
    Button mBack;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_right)
    Button mMenu;
    //模拟列表
    @BindView(R.id.subject_simulate_list)
    RecyclerView mSimulateList;
    /**
     * Replaced with a fresh instance by initDiscipline on every fillData run.
     */
    DisciplineBean disciplineBean;
    @BindView(R.id.li_content)
    View li_content;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;

    /**
     * Injected in createComponent; onCreate hands it to ExamPresenter through getDaoSession, so
     * injection must have happened before then.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    /**
     * Built in onCreate and reused for every update prompt; the dialog methods below check for
     * null so calls before onCreate do nothing.
     */
    private ExamDialog mExamDialog;

    public ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Both flags are cleared by fillData, and the progress dialog closes only once both are true
     * again; isGetDialogDataFinished is set when the background load completes.
     */
    boolean isGetDialogDataFinished = false;
    boolean isInitFragmentDataFinished = false;
    public void setIsGetDialogDataFinished(boolean isGetDialogDataFinished) {
        this.isGetDialogDataFinished = isGetDialogDataFinished;
        hideGetDataDialog(false);
    }

    public void setInitFragmentDataFinished(boolean isInitFragmentDataFinished) {
        this.isInitFragmentDataFinished = isInitFragmentDataFinished;
        hideGetDataDialog(false);
    }

    /**
     * && binds tighter than ||, so this reads as ByDataError || (both flags true); an error closes
     * the progress dialog whatever the flags say.
     */
    public void hideGetDataDialog(boolean ByDataError) {
        if(ByDataError||isGetDialogDataFinished&&isInitFragmentDataFinished) {
            Dialog iProgessDailog = getIProgressDialog();
            if (iProgessDailog.isShowing()) {
                iProgessDailog.dismiss();
            }
        }
    }

    boolean isFirstInit = true;
    ThemeModeEnum subjectMode = ThemeModeEnum.MODE_ONE;

    public ThemeModeEnum getSubjectMode() {
        return subjectMode;
    }

    public void setSubjectMode(ThemeModeEnum subjectMode) {
        this.subjectMode = subjectMode;
    }


    /**
     * Picks the screen from the stored tiku mode: MODE_TWO opens SubjectPaperTypeTwoActivity, any
     * other mode opens this activity. Its mode code is added to the extras under KEY_MODECODE,
     * which onCreate reads back, defaulting to MODE_ONE.
     */
    public static void  toTikuTypePage(DaoSession daoSession, Context ctx, Bundle bundle) {

        ThemeModeEnum tme = ModeController.queryTikuMode();
        Intent intent = new Intent();
        switch (tme) {
            case MODE_TWO:
                intent.setClass(ctx, SubjectPaperTypeTwoActivity.class);
                break;
            default:
                intent.setClass(ctx, ExamGophaActivity.class);
        }
        // A missing bundle is replaced, so the mode code can always be added and the check below
        // always passes.
        if(CheckUtil.isEmpty(bundle)){
            bundle = new Bundle();
        }
        bundle.putInt("KEY_MODECODE",tme.getModeCode());
        if(CheckUtil.isNotEmpty(bundle))
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    public void initDiscipline() {
        disciplineBean = new DisciplineBean();
    }

    @Override
    protected void onResume() {
        // Every resume fetches the banks; the reply stores their subjects and repeats the version
        // check.
        getTikuList();
        super.onResume();
    }

    /**
     * Disposing stops the background load and the latest unzip from calling back into a destroyed
     * activity; failures while disposing are ignored. The EventBus registration from onCreate is
     * removed last.
     */
    @Override
    protected void onDestroy() {
        if(CheckUtil.isNotEmpty(taskDisposable)) {
            try{
                taskDisposable.dispose();
                taskDisposable = null;
            }catch(Exception e){

            }

        }
        if(CheckUtil.isNotEmpty(unZipTaskDisposable)) {
            try{
                unZipTaskDisposable.dispose();
                unZipTaskDisposable = null;
            }catch(Exception e){

            }

        }
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
    }

    /**
     * The right button is shown only when asked to and the stored user is valid; otherwise it is
     * made INVISIBLE, so it still takes its space in the toolbar.
     */
    protected void showRightButtonWithState(boolean isVisite) {
        if (isVisite) {
            if (Setting.getInstance(this).isUnValidUser()) {
                mMenu.setVisibility(View.INVISIBLE);
            } else {
                mMenu.setVisibility(View.VISIBLE);
            }
        } else {
            mMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends one version check per stored subject and counts the replies in the shared lists, so
     * the update-or-load decision happens once, on the last reply. With isInit false, or with no
     * stored subjects, no request is sent and neither the dialog nor fillData runs.
     */
    public void refreshData(boolean isInit) {
        List<Subject> list = mDaoSession.getSubjectDao()
                .queryBuilder()
                .list();

        System.out.println("==============db0:" + list.size());
        List<CheckTikuVersionBean> outdated = new ArrayList<CheckTikuVersionBean>();
        List<CheckTikuVersionBean> replies = new ArrayList<CheckTikuVersionBean>();

        for (int i = 0; i < list.size(); i++) {
            Subject s = list.get(i);
            List<TikuDBVersion> tv = mDaoSession.getTikuDBVersionDao().queryBuilder()
                    .where(TikuDBVersionDao.Properties.SubjectId.eq(s.getSubjectId()))
                    .list();
            // Only the first version row of the subject is used; null means it was never
            // downloaded.
            final TikuDBVersion tvCopy = CheckUtil.isNotEmpty(tv) ? tv.get(0) : null;
            if (isInit) {
                // Shows the progress dialog before the first request; every later subject finds it
                // already showing.
                isFirstInit = false;
                Dialog iProgessDailog = getIProgressDialog();
                if (!iProgessDailog.isShowing()) {
                    iProgessDailog.show();
                }
                System.out.println("==============db1:" + s.getSubjectId());
                JsonObject object = BasicBean.newInstance(mCtx);
                object.addProperty("token", Setting.getInstance(mCtx).getToken());
                object.addProperty("userId", Setting.getInstance(mCtx).getUserId());
                object.addProperty("subjectId", s.getSubjectId());
                // With this cache mode a failed request is answered from the cached reply where
                // one exists.
                mNetManager.getApiData("tiku/checkTikuVersion", object, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {

                        YunduoApiResult<CheckTikuVersionBean> yunduoApiResult = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<CheckTikuVersionBean>>() {
                        });
                        try {
                            CheckTikuVersionBean c = yunduoApiResult.getData();
                            c.setSubjectId(s.getSubjectId());
                            replies.add(c);
                            long timeStamp = c.getTimestamp();
                            long loacalTimestamp = 0;
                            File f = null;
                            if (CheckUtil.isNotEmpty(tvCopy)) {
                                loacalTimestamp = tvCopy.getCreateTime();
                                f = new File(tvCopy.getPath());
                            }
                            shwoDBView();
                            System.out.println("========cvb：" + c.getUrl());
                            System.out.println("========loacalTimestamp：" + loacalTimestamp);
                            System.out.println("========timestamp：" + timeStamp);
                            // A subject is current when the server timestamp equals the stored
                            // createTime and its file exists, or there is no stored file. Local
                            // 100 and server 100 with the file present is current; server 200
                            // against local 100, or a deleted file, makes it outdated.
                            if (loacalTimestamp == timeStamp && (CheckUtil.isNotEmpty(f) ? f.exists() : true)) {
                                // A current subject keeps its row as it is; the update writes it
                                // back unchanged.
                                mDaoSession.getTikuDBVersionDao().update(tvCopy);
                            } else {
                                outdated.add(c);
                            }
                            // replies grows by one on every reply, a failed or unreadable one too
                            // (onHandleError), so this decision runs once every subject in list
                            // has answered. With three subjects and one outdated, the third reply
                            // finds replies.size() == 3 and outdated.size() == 1, and shows the
                            // update dialog.
                            if (replies.size() == list.size()) {
                                System.out.println("==============题库循环最后:" + outdated.size());
                                if (outdated.size() > 0) {
                                    showUpdateDialog(outdated);
                                } else {
                                    fillData();
                                }
                            }
                        } catch (Exception e) {
                            onHandleError(e);
                            return;

                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // A check that fails counts as answered with nothing to download: the
                        // subject keeps its local copy, and the last reply still decides.
                        replies.add(null);
                        if (replies.size() == list.size() && outdated.size() > 0) {
                            showUpdateDialog(outdated);
                        } else if (replies.size() == list.size()) {
                            fillData();
                        }
                    }


                });
            }
        }

    }

    /**
     * Prompts for an update of every subject in cvb. Cancel closes the prompt and shows the empty
     * hint instead of the papers; update hides the buttons, resets progress to 0 and starts the
     * downloads.
     */
    public void showUpdateDialog(final List<CheckTikuVersionBean> cvb) {
        if (mExamDialog != null) {
            mExamDialog.setGreenTitle("发现新版本!")
                    .setContent("题库有新版本,是否更新")
                    .setLeft("取消")
                    .setLeftClick(new ExamDialog.LeftClick() {

                        @Override
                        public void clickLeft(ExamDialog dialog) {
                            dialog.dismiss();
                            hideDBView();
                        }

                    })
                    .setRight("更新")
                    .setRightClick(new ExamDialog.RightClick() {

                        @Override
                        public void clickRight(ExamDialog dialog) {

                            // Hiding the buttons stops a second tap from starting the downloads
                            // twice; they come back only on a failed download or unzip, and
                            // tapping update then retries the whole cvb list.
                            dialog.showButton(false);

                            refreshDialog(0, "下载中!", "题库正在下载中...");
                            downLoadData(cvb);
                        }

                    });
            // The dialog can be dismissed with back, but background taps are cleared. A dismissed
            // dialog drops later progress updates, and progressOver will then not reload.
            mExamDialog.hideProgressBar();
            mExamDialog.setCancelable(true);
            mExamDialog.clearBgClick();
            if (!mExamDialog.isShowing()) {
                mExamDialog.show();
            }
        }
    }

    /**
     * Updates title, text and progress only while the dialog is showing, so calls after it is
     * dismissed have no effect.
     */
    public void refreshDialog(int progress, String title, String content) {
        if (mExamDialog != null && mExamDialog.isShowing()) {
            mExamDialog.setGreenTitle(title)
                    .setContent(content)
                    .setProgress(progress);
        }
    }

    /**
     * Called when the last unzip completes. The reload runs only if the dialog is still showing.
     */
    public void progressOver() {
        if (mExamDialog != null && mExamDialog.isShowing()) {
            mExamDialog.dismiss();
            fillData();
        }
    }

    public void dialogShowButton(boolean canShow) {
        if (mExamDialog != null && mExamDialog.isShowing()) {
            mExamDialog.showButton(canShow);
        }
    }

    /**
     * Clears both loading flags, then runs the presenter's load on a new thread and delivers the
     * result on the main thread.
     */
    public  void fillData() {
        reSetDB();
        isGetDialogDataFinished = false;
        isInitFragmentDataFinished = false;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // This runs on a new thread, which is why the view change below is posted with
                // runOnUiThread. A failure caught here is handed on to onError, which cleans up
                // the broken database; the onComplete after it is then ignored.
                try {
                    // The load starts one second after subscribing, while the progress dialog
                    // shown in onSubscribe stays up.
                    Thread.sleep(1000);
                    initDiscipline();
                    initData();

                } catch (Exception e) {
                    hideGetDataDialog(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDBView();
                        }
                    });
                    emitter.tryOnError(e);
                }
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new Observer<String>() {

            // Keeps the disposable so onDestroy can stop the load, and shows the progress dialog
            // unless the activity is already finishing.
            @Override
            public void onSubscribe(Disposable disposable) {
                taskDisposable = disposable;
                Dialog iProgessDailog = getIProgressDialog();
                if (!iProgessDailog.isShowing()) {
                    if(!isFinishing()) {
                        iProgessDailog.show();
                    }
                }
            }

            @Override
            public void onNext(String s) {
            }

            // A failed load closes the progress dialog, shows the empty hint and removes a
            // downloaded database so it can be fetched again.
            @Override
            public void onError(Throwable e) {
                hideGetDataDialog(true);
                hideDBView();
                ToastUtil.showStringToast(mCtx, "题库解析失败，请退出重试");
                // Takes the first version row in the table, of any subject. Its files named with
                // the subject prefix are deleted and the row removed, so the next version check
                // sees no local copy and offers the download again.
                List<TikuDBVersion> tvList = mDaoSession.getTikuDBVersionDao().queryBuilder().build().list();
                if(CheckUtil.isNotEmpty(tvList)){
                    TikuDBVersion tv = tvList.get(0);
                    File f = new File(tv.getPath());
                    DeleteFileUtil.deleteFileInDirectoryWithPrefix(f.getParentFile().getAbsolutePath(),"subject"+tv.getSubjectId());
                    mDaoSession.getTikuDBVersionDao().delete(tv);
                }
            }

            @Override
            public void onComplete() {
                setIsGetDialogDataFinished(true);
            }
        });


    }

    /**
     * Starts one download per outdated subject at once. unZipLeft is set to the list size first so
     * the unzip counter can tell when the last one has finished.
     */
    public void downLoadData(final List<CheckTikuVersionBean> cvb) {
        unZipLeft = cvb.size();
        for (CheckTikuVersionBean c : cvb) {
            // Each archive is saved in the device file directory that unZip later extracts into.
            NetManager.downLoadFile(c.getUrl(), new FileCallback(DeviceInfoManager.getInstance(mCtx).getFilePath(), null) {

                @Override
                public void onError(Response<File> response) {
                    // A failed download shows the retry message and brings the buttons back. The
                    // other downloads go on, but unZipLeft never reaches 0 for this round.
                    refreshDialog(0, "下载失败!", "题库下载失败,是否重试");
                    dialogShowButton(true);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    refreshDialog(50, "解压中!", "题库正在解压中...");
                    c.setLocalPath(file.getAbsolutePath());

                    // Every finished download starts its own unzip. unZipTaskDisposable keeps only
                    // the latest one, and the last unzip to complete dismisses the dialog and
                    // reloads through progressOver.
                    toUnZipTask(c);
                }

                @Override
                public void downloadProgress(Progress progress) {
                    // fraction runs from 0 to 1, so 0.375 becomes 37 after the int cast drops the
                    // fraction.
                    int progressInt = (int) (progress.fraction * 100);
                    refreshDialog(progressInt, "下载中!", "题库正在下载中...");
                    Logger.t(TAG).d(progress.currentSize + "---->" + progress.totalSize + ";" + progress.filePath);
                }
            });
        }

    }

    Disposable taskDisposable = null;
    Disposable unZipTaskDisposable = null;
    // The downloads of the update not yet unzipped.
    int unZipLeft = 0;

    /**
     * Extracts one archive on a new thread and reports on the main thread, counting down unZipLeft
     * on success.
     */
    private void toUnZipTask(final CheckTikuVersionBean cvb) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // unZip returns an empty string on an IOException, which is turned into an error
                // here.
                if (unZip(mDaoSession, cvb).isEmpty()) {
                    emitter.tryOnError(new IOException("unzip " + cvb.getLocalPath()));
                }

                emitter.onComplete();

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                unZipTaskDisposable = disposable;
            }

            @Override
            public void onComplete() {
                // With two downloads, the first unzip takes unZipLeft from 2 to 1 and the second
                // from 1 to 0, which triggers progressOver.
                if (--unZipLeft == 0) {
                    progressOver();
                }
            }

            // A failed unzip shows the same retry message as a failed download.
            @Override
            public void onError(Throwable e) {
                refreshDialog(0, "下载失败!", "题库下载失败,是否重试");
                dialogShowButton(true);
            }

            @Override
            public void onNext(String s) {
            }
        });


    }


    /**
     * Unzips the downloaded subject database beside its archive and stores its version.
     */
    public static String unZip(DaoSession daoSession, CheckTikuVersionBean cvb) {
        try {

            File f = new File(cvb.getLocalPath());
            // The path recorded is subject<subjectId>.db in the archive's folder, e.g. subject 7
            // gives .../subject7.db. The archive is expected to hold a file of that name.
            String path = f.getParentFile().getAbsolutePath() + "/subject" + cvb.getSubjectId() + ".db";
            System.out.println("============unZip:" + path);

            // Extracts into the archive's own folder, so the database lands beside the downloaded
            // file.
            Zip.upZipFile(f, f.getParentFile().getAbsolutePath() + "/");
            List<TikuDBVersion> tv = daoSession.getTikuDBVersionDao().queryBuilder()
                    .where(TikuDBVersionDao.Properties.SubjectId.eq(cvb.getSubjectId()))
                    .list();
            // The first row of the subject is updated, or a row is added if there is none. Storing
            // the server timestamp as createTime makes the next version check find them equal.
            if (CheckUtil.isNotEmpty(tv)) {
                tv.get(0).setPath(path);
                tv.get(0).setCreateTime(cvb.getTimestamp());
                daoSession.getTikuDBVersionDao().update(tv.get(0));
            } else {
                TikuDBVersion tp = new TikuDBVersion();
                tp.setPath(path);
                tp.setSubjectId(cvb.getSubjectId());
                tp.setCreateTime(cvb.getTimestamp());
                daoSession.getTikuDBVersionDao().insertOrReplace(tp);
            }

            // Returns the extraction folder with a trailing slash; only the empty-string failure
            // value is checked by callers here.
            return f.getParentFile().getAbsolutePath() + "/";
        } catch (IOException e) {
            Logger.d("unzip:" + e.getMessage());
            return "";
        }
    }



    /**
     * After a login the papers are reloaded from the local databases, without a new version check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        shwoDBView();
        fillData();
    }

    /**
     * Logging out reloads the local papers in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        shwoDBView();
        fillData();
    }





    /**
     * Opens TopicActivity in the given mode for the current bank and subject. The ids go under the
     * key_ names that TopicActivity is given here.
     */
    public void jumpTopic(int mode,String titleName) {

        Intent intent = new Intent(getContext(), TopicActivity.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("key_title_name",titleName);
        intent.putExtra("key_tikuId",getTikuId());
        intent.putExtra("key_subjectId",getSubjectId());
        getContext().startActivity(intent);
    }

    /**
     * The history screen takes its ids under the plain subjectId and tikuId keys, unlike
     * TopicActivity.
     */
    public void toSubjectHistoryPage() {
        Intent intent = new Intent(getContext(), SubjectHistoryActivity.class);
        intent.putExtra("subjectId",getSubjectId());
        intent.putExtra("tikuId",getTikuId());
        getContext().startActivity(intent);
    }

    public ExamPresenter mExamPresenter;
    /**
     * The presenter is created in onCreate, so this must not be called before it.
     */
    public void initData() {
        mExamPresenter.initData();
    }

    /**
     * Shows a fixed no-papers text in the empty view; the caller hides the content.
     */
    protected void showEmptyHintView(){
        SimplifySpanBuild build = new SimplifySpanBuild();
        build.append(new SpecialTextUnit("暂无试卷."));
        emptyView.setHintContent(build.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    /**
     * The ids default to -1 when absent from the intent. The layout must be set and ButterKnife
     * bound before initView, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTikuId = getIntent().getIntExtra("tikuId", -1);
        System.out.println("+++++++++++mTikuId2:" + mTikuId);
        mSubjectId = getIntent().getIntExtra("subjectId", -1);
        subjectMode = ThemeModeEnum.getTypeEnumByCode(BundleUtil.getIntFormBundle(getIntent().getExtras(),"KEY_MODECODE",ThemeModeEnum.MODE_ONE.getModeCode()));

        // Registered here and unregistered in onDestroy; the login and logout events below depend
        // on it.
        EventBus.getDefault().register(this);
        mExamDialog = new ExamDialog(this);
        mExamPresenter = new ExamPresenter(this, getDaoSession(), mNetManager);
        setContentView(R.layout.activity_exam_gopha);
        ButterKnife.bind(this);
        initView();


    }

    /**
     * Hides the right button, tints its icon, then sets up the rest of the toolbar and the grid.
     */
    public void initView() {
        showRightButtonWithState(false);
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.other),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMenu.setCompoundDrawables(null, null, drawable, null);
        superinitView();
    }

    public void superinitView() {


        Drawable drawable9 = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable9.setBounds(0, 0, drawable9.getMinimumWidth(), drawable9.getMinimumHeight());
        mBack.setCompoundDrawables(drawable9, null, null, null);
        mTitle.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        mTitle.setText(R.string.exam);

        // Papers are laid out two per row; over-scroll glow is turned off.
        mSimulateList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mSimulateList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        mSimulateList.setAdapter(mSimulationGophaAdapter);

        // Fills the grid from whatever data setData has stored so far.
        fillData2();
    }


    /**
     * Switching subject resets the database, sets the new subject id and reruns the version check
     * for every stored subject.
     */
    public void refreshView(Subject subject) {
        reSetDB();
        setSubjectId(subject.getSubjectId());
        mTitle.setText(R.string.exam);
        refreshData(true);

    }

    /**
     * Shows the paper content and hides the empty hint; called on every successful version reply.
     */
    public void shwoDBView() {
        showRightButtonWithState(false);
        emptyView.setVisibility(View.GONE);
        li_content.setVisibility(View.VISIBLE);

    }

    /**
     * Swaps the content for the empty hint and closes the progress dialog if it is up.
     */
    public void hideDBView() {
        showRightButtonWithState(false);
        showEmptyHintView();
        li_content.setVisibility(View.GONE);
        Dialog iProgessDailog = getIProgressDialog();
        if (iProgessDailog.isShowing()) {
            iProgessDailog.dismiss();
        }

    }


    @OnClick(R.id.toolbar_right)
    void option() {
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public ExamPresenter getPresenter() {
        return mExamPresenter;
    }

    /**
     * Starts a new attempt at a paper, as long as its database has at least one question for it.
     * The record is stored first so its row id can be passed to TopicActivity.
     */
    public void createBatchTopic(TikuPaper batch, SQLiteDatabase db) {

        int batchID = batch.getRemote_id();
        int topicNum = SqlUtil.getPaperTopicNum(batchID, db);
        if (topicNum <= 0) {
            ToastUtil.showStringToast(this, "您选择的试卷内暂无试题");
            return;
        }
        long userExcerciseID = insertPaperExercise(this, getDaoSession(), batchID, topicNum, getTikuId(), getSubjectId());
        toNextPage((int) userExcerciseID, batchID, batch.getPaper_name(), 0, db);
    }

    /**
     * Stores the user's new record of the paper, in progress; its row id.
     */
    public static long insertPaperExercise(Context ctx, DaoSession daoSession, int batchID, int topicNum, int tikuId, int subjectId) {
        TikuUserExercise userExercise = new TikuUserExercise();
        userExercise.setExerciseId(batchID);
        userExercise.setUserId((int) Setting.getInstance(ctx).getUserId());
        userExercise.setExerciseType(ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getName());
        userExercise.setStartTime(DateUtil.getNow().getTime());
        userExercise.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName());
        userExercise.setTotalTopic(topicNum);
        userExercise.setCategoryId(tikuId);
        userExercise.setSubjectId(subjectId);
        userExercise.setCompanyId((int) Setting.getInstance(ctx).getCompanyId());
        // Starts as an in-progress paper exercise, timed from now, for the current user and
        // company.
        userExercise.setTopicMode(2);
        return daoSession.getTikuUserExerciseDao().insertOrReplace(userExercise);
    }

    /**
     * Counts the paper's questions again because toContinuePage reaches here without the check in
     * createBatchTopic; an empty paper only shows a toast.
     */
    public void toNextPage(int userExcerciseID, int batchId, String paperName, int org, SQLiteDatabase db) {
        if (SqlUtil.getPaperTopicNum(batchId, db) <= 0) {
            ToastUtil.showStringToast(this, "您选择的试卷内暂无试题");
            return;
        }
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra("MODE", 0);
        intent.putExtra("CHAPTERMODE", 2);
        intent.putExtra("BATCHID", batchId);
        intent.putExtra("KEY_EXERCISEID", userExcerciseID);
        intent.putExtra("BATCHID_ORG", org);
        intent.putExtra("KEY_EXERCISE_TYPE", ExerciseTypeEnum.EXERCISE_TYPE_PAPER);
        intent.putExtra("key_title_name",paperName);
        intent.putExtra("key_subjectId",getSubjectId());
        intent.putExtra("key_tikuId",getTikuId());
        startActivity(intent);
    }

    /**
     * Resumes an attempt. isNet 0 passes the local id, 1 the remote id and any other value 0; e.g.
     * isNet 1 with remote id 42 passes 42. isNet also goes on as BATCHID_ORG.
     */
    public void toContinuePage(TikuUserExerciseNet userExerciseNet, TikuPaper batch, SQLiteDatabase db) {

        toNextPage(userExerciseNet.getIsNet()==0?userExerciseNet.getId().intValue():userExerciseNet.getIsNet()==1?userExerciseNet.getRemoteId().intValue() : 0, batch.getRemote_id(), batch.getPaper_name(), userExerciseNet.getIsNet(), db);
    }


    List<TikuPaper> exams;
    Map<Integer,TikuUserExerciseNet> userExercisMap;
    List<SQLiteDatabase> dbs;
    /**
     * Keeps the papers, the user's attempts by key and the open databases, and pushes them into
     * the grid straight away.
     */
    public void setData(List<TikuPaper> exams, Map<Integer, TikuUserExerciseNet> userExercisMap, List<SQLiteDatabase> dbs) {
        this.exams = exams;
        this.userExercisMap = userExercisMap;
        this.dbs = dbs;
        fillData2();
    }

    /**
     * Built when the activity object is created, before onCreate, so superinitView can attach it.
     */
    private ExamGophaAdapter mSimulationGophaAdapter = new ExamGophaAdapter(this);

    public void fillData2() {
        // mSimulateList is null until ButterKnife binds it, so calls before binding do nothing.
        if (CheckUtil.isNotEmpty(mSimulateList)) {
            mSimulationGophaAdapter.setDatas(exams,userExercisMap,dbs);
            // An empty adapter shows the empty hint instead of the grid.
            if (mSimulationGophaAdapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
                mSimulateList.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mSimulateList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fetches the user's question banks and stores each bank's subjects locally before the version
     * check. Does nothing while mNetManager is not yet injected.
     */
    private void getTikuList() {
        JsonObject object = BasicBean.newInstanceIncludeMore(getContext());
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Setting.getInstance().getUserId());
        object.addProperty("exed", false);
        if (mNetManager != null) {
            mNetManager.getApiData("tiku/queryTikuList", object).subscribe(new YunduoProgressSubscriber<Response<String>>(this,false) {
                @Override
                protected void onHandleSuccess(Response<String> result) {

                    YunduoApiListResult<TikuBean> yunduoApiListResult = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiListResult<TikuBean>>() {
                    });
                    // Flag 0 means success; any other flag only shows the server message, and no
                    // version check follows.
                    if (yunduoApiListResult.getFlag() == 0) {
                        List<TikuBean> list = yunduoApiListResult.getData();
                        for (TikuBean tiku : list
                        ) {
                            ArrayList<Subject> subjectList = tiku.getSubject();
                            if (CheckUtil.isNotEmpty(subjectList)) {
                                for (Subject subject : subjectList) {
                                    // Each subject is tagged with its bank's id before storing;
                                    // banks without subjects are skipped.
                                    subject.setTikuId(tiku.getTikuId());
                                }

                                SqlUtil.insertSubjectData(mDaoSession, tiku.getTikuId(), subjectList);
                            }

                        }
                        // Runs the version check over every stored subject, including ones stored
                        // on earlier visits.
                        refreshData(true);
                    } else {
                        ToastUtil.showStringToast(YunApplation.context, yunduoApiListResult.getMsg());
                    }


                }

                @Override
                protected void onHandleComplete() {
                    super.onHandleComplete();
                }
            });
        }
    }

}
