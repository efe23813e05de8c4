/*
 * Shows a list of exam papers in a RecyclerView. Each row shows the paper's name, duration, total
 * score and optional validity window. Depending on the user's exercise record for that paper, the
 * row then offers a start or continue button or shows the finished time and score. The fragment
 * hands in the papers and a map of records keyed by paper remote id through setDatas, which
 * replaces the list and redraws every row. Starting a paper first fetches the current user from
 * the server. A complete profile leads to a server-time check and a disclaimer dialog before the
 * fragment builds the exam, while an incomplete one opens the profile completion screen.
 * Continuing a paper only checks server time and then hands over to the fragment's toContinuePage.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.UserInfoReplenishActivity;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDisclaimerDialog;
import com.dravadex.yunduoketang.view.fragment.SubjectSimulationGophaFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Inflation, dialogs and navigation all go through the fragment's activity or context, and these
 * are null while the fragment is detached.
 */
public class SimulationGophaAdapter extends RecyclerView.Adapter<SimulationGophaAdapter.SimulationHolder> {
    /**
     * Owned by the adapter; setDatas copies entries in rather than keeping the caller's list, so
     * later changes to that list do not reach the rows.
     */
    private ArrayList<TikuPaper> mData = new ArrayList<>();
    /**
     * Keyed by paper remote id and stored by reference. A paper with no entry is treated as not
     * yet started.
     */
    Map<Integer, TikuUserExerciseNet> userExercisMap;
    private SubjectSimulationGophaFragment mSubjectSimulationGophaFragment;
    /**
     * Only isCompleteInfo reads the local database through this session.
     */
    private DaoSession daoSession;
    /**
     * Built from the application context and shared by every click handler for the
     * user/getCurrentUser and user/getSystemDate requests.
     */
    private NetManager mNetManager;


    public SimulationGophaAdapter(SubjectSimulationGophaFragment mSubjectSimulationGophaFragment) {
        this.mSubjectSimulationGophaFragment = mSubjectSimulationGophaFragment;
        daoSession = YunApplation.getYunApplation().getMDaoSession();
        mNetManager = new NetManager(YunApplation.context);
    }


