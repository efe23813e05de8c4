/*
 * Base for pages that list exam papers. The paper list and the map of the user's exercise records
 * are public fields that the caller fills before calling fillData, which each subclass implements
 * to show them. Starting a paper and continuing one are forwarded to the host screen held in
 * subjectPaperTypeBaseActivity, so that field must be set before either is used. The visibility
 * hooks do nothing.
 */
package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.List;
import java.util.Map;

/**
 * A page of papers in a mode-two exam list; starting and continuing go through the host.
 */
public abstract class SubjectSimulationBaseFragment extends BaseFragment {
    public List<TikuPaper> exams;
    public Map<Integer, TikuUserExerciseNet> userExercisMap;
    protected SubjectPaperTypeBaseActivity subjectPaperTypeBaseActivity;

    public abstract void fillData();

    public void createBatchTopic(TikuPaper paper) {
        subjectPaperTypeBaseActivity.createBatchTopic(paper);
    }

    public void toContinuePage(TikuUserExerciseNet userExerciseNet, TikuPaper paper) {
        subjectPaperTypeBaseActivity.toContinuePage(userExerciseNet, paper);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
