/*
 * Shows exam papers in a two-column grid and switches to an empty-state image when there is
 * nothing to list. initView inflates the layout, binds views with ButterKnife, attaches the
 * adapter and then calls fillData once, so anything already held in the inherited exams and
 * userExercisMap appears at once. Later calls to fillData repeat the same hand-off to the adapter
 * and the same visibility switch.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.adapter.SimulationGophaAdapter;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;

public class SubjectSimulationGophaFragment extends SubjectSimulationBaseFragment {
    @BindView(R.id.subject_simulate_list)
    RecyclerView mSimulateList;
    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;
    private ExamDialog mExamDialog;
    private NetManager mNetManager = new NetManager(YunApplation.context);

    private SimulationGophaAdapter mSimulationGophaAdapter = new SimulationGophaAdapter(this);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_subject_simulate_gopha);
        ButterKnife.bind(this, mContentView);
        // The cast throws ClassCastException if the host activity is not a
        // SubjectPaperTypeBaseActivity.
        subjectPaperTypeBaseActivity = (SubjectPaperTypeBaseActivity) getActivity();

        mSimulateList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mSimulateList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSimulateList.setAdapter(mSimulationGophaAdapter);
        fillData();

    }


    @Override
    public void fillData() {
        // Views are touched only when CheckUtil.isNotEmpty accepts the bound list. The adapter's
        // item count after setDatas, not the size of exams, decides whether the grid or the empty
        // image is shown.
        if (CheckUtil.isNotEmpty(mSimulateList)) {
            mSimulationGophaAdapter.setDatas(exams, userExercisMap);
            if (mSimulationGophaAdapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
                mSimulateList.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mSimulateList.setVisibility(View.GONE);
            }
        }
    }

}