    @Override
    public SimulationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new SimulationHolder(mSubjectSimulationGophaFragment.getActivity().getLayoutInflater().inflate(R.layout.item_simulation, parent, false));
    }

    @Override
    public void onBindViewHolder(SimulationHolder holder, int position) {
        // All binding lives in setData. Rows are recycled, so every branch there resets visibility
        // and listeners left over from an earlier paper.
        holder.setData(mData.get(position));
    }

    /**
     * A null or empty list leaves the adapter with no rows. The map is replaced before the notify
     * call so that rebound rows already see the new records.
     */
    public void setDatas(List<TikuPaper> list, Map<Integer, TikuUserExerciseNet> userExercisMap) {
        this.userExercisMap = userExercisMap;
        mData.clear();
        if (CheckUtil.isNotEmpty(list)) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Declared as an inner (non-static) class so it can reach the fragment, the network manager
     * and the record map of its adapter.
     */
    public class SimulationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simulation_item_name)
        TextView title;
        @BindView(R.id.simulation_item_time)
        TextView time;
        @BindView(R.id.simulation_item_exam_time)
        TextView simulation_item_exam_time;
        @BindView(R.id.simulation_item_cost)
        TextView cost;
        @BindView(R.id.simulation_item_total)
        TextView total;
        @BindView(R.id.simulation_item_result)
        TextView result;
        @BindView(R.id.simulation_item_continue)
        Button continueButon;
        @BindView(R.id.simulation_item_root)
        View simulation_item_root;

        public SimulationHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class; setData relies
            // on them being set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Picks one of three row states from the record found for this paper: no record (start), a
         * record whose status is finished (summary only), or any other status (continue).
         */
        private void setData(final TikuPaper data) {
            final int remoteId = data.getRemote_id();

            final String paper_name = data.getPaper_name();
            title.setText(paper_name);
            // Shows the duration in minutes, for example 90 gives "时间：90分钟".
            time.setText("时间：" + data.getExam_time() + "分钟");
            // The cast truncates the score, so 99.5 is shown as 99. getTotal_score returns a boxed
            // Double that doubleValue unboxes.
            total.setText("总分：" + (int) data.getTotal_score().doubleValue());
            // Month, day, hour and minute only, in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            long effective_time_start = data.getEffective_time_start();
            long effective_time_end = data.getEffective_time_end();
            // Start and end both 0 mean the paper has no validity window, so the exam-time line is
            // hidden.
            if (effective_time_start == 0 && effective_time_end == 0) {
                simulation_item_exam_time.setVisibility(View.GONE);
            } else {
                simulation_item_exam_time.setVisibility(View.VISIBLE);
                Date startDate = new Date(effective_time_start);
                Date endDate = new Date(effective_time_end);
                simulation_item_exam_time.setText("考试时间：" + dateFormat.format(startDate) + "至" + dateFormat.format(endDate));
            }
            // The device clock only chooses the button label here; the click handlers decide using
            // server time.
            final Date now = new Date();
            // remoteId is autoboxed to an Integer key for the map lookup.
            final TikuUserExerciseNet te = userExercisMap.get(remoteId);
            if (CheckUtil.isEmpty(te)) {
                cost.setVisibility(View.GONE);
                result.setVisibility(View.GONE);
                // Both ends of the window are inclusive: with start 1000 and end 2000, a now of
                // 2000 still shows the start label. Outside the window the label changes, but the
                // click handler is attached either way.
                if ((effective_time_start <= now.getTime() && now.getTime() <= effective_time_end) || (effective_time_start == 0 && effective_time_end == 0)) {
                    continueButon.setText("开始做题");
                    continueButon.setTextColor(CommonUtil.getColor(R.color.blue));
                } else {
                    continueButon.setText("不在考试时间内");
                    // Opaque grey in ARGB form.
                    continueButon.setTextColor(0xFF999999);
                }
                continueButon.setVisibility(View.VISIBLE);
                // Clears a summary listener this recycled holder may still carry from a finished
                // paper.
                simulation_item_root.setOnClickListener(null);

                continueButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("验证用户信息是否补全");
                        // Window, id and name are read again from the paper at click time rather
                        // than taken from the locals computed during binding.
                        final long startTime = data.getEffective_time_start();
                        final long endTime = data.getEffective_time_end();
                        final int paperId = data.getRemote_id();
                        final String paperName = data.getPaper_name();
                        // The base request body from BasicBean is extended with the stored token
                        // and user id.
                        JsonObject object = BasicBean.newInstance(mSubjectSimulationGophaFragment.getContext());
                        object.addProperty("token", Setting.getInstance(mSubjectSimulationGophaFragment.getContext()).getToken());
                        object.addProperty("userId", Setting.getInstance(mSubjectSimulationGophaFragment.getContext()).getUserId());
                        mNetManager.getApiData("user/getCurrentUser", object, CacheMode.NO_CACHE)
                                .subscribe(new BaseSubscriber<Response<String>>() {
                                    @Override
                                    protected void onHandleSuccess(Response<String> result) {
                                        YunduoApiResult<UserInfoBean> apiResult = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                                        });
                                        // Only flag 0 counts as success. Any other flag ends the
                                        // tap without a dialog or navigation.
                                        if (apiResult.getFlag() == 0) {
                                            System.out.println("---------");
                                            System.out.println("getName:" + apiResult.getData().getName());
                                            System.out.println("getIdentityId:" + apiResult.getData().getIdentityId());
                                            System.out.println("getGroupOneId:" + apiResult.getData().getGroupOneId());
                                            System.out.println("getGroupTwoId:" + apiResult.getData().getGroupId());
                                            System.out.println("getPhoto:" + apiResult.getData().getRemark());
                                            System.out.println("---------");
                                            // The profile counts as complete only if major,
                                            // education code, identity id, name, group one id,
                                            // group id and remark are all non-empty, employment
                                            // years is above 0 and group one id is not "0". Any
                                            // single failure sends the user to the completion
                                            // screen instead.
                                            if (isNotNullString(apiResult.getData().getMajor()) &&
                                                    isNotNullString(apiResult.getData().getEducationCode()) &&
                                                    CheckUtil.isNotEmpty(apiResult.getData().getEmploymentYears()) &&
                                                    apiResult.getData().getEmploymentYears().intValue() > 0 &&
                                                    isNotNullString(apiResult.getData().getIdentityId()) &&
                                                            isNotNullString(apiResult.getData().getName()) &&
                                                            isNotNullString(apiResult.getData().getGroupOneId()) &&
                                                            isNotNullString(apiResult.getData().getGroupId() + "") &&
                                                            isNotNullString(apiResult.getData().getRemark())
                                                            && !("0").equals(apiResult.getData().getGroupOneId())) {
                                                System.out.println("信息全");
                                                JsonObject dateObject = new JsonObject();
                                                // The system-date request carries only the current
                                                // epoch milliseconds as its token.
                                                dateObject.addProperty("token", new Date().getTime() + "");
                                                mNetManager.getApiData("user/getSystemDate", dateObject, CacheMode.NO_CACHE)
                                                        .subscribe(new BaseSubscriber<Response<String>>() {
                                                            @Override
                                                            protected void onHandleSuccess(Response<String> systemResponse) {
                                                                // Only the data field of the response is used, and
                                                                // it is expected to hold a "yyyy-MM-dd HH:mm:ss"
                                                                // date string.
                                                                String datestr = JsonUtil.json2Bean(systemResponse.body(), new TypeToken<SystemDateBean>() {
                                                                }).getData();
                                                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                try {
                                                                    // A string in another format throws ParseException,
                                                                    // which the catch below only prints, so the tap then
                                                                    // shows nothing.
                                                                    Date smdate = dateFormat.parse(datestr);
                                                                    System.out.println("=============system：" + smdate.getTime());
                                                                    System.out.println("==================考试开始时间：" + startTime);
                                                                    System.out.println("==================考试结束时间：" + endTime);
                                                                    String originalText = mSubjectSimulationGophaFragment.getContext().getString(R.string.exam_disclaimer);
                                                                    // Puts the tapped paper's name into the disclaimer
                                                                    // placeholder. The result is rendered as HTML, so
                                                                    // markup in the name takes effect.
                                                                    final String replace = originalText.replace("XXXXXX", paperName);
                                                                    // With no validity window the disclaimer always
                                                                    // appears. Confirming it dismisses the dialog and
                                                                    // asks the fragment to build the exam for this
                                                                    // paper.
                                                                    if (startTime == 0 && endTime == 0) {
                                                                        new ExamDisclaimerDialog(mSubjectSimulationGophaFragment.getContext())
                                                                                .setGreenTitle("诚信考试承诺")
                                                                                .setContent(Html.fromHtml(replace))
                                                                                .setSingleButtonTilte("我已认真阅读")
                                                                                .setButtonClick(new ExamDisclaimerDialog.ButtonClick() {
                                                                                    @Override
                                                                                    public void confirm(ExamDisclaimerDialog dialog) {
                                                                                        dialog.dismiss();
                                                                                        mSubjectSimulationGophaFragment.createBatchTopic(data);

                                                                                    }
                                                                                })
                                                                                .show();
                                                                    } else if (startTime <= smdate.getTime() && smdate.getTime() <= endTime) {
                                                                        // Server time inside the inclusive window takes the
                                                                        // same disclaimer and start path as the no-window
                                                                        // case.
                                                                        new ExamDisclaimerDialog(mSubjectSimulationGophaFragment.getContext())
                                                                                .setGreenTitle("诚信考试承诺")
                                                                                .setContent(Html.fromHtml(replace))
                                                                                .setSingleButtonTilte("我已认真阅读")
                                                                                .setButtonClick(new ExamDisclaimerDialog.ButtonClick() {
                                                                                    @Override
                                                                                    public void confirm(ExamDisclaimerDialog dialog) {
                                                                                        dialog.dismiss();
                                                                                        mSubjectSimulationGophaFragment.createBatchTopic(data);
                                                                                    }
                                                                                })
                                                                                .show();

                                                                    } else {
                                                                        // Outside the window the dialog lists the validity
                                                                        // period in the full date-time format. For example,
                                                                        // a window running from 1 March 08:00 to 2 March
                                                                        // 08:00 is written as the first date "至" the second.
                                                                        Date startDate = new Date(startTime);
                                                                        Date endDate = new Date(endTime);
                                                                        String message = "试卷有效期为" + dateFormat.format(startDate) + "至" + dateFormat.format(endDate) + "，请在规定日期内做题！";
                                                                        new ExamDialog(mSubjectSimulationGophaFragment.getContext())
                                                                                .setGreenTitle(mSubjectSimulationGophaFragment.getContext().getResources().getString(R.string.download_hint_title))
                                                                                .setContent(message)
                                                                                .setSingleButtonTilte("确定")
                                                                                .setSingleButton()
                                                                                .setButtonClick(new ExamDialog.ButtonClick() {
                                                                                    @Override
                                                                                    public void confirm(ExamDialog dialog) {
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                })
                                                                                .show();
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Exceptions from parsing or from building the
                                                                    // dialogs are printed and otherwise dropped.
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // Incomplete profile: the completion screen is told
                                                // the paper id, name and window so that it can go on
                                                // to this paper afterwards.
                                                System.out.println("打开信息补全页面:" + mSubjectSimulationGophaFragment.getActivity().getClass());
                                                Intent intent = new Intent(mSubjectSimulationGophaFragment.getActivity(), UserInfoReplenishActivity.class);
                                                intent.putExtra("type", "考试");
                                                intent.putExtra("remoteId", paperId);
                                                intent.putExtra("paperName", paperName);
                                                intent.putExtra("effective_time_start", startTime);
                                                intent.putExtra("effective_time_end", endTime);
                                                // Request code 6 belongs to the hosting activity, so
                                                // the result comes back to that activity's
                                                // onActivityResult and not to this adapter.
                                                mSubjectSimulationGophaFragment.getActivity().startActivityForResult(intent, 6);
                                            }
                                        }
                                    }
                                });
                    }
                });
            } else if (ExerciseStatusEnum.EXERCISE_STATUS_FINISH.name().equalsIgnoreCase(te.getStatus())) {
                // Reached when the record's status equals the finished enum constant's name,
                // compared ignoring case. The button is hidden and the whole row shows the summary
                // instead.
                continueButon.setVisibility(View.GONE);
                cost.setVisibility(View.VISIBLE);
                result.setVisibility(View.VISIBLE);
                // The stored use time is turned into display text by CommonUtil.secToTime.
                final String time = CommonUtil.secToTime(te.getUseTime());
                cost.setText("耗时：" + time);
                // The score is shown exactly as its string form, with no rounding.
                final String sc = te.getExerciseScore() + "";
                result.setText("得分：" + sc);
                // Tapping the row repeats the time and score in a dialog that has no confirm
                // callback.
                simulation_item_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = "该试卷已经做完，耗时" + time + ",得分" + sc;
                        new ExamDialog(mSubjectSimulationGophaFragment.getContext())
                                .setContent(content)
                                .setSingleButtonTilte("确定")
                                .show();
                    }
                });
            } else {
                // Any other record status means the paper was begun but not finished, so the
                // button offers to continue.
                cost.setVisibility(View.GONE);
                result.setVisibility(View.GONE);
                // Clears a summary listener that a recycled holder may still carry.
                simulation_item_root.setOnClickListener(null);
                if ((effective_time_start <= now.getTime() && now.getTime() <= effective_time_end) || (effective_time_start == 0 && effective_time_end == 0)) {
                    continueButon.setText("继续做题");
                    continueButon.setTextColor(CommonUtil.getColor(R.color.blue));
                } else {
                    continueButon.setText("不在考试时间内");
                    continueButon.setTextColor(0xFF999999);
                }
                continueButon.setVisibility(View.VISIBLE);
                continueButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continuing skips the profile check and only compares server time with
                        // the window.
                        final long startTime = data.getEffective_time_start();
                        final long endTime = data.getEffective_time_end();
                        JsonObject object = new JsonObject();
                        object.addProperty("token", new Date().getTime() + "");
                        // Same server-time request as the start path, again with the current
                        // milliseconds as its token.
                        mNetManager.getApiData("user/getSystemDate", object, CacheMode.NO_CACHE)
                                .subscribe(new BaseSubscriber<Response<String>>() {
                                    @Override
                                    protected void onHandleSuccess(Response<String> result) {
                                        String datestr = JsonUtil.json2Bean(result.body(), new TypeToken<SystemDateBean>() {
                                        }).getData();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            Date smdate = dateFormat.parse(datestr);
                                            System.out.println("=============system：" + smdate.getTime());
                                            System.out.println("==================考试开始时间：" + startTime);
                                            System.out.println("==================考试结束时间：" + endTime);
                                            String originalText = mSubjectSimulationGophaFragment.getContext().getString(R.string.exam_disclaimer);
                                            final String replace = originalText.replace("XXXXXX", title.getText().toString());
                                            if (startTime == 0 && endTime == 0) {
                                                // Both the no-window case and the in-window case
                                                // resume through the fragment with the existing
                                                // record and the paper.
                                                mSubjectSimulationGophaFragment.toContinuePage(te, data);
                                            } else if (startTime <= smdate.getTime() && smdate.getTime() <= endTime) {
                                                mSubjectSimulationGophaFragment.toContinuePage(te, data);
                                            } else {
                                                // Outside the window only the validity-period dialog
                                                // is shown, and the saved exercise is not opened.
                                                Date startDate = new Date(startTime);
                                                Date endDate = new Date(endTime);
                                                String message = "试卷有效期为" + dateFormat.format(startDate) + "至" + dateFormat.format(endDate) + "，请在规定日期内做题！";
                                                new ExamDialog(mSubjectSimulationGophaFragment.getContext())
                                                        .setGreenTitle(mSubjectSimulationGophaFragment.getContext().getResources().getString(R.string.download_hint_title))
                                                        .setContent(message)
                                                        .setSingleButtonTilte("确定")
                                                        .setSingleButton()
                                                        .setButtonClick(new ExamDialog.ButtonClick() {
                                                            @Override
                                                            public void confirm(ExamDialog dialog) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        } catch (Exception e) {
                                            // Parse or dialog errors are printed and the tap then
                                            // has no visible effect.
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Checks the first UserInfo row in the local database. It tests fewer fields than the
     * server-side check in the start handler: identity id, name, both group ids, and group one id
     * not being "0".
     */
    public boolean isCompleteInfo() {
        List<UserInfo> userInfoList = daoSession.getUserInfoDao().loadAll();
        UserInfo userInfo = userInfoList.get(0);
        System.out.println("---------");
        System.out.println("getName:" + userInfo.getName());
        System.out.println("getIdentityId:" + userInfo.getIdentityId());
        System.out.println("getGroupOneId:" + userInfo.getGroupOneId());
        System.out.println("getGroupTwoId:" + userInfo.getGroupTwoId());
        System.out.println("getPhoto:" + userInfo.getPhoto());
        System.out.println("---------");
        return isNotNullString(userInfo.getIdentityId()) &&
                isNotNullString(userInfo.getName()) &&
                isNotNullString(userInfo.getGroupOneId()) &&
                isNotNullString(userInfo.getGroupTwoId()) &&
                !("0").equals(userInfo.getGroupOneId());
    }

    /**
     * Only null and "" count as empty, so a string of spaces such as " " passes.
     */
    public boolean isNotNullString(String content) {
        return null != content && !"".equals(content);
    }

    /**
     * Gson target for the user/getSystemDate response. The shown code reads only data, as a
     * date-time string; the other fields are kept for the rest of the response shape.
     */
    public class SystemDateBean {
        private int flag;
        private String msg;
        private String data;
        private String token;
        private int totalCount;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
