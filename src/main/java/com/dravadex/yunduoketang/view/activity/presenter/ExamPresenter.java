/*
 * Collects published past and model papers from every subject database, sorts them newest first,
 * and pairs each paper with the database it came from and with the user's exercise record. All
 * three results are then handed to ExamGophaActivity. Every input comes from the activity: the
 * subject databases, their DAO sessions, the main DaoSession and the config map. Results always
 * reach the activity through runOnUiThread, followed by marking the initial fragment data as
 * finished, so the view is updated on the UI thread whichever thread refreshData runs on.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.database.sqlite.SQLiteDatabase;

import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuPaperDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class ExamPresenter {
    private ExamGophaActivity mExamGophaActivity;
    private DaoSession mDaoSession;
    private NetManager mNetManager;

    private int tikuId;
    List<TikuPaper> exams = new ArrayList<>();
    List<SQLiteDatabase> dbs = new ArrayList<>();
    Map<TikuPaper, SQLiteDatabase> dbsSort = new HashMap<>();
    Map<String, Object> configMap;

    public ExamPresenter(ExamGophaActivity mExamGophaActivity , DaoSession daoSession, NetManager yunduoNetManager){
        this.mDaoSession = daoSession;
        this.mNetManager = yunduoNetManager;
        this.mExamGophaActivity = mExamGophaActivity;
    }

    public void getTikuConfig() {
        configMap = mExamGophaActivity.getYunduoSubjectTikuConfig();
    }


    /**
     * 获取多学科exam信息
     */

    public void initData() {
        // The config is read once here; later reloads can call refreshData on its own.
        getTikuConfig();
        refreshData();
    }

    public void refreshData() {
        System.out.println("=======1:refreshData");
        // The three collections are replaced with new instances rather than cleared, so lists
        // handed to the activity by an earlier refresh are not emptied.
        exams = new ArrayList<>();
        dbs = new ArrayList<>();
        dbsSort = new HashMap<>();
        // Maps a paper's remote_id to the exercise record shown for that paper.
        final Map userExercisMap = new HashMap<>();
        final List<SQLiteDatabase> subjectDbs = mExamGophaActivity.getYunduoSubjectDbAll();
        System.out.println("=======2db.size:" + subjectDbs);
        // With no subject databases the activity still receives empty collections and is marked
        // finished, so initialisation completes with nothing to show.
        if (CheckUtil.isEmpty(subjectDbs)) {
            System.out.println("=======2:runOnUiThread");
            mExamGophaActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExamGophaActivity.setData(exams, userExercisMap, dbs);
                    mExamGophaActivity.setInitFragmentDataFinished(true);
                }
            });
            return;
        }

        final List<DaoSession> subjectSessions = mExamGophaActivity.getYunduoSubjectDaoSessionAll();
        System.out.println("=======3:" + subjectSessions);
        System.out.println("=======3:" + subjectSessions.size());
        // Session i is assumed to belong to subjectDbs.get(i), so both lists must share order and size.
        for (int i = 0; i < subjectSessions.size(); i++) {
            QueryBuilder queryBuilder = subjectSessions.get(i).getTikuPaperDao().queryBuilder();
            System.out.println("=======3.0:" + queryBuilder);
            // Turns on greenDAO's logging of the generated SQL and of its bound values.
            queryBuilder.LOG_SQL = true;
                queryBuilder.LOG_VALUES = true;
            try {
                // Keeps only papers with status PAPER_STATUS_PUBLISH whose type is PAPER_TYPE_PAST
                // or PAPER_TYPE_MODEL.
                List<TikuPaper> papers = queryBuilder
                        .where(TikuPaperDao.Properties.Paper_status.eq("PAPER_STATUS_PUBLISH"),
                                TikuPaperDao.Properties.Paper_type.in("PAPER_TYPE_PAST", "PAPER_TYPE_MODEL"))
                        .list();
                System.out.println("=======3.1:" + papers.size());
                exams.addAll(papers);
                for (TikuPaper paper : papers) {
                    System.out.println("=======3.1.1:" + paper.getPaper_name());
                    dbsSort.put(paper, subjectDbs.get(i));
                }
                System.out.println("=======3.2:" + exams.size());
            } catch (Exception e) {
                System.out.println("数据库查询错误" + e.getMessage());
            }
        }
        // Sorts in descending order by create_time because o2 is compared with o1; papers created
        // at 200 and 100 come out as 200, then 100.
        Collections.sort(exams, new Comparator<TikuPaper>() {

            @Override
            public int compare(TikuPaper o1, TikuPaper o2) {
                return o2.getCreate_time().compareTo(o1.getCreate_time());
            }
        });
        System.out.println("=======4:" + exams.size());
        if (CheckUtil.isNotEmpty(exams)) {
            for (TikuPaper paper : exams) {
                System.out.println("=======4.1:" + paper.getPaper_name() + ":" + paper.getCreate_time());
                // dbsSort, keyed by the paper itself, maps each sorted paper back to the database
                // it came from. This keeps dbs in step with exams.
                dbs.add(dbsSort.get(paper));
                // Exercise records come from the activity's main DaoSession, not from the subject
                // session. An unfinished record is preferred, and a finished one is used only when
                // no unfinished record exists; papers with neither get no map entry.
                TikuUserExerciseNet userExercise = SqlUtil.getUnFINISHUserExerciseByPaper(mExamGophaActivity.getDaoSession(), (int) Setting.getInstance(mExamGophaActivity).getUserId(), paper.getRemote_id(), false);
                if (CheckUtil.isNotEmpty(userExercise)) {
                    userExercisMap.put(paper.getRemote_id(), userExercise);
                } else {
                    TikuUserExerciseNet userExercise1 = SqlUtil.getFINISHUserExerciseByPaper(mExamGophaActivity.getDaoSession(), (int) Setting.getInstance(mExamGophaActivity).getUserId(), paper.getRemote_id());
                    if (CheckUtil.isNotEmpty(userExercise1)) {
                        userExercisMap.put(paper.getRemote_id(), userExercise1);
                    }
                }
            }
        }
        mExamGophaActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("=======5:" + exams.size());
                mExamGophaActivity.setData(exams, userExercisMap, dbs);
                mExamGophaActivity.setInitFragmentDataFinished(true);
            }
        });
    }
}
