/*
 * Takes over the parent's paper list. initView hides mSimulateList and places a
 * SubjectSimulationGophaFragment in li_content, and fillData2 hands it the loaded exams and user
 * exercises. The one-argument overloads find a paper's database by its position in exams and set
 * the current subject and bank ids before calling the parent's versions. A returned profile result
 * starts the paper it names once the disclaimer dialog is accepted.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.View;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.dialog.ExamDisclaimerDialog;
import com.dravadex.yunduoketang.view.fragment.SubjectSimulationGophaFragment;

/**
 * The exam list of a school in question-bank mode two: the papers load as in mode one, and show
 * as cards in SubjectSimulationGophaFragment.
 */
public class SubjectPaperTypeBaseActivity extends ExamGophaActivity {
    private SubjectSimulationGophaFragment mPaperFragment;

    @Override
    public void initView() {
        super.initView();
        mSimulateList.setVisibility(View.GONE);
        mPaperFragment = new SubjectSimulationGophaFragment();
        // commitNow attaches the fragment at once, so fillData2 can fill it right after initView.
        getSupportFragmentManager().beginTransaction().replace(R.id.li_content, mPaperFragment).commitNow();
    }

    @Override
    public void fillData2() {
        // Null until initView has run; fills before that are dropped.
        if (mPaperFragment != null) {
            mPaperFragment.exams = exams;
            mPaperFragment.userExercisMap = userExercisMap;
            mPaperFragment.fillData();
        }
    }

    /**
     * Treats dbs and exams as parallel lists, with the paper at index i belonging to database i. A
     * paper not in exams gives index -1, and dbs.get then throws.
     */
    private SQLiteDatabase dbOf(TikuPaper paper) {
        mSubjectId = paper.getTku_subject_id();
        mTikuId = paper.getTiku_category_id();
        return dbs.get(exams.indexOf(paper));
    }

    public void createBatchTopic(TikuPaper paper) {
        createBatchTopic(paper, dbOf(paper));
    }

    public void toContinuePage(TikuUserExerciseNet userExerciseNet, TikuPaper paper) {
        toContinuePage(userExerciseNet, paper, dbOf(paper));
    }

    /**
     * A completed profile (result 6) goes on to start the paper it was asked for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 6, and data must be present and exams loaded.
        if (requestCode != 6 || resultCode != 6 || data == null || CheckUtil.isEmpty(exams)) {
            return;
        }
        // -1 when the extra is absent, which matches no paper unless one has that id.
        int remoteId = data.getIntExtra("remote_id", -1);
        // Each matching paper gets its own dialog, with its name put in place of XXXXXX in the
        // disclaimer text.
        for (TikuPaper paper : exams) {
            if (paper.getRemote_id() == remoteId) {
                new ExamDisclaimerDialog(this)
                        .setGreenTitle("诚信考试承诺")
                        .setContent(Html.fromHtml(getString(R.string.exam_disclaimer).replace("XXXXXX", paper.getPaper_name())))
                        .setSingleButtonTilte("我已认真阅读")
                        .setButtonClick(dialog -> {
                            dialog.dismiss();
                            // The paper starts only from the button, so the disclaimer always
                            // comes first.
                            createBatchTopic(paper);
                        })
                        .show();
            }
        }
    }
}
