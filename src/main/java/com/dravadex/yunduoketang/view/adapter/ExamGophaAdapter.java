/*
 * Fills RecyclerView rows with exam papers and decides for each row whether the user may start a
 * paper, continue it or only review its result. setDatas supplies the papers, a map from paper
 * remote id to the user's exercise record, and a database list matched to papers by position; each
 * bind reads all three. A row with no record offers to start: a tap fetches the current user's
 * profile, and only if it is complete does it ask the server for its time, check the paper's
 * window against it and show the disclaimer before the activity creates the exam. An unfinished
 * record goes through the same server-time window check but skips the profile check and the
 * disclaimer; a finished record shows time used and score. The activity's subject and category ids
 * are written just before it is asked to create or continue an exam.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dravadex.yunduoketang.view.activity.ExamGophaActivity;
import com.dravadex.yunduoketang.view.activity.UserInfoReplenishActivity;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDisclaimerDialog;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

//模拟考试试卷适配器
public class ExamGophaAdapter extends RecyclerView.Adapter<ExamGophaAdapter.SimulationHolder> {

    /**
     * Used only by isCompleteInfo, which reads the locally stored user rows.
     */
    private DaoSession daoSession;
    private ExamGophaActivity mExamGophaActivity;
    /**
     * Built once per adapter and shared by every row's click handlers for the profile and
     * server-time requests.
     */
    private NetManager mNetManager;
    //试卷ID对应的用户做题记录
    Map<Integer, TikuUserExerciseNet> userExercisMap;
    /**
     * Entry i is passed to the activity together with mData entry i. Both lists must therefore be
     * in the same order, with at least as many databases as papers.
     */
    private List<SQLiteDatabase> dbs = new ArrayList<>();

    /**
     * The DAO session comes from the application object, and NetManager is built with the
     * application context rather than the activity.
     */
    public ExamGophaAdapter(ExamGophaActivity context) {
        this.mExamGophaActivity = context;
        daoSession = YunApplation.getYunApplation().getMDaoSession();
        mNetManager = new NetManager(YunApplation.context);
    }

    /**
     * setDatas clears and refills this same list instead of replacing it, so the adapter always
     * owns its own copy of the paper list.
     */
    private ArrayList<TikuPaper> mData = new ArrayList<TikuPaper>();

    @NonNull
    @Override
    public SimulationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets RecyclerView attach the inflated row itself while the parent still
        // supplies the layout params.
        return new SimulationHolder(mExamGophaActivity.getLayoutInflater().inflate(R.layout.item_simulation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimulationHolder simulationHolder, int i) {
        // Each row gets its paper and the database at the same position. The exercise map is read
        // inside setData.
        simulationHolder.setData(mData.get(i), dbs.get(i));
    }

    /**
     * Replaces papers, records and databases in one call. A null or empty list leaves that list
     * empty, and the map is kept as the same object the caller passed.
     */
    public void setDatas(List<TikuPaper> data, Map<Integer, TikuUserExerciseNet> userExercisMap, List<SQLiteDatabase> dbs) {
        this.userExercisMap = userExercisMap;
        mData.clear();
        if (CheckUtil.isNotEmpty(data)) {
            mData.addAll(data);
        }
        this.dbs.clear();
        if (CheckUtil.isNotEmpty(dbs)) {
            this.dbs.addAll(dbs);
        }
        // Redraws every row, because the whole data set may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count follows the papers only. Until setDatas runs it is zero, so no bind can
        // reach the still-null map.
        return mData.size();
    }

    /**
     * Holders are reused across papers, so each branch of setData sets the visibility of cost,
     * result and the button and sets or clears the root listener. Otherwise state from a
     * previously bound paper would show through.
     */
    public class SimulationHolder extends RecyclerView.ViewHolder {
        public SimulationHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class. It must run before
            // setData touches any of them.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.simulation_item_name)
        TextView title;

        @BindView(R.id.simulation_item_time)
        TextView time;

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

        @BindView(R.id.simulation_item_exam_time)
        TextView simulation_item_exam_time;


        /**
         * Shows the paper's name, duration, total score and optional time window. It then picks
         * one of three branches from the user's record: no record means start, status FINISH means
         * review, and anything else means continue.
         */
        private void setData(final TikuPaper paper, final SQLiteDatabase db) {
            final int remoteId = paper.getRemote_id();
            String paperName = paper.getPaper_name();

            title.setText(paperName);
            time.setText("时间：" + paper.getExam_time() + "分钟");
            // intValue drops any fraction, so a total of 100.0 shows as 100.
            total.setText("总分：" + paper.getTotal_score().intValue());
            //定义时间显示格式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

            final long effective_time_start = paper.getEffective_time_start();
            final long effective_time_end = paper.getEffective_time_end();
            // A start and end of both 0 marks a paper with no time window. Example: start 0 and
            // end 0 hides the exam-time line, while any non-zero pair shows both ends in the
            // month-day hour:minute format, with no year.
            if (effective_time_start == 0 && effective_time_end == 0) {
                simulation_item_exam_time.setVisibility(View.GONE);
            } else {
                simulation_item_exam_time.setVisibility(View.VISIBLE);
                Date starttime = new Date(effective_time_start);
                Date endtime = new Date(effective_time_end);
                simulation_item_exam_time.setText("考试时间：" + simpleDateFormat.format(starttime) + "至" + simpleDateFormat.format(endtime));
            }

            // This device time only picks the button label. The click handlers check the window
            // again against the time returned by user/getSystemDate.
            Date nowdate = new Date();

            // remoteId is autoboxed as the Integer key.
            TikuUserExerciseNet net = userExercisMap.get(remoteId);

            // 没有做过的试卷，显示开始做题，用户没有开始做
            if (CheckUtil.isEmpty(net)) {
                cost.setVisibility(View.GONE);
                result.setVisibility(View.GONE);

                // Both bounds are inclusive. Example: with start 1000 and end 2000, a now of 1500
                // or 2000 gives the start label and 2500 gives the out-of-time label, while 0 and
                // 0 always gives the start label. The listener below is set in either case, so the
                // button stays clickable.
                if ((effective_time_start <= nowdate.getTime() && nowdate.getTime() <= effective_time_end) || (effective_time_start == 0 && effective_time_end == 0)) {
                    continueButon.setText("开始做题");
                    continueButon.setTextColor(CommonUtil.getColor(R.color.blue));
                } else {
                    continueButon.setText("不在考试时间内");
                    continueButon.setTextColor(0xFF999999);
                }
                continueButon.setVisibility(View.VISIBLE);
                // Clears any review listener left from a finished paper previously bound to this
                // holder.
                simulation_item_root.setOnClickListener(null);

                //点击开始做题
                continueButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("验证用户信息是否补全");

                        // The window, id and name are read from the paper at tap time and captured
                        // for the nested callbacks.
                        final long startTime = paper.getEffective_time_start();
                        final long endTime = paper.getEffective_time_end();

                        final int finalRemoteId = paper.getRemote_id();
                        final String finalPaperName = paper.getPaper_name();

                        //获取用户信息
                        JsonObject params = BasicBean.newInstance(mExamGophaActivity.getContext());
                        // The profile request carries the base fields from BasicBean plus the
                        // stored token and user id.
                        params.addProperty("token", Setting.getInstance(mExamGophaActivity.getContext()).getToken());
                        params.addProperty("userId", Setting.getInstance(mExamGophaActivity.getContext()).getUserId());
                        // NO_CACHE makes the profile come from the server on every tap rather than
                        // from OkGo's cache.
                        mNetManager.getApiData("user/getCurrentUser", params, CacheMode.NO_CACHE)
                                .subscribe(new BaseSubscriber<Response<String>>() {
                                    @Override
                                    protected void onHandleSuccess(Response<String> stringResponse) {
                                        YunduoApiResult<UserInfoBean> jsonData = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                                        });

                                        // Only flag 0 continues. Any other flag ends the tap with
                                        // no dialog and no navigation.
                                        if (jsonData.getFlag() == 0) {

                                            System.out.println("---------");
                                            System.out.println("getName:" + jsonData.getData().getName());
                                            System.out.println("getIdentityId:" + jsonData.getData().getIdentityId());
                                            System.out.println("getGroupOneId:" + jsonData.getData().getGroupOneId());
                                            System.out.println("getGroupTwoId:" + jsonData.getData().getGroupId());
                                            System.out.println("getPhoto:" + jsonData.getData().getRemark());
                                            System.out.println("---------");

                                            // The profile counts as complete only when major,
                                            // education code, identity id, name, first group id,
                                            // second group id and remark are all non-empty,
                                            // employment years is present and above 0, and the
                                            // first group id is not "0". The second group id is
                                            // joined with "" first so the string test applies to
                                            // its text form.
                                            if (isNotNullString(jsonData.getData().getMajor()) && isNotNullString(jsonData.getData().getEducationCode()) && CheckUtil.isNotEmpty(jsonData.getData().getEmploymentYears()) && jsonData.getData().getEmploymentYears() > 0 && isNotNullString(jsonData.getData().getIdentityId()) && isNotNullString(jsonData.getData().getName()) && isNotNullString(jsonData.getData().getGroupOneId()) && isNotNullString(jsonData.getData().getGroupId() + "") && isNotNullString(jsonData.getData().getRemark()) && !"0".equals(jsonData.getData().getGroupOneId())) {
                                                System.out.println("信息全");

                                                JsonObject params = new JsonObject();
                                                // The token sent here is the current time in
                                                // milliseconds as text, not the stored user token.
                                                String tokenString = new Date().getTime() + "";
                                                params.addProperty("token", tokenString);

                                                // Server time is fetched only after the profile
                                                // passes, so the window check never uses the device
                                                // clock.
                                                mNetManager.getApiData("user/getSystemDate", params, CacheMode.NO_CACHE)
                                                        .subscribe(new BaseSubscriber<Response<String>>() {
                                                            @Override
                                                            protected void onHandleSuccess(Response<String> stringResponse) {
                                                                SystemDateBean systemDateBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SystemDateBean>() {
                                                                });
                                                                String datasString = systemDateBean.getData();

                                                                // The server's data string must match this pattern.
                                                                // Otherwise parse throws and the catch below prints
                                                                // the trace without showing any dialog.
                                                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                try {
                                                                    Date data = df.parse(datasString);
                                                                    System.out.println("=============system：" + (data.getTime()));
                                                                    System.out.println("==================考试开始时间：" + startTime);
                                                                    System.out.println("==================考试结束时间：" + endTime);
                                                                    System.out.println("==================mSubjectId：" + paper.getTku_subject_id());
                                                                    System.out.println("==================mTikuId：" + paper.getTiku_category_id());

                                                                    // The placeholder "XXXXXX" in the disclaimer text is
                                                                    // replaced by the name of the paper tapped.
                                                                    String mExamDisclaimer = mExamGophaActivity.getContext().getString(R.string.exam_disclaimer).replace("XXXXXX", finalPaperName);
                                                                    // A paper without a window skips the time comparison
                                                                    // and goes straight to the disclaimer.
                                                                    if (startTime == 0 && endTime == 0) {
                                                                        new ExamDisclaimerDialog(mExamGophaActivity.getContext())
                                                                                .setGreenTitle("诚信考试承诺")
                                                                                .setContent(Html.fromHtml(mExamDisclaimer))
                                                                                .setSingleButtonTilte("我已认真阅读")
                                                                                .setButtonClick(new ExamDisclaimerDialog.ButtonClick() {
                                                                                    @Override
                                                                                    public void confirm(ExamDisclaimerDialog dialog) {
                                                                                        dialog.dismiss();
                                                                                        // The activity's subject and category ids are set to
                                                                                        // this paper's values before createBatchTopic. They
                                                                                        // are written only after the user confirms, so
                                                                                        // dismissing the dialog any other way leaves them
                                                                                        // unchanged.
                                                                                        mExamGophaActivity.mSubjectId = paper.getTku_subject_id();
                                                                                        mExamGophaActivity.mTikuId = paper.getTiku_category_id();
                                                                                        mExamGophaActivity.createBatchTopic(paper, db);
                                                                                    }
                                                                                })
                                                                                .show();
                                                                        return;
                                                                    }

                                                                    // Same inclusive window test as the label, but
                                                                    // against the parsed server time. Example: start
                                                                    // 1000, end 2000 and server time 2000 still shows
                                                                    // the disclaimer.
                                                                    if (startTime <= data.getTime() && data.getTime() <= endTime) {
                                                                        new ExamDisclaimerDialog(mExamGophaActivity.getContext())
                                                                                .setGreenTitle("诚信考试承诺")
                                                                                .setContent(Html.fromHtml(mExamDisclaimer))
                                                                                .setSingleButtonTilte("我已认真阅读")
                                                                                .setButtonClick(new ExamDisclaimerDialog.ButtonClick() {
                                                                                    @Override
                                                                                    public void confirm(ExamDisclaimerDialog dialog) {
                                                                                        dialog.dismiss();
                                                                                        mExamGophaActivity.mSubjectId = paper.getTku_subject_id();
                                                                                        mExamGophaActivity.mTikuId = paper.getTiku_category_id();
                                                                                        mExamGophaActivity.createBatchTopic(paper, db);
                                                                                    }
                                                                                })
                                                                                .show();
                                                                        return;
                                                                    } else {
                                                                        // Unlike the row label, the out-of-window message
                                                                        // formats both ends with the year and seconds, using
                                                                        // the same pattern as the server time.
                                                                        Date starttime = new Date(startTime);
                                                                        Date endtime = new Date(endTime);

                                                                        String message = "试卷有效期为" + df.format(starttime) + "至" + df.format(endtime) + "，请在规定日期内做题！";
                                                                        // This dialog only explains the window. Its single
                                                                        // button just dismisses it, so no exam is created.
                                                                        new ExamDialog(mExamGophaActivity.getContext())
                                                                                .setGreenTitle(mExamGophaActivity.getContext().getResources().getString(R.string.download_hint_title))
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
                                                                        return;
                                                                    }

                                                                } catch (Exception e) {
                                                                    // Any failure in parsing or building the dialogs
                                                                    // lands here and only prints the trace, so the tap
                                                                    // shows nothing to the user.
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // If the profile is incomplete, the user is sent to
                                                // the profile screen instead of the exam. The paper
                                                // id, name and window go along as extras, and
                                                // request code 6 reaches the activity's result
                                                // callback.
                                                System.out.println("打开信息补全页面:" + mExamGophaActivity.getClass());
                                                //打开信息补全页面
                                                Intent intent = new Intent(mExamGophaActivity, UserInfoReplenishActivity.class);
                                                intent.putExtra("type", "考试");
                                                intent.putExtra("remoteId", finalRemoteId);
                                                intent.putExtra("paperName", finalPaperName);
                                                intent.putExtra("effective_time_start", startTime);
                                                intent.putExtra("effective_time_end", endTime);
                                                //请求码
                                                mExamGophaActivity.startActivityForResult(intent, 6);
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
            // 用户做过的试卷，当前已经标识做完
            else if (ExerciseStatusEnum.EXERCISE_STATUS_FINISH.name().equalsIgnoreCase(net.getStatus())) {
                // A finished paper hides the button and shows time used and score instead, and the
                // whole row becomes the tap target.
                continueButon.setVisibility(View.GONE);
                cost.setVisibility(View.VISIBLE);
                result.setVisibility(View.VISIBLE);
                // useTime is turned into text by secToTime. Both texts are captured so the review
                // dialog repeats exactly what the row shows.
                final String costTime = CommonUtil.secToTime(net.getUseTime());
                cost.setText("耗时：" + costTime);
                final String score = net.getExerciseScore() + "";
                result.setText("得分：" + score);
                // Tapping a finished row only shows a summary dialog with one button; the dialog
                // is given no click handler.
                simulation_item_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = "该试卷已经做完，耗时" + costTime + ",得分" + score;
                        new ExamDialog(mExamGophaActivity.getContext())
                                .setContent(message)
                                .setSingleButtonTilte("确定")
                                .show();
                    }
                });

            }
            // 用户做过的试卷，还没有通过试卷，显示继续做题
            else {
                cost.setVisibility(View.GONE);
                result.setVisibility(View.GONE);
                // Clears a review listener left from a finished paper, so only the button reacts
                // here.
                simulation_item_root.setOnClickListener(null);

                // Same inclusive window rule as the start branch; only the label text differs.
                if ((effective_time_start <= nowdate.getTime() && nowdate.getTime() <= effective_time_end) || (effective_time_start == 0 && effective_time_end == 0)) {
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

                        final long startTime = paper.getEffective_time_start();
                        final long endTime = paper.getEffective_time_end();

                        // Continuing skips the profile check and goes straight to server time. It
                        // sends the same millisecond-timestamp token as the start path.
                        JsonObject params = new JsonObject();


                        String tokenString = new Date().getTime() + "";
                        params.addProperty("token", tokenString);

                        mNetManager.getApiData("user/getSystemDate", params, CacheMode.NO_CACHE)
                                .subscribe(new BaseSubscriber<Response<String>>() {
                                    @Override
                                    protected void onHandleSuccess(Response<String> stringResponse) {


                                        SystemDateBean systemDateBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SystemDateBean>() {
                                        });
                                        String datasString = systemDateBean.getData();


                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            // A server time that does not match the pattern throws
                                            // here, and the catch below only prints the trace.
                                            Date data = df.parse(datasString);
                                            System.out.println("=============system：" + (data.getTime()));
                                            System.out.println("==================考试开始时间：" + startTime);
                                            System.out.println("==================考试结束时间：" + endTime);
                                            System.out.println("==================mSubjectId：" + paper.getTku_subject_id());
                                            System.out.println("==================mTikuId：" + paper.getTiku_category_id());

                                            String mExamDisclaimer = mExamGophaActivity.getContext().getString(R.string.exam_disclaimer).replace("XXXXXX", title.getText().toString());

                                            // A paper without a window continues at once, with no
                                            // disclaimer. The ids are set before toContinuePage so
                                            // the activity works with this paper's subject and
                                            // category.
                                            if (startTime == 0 && endTime == 0) {
                                                mExamGophaActivity.mSubjectId = paper.getTku_subject_id();
                                                mExamGophaActivity.mTikuId = paper.getTiku_category_id();
                                                // Passes the record read when the row was bound,
                                                // together with the paper and its matching database.
                                                mExamGophaActivity.toContinuePage(net, paper, db);
                                                return;
                                            }

                                            // Inclusive comparison against server time. Example:
                                            // start 1000, end 2000 and server time 999 falls to
                                            // the expiry dialog below.
                                            if (startTime <= data.getTime() && data.getTime() <= endTime) {
                                                mExamGophaActivity.mSubjectId = paper.getTku_subject_id();
                                                mExamGophaActivity.mTikuId = paper.getTiku_category_id();
                                                mExamGophaActivity.toContinuePage(net, paper, db);
                                                return;
                                            } else {
                                                Date starttime = new Date(startTime);
                                                Date endtime = new Date(endTime);

                                                // The same expiry message and dismiss-only dialog as
                                                // the start path, so an expired paper cannot be
                                                // continued from this row.
                                                String message = "试卷有效期为" + df.format(starttime) + "至" + df.format(endtime) + "，请在规定日期内做题！";
                                                new ExamDialog(mExamGophaActivity.getContext())
                                                        .setGreenTitle(mExamGophaActivity.getContext().getResources().getString(R.string.download_hint_title))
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
                                                return;
                                            }

                                        } catch (Exception e) {
                                            // Any failure in this callback is only printed, and
                                            // the user sees nothing.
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
     * Shape of the user/getSystemDate response, filled by JsonUtil.json2Bean. Only data is read in
     * this adapter, as server time text in the yyyy-MM-dd HH:mm:ss pattern.
     */
    public class SystemDateBean {
        private int flag;
        private String msg;
        private String data;
        private String token;
        private int totalCount;

        public int getFlag() {
            return this.flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getMsg() {
            return this.msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getData() {
            return this.data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getToken() {
            return this.token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getTotalCount() {
            return this.totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Checks the first locally stored user row for identity id, name and both group ids, and
     * rejects a first group id of "0". It reads only four fields, fewer than the server-side test
     * in the start path. It requires at least one stored row, because get(0) throws on an empty
     * list.
     */
    public boolean isCompleteInfo() {
        List<UserInfo> list = daoSession.getUserInfoDao().loadAll();
        UserInfo mUserInfo = list.get(0);
        System.out.println("---------");
        System.out.println("getName:" + mUserInfo.getName());
        System.out.println("getIdentityId:" + mUserInfo.getIdentityId());
        System.out.println("getGroupOneId:" + mUserInfo.getGroupOneId());
        System.out.println("getGroupTwoId:" + mUserInfo.getGroupTwoId());
        System.out.println("getPhoto:" + mUserInfo.getPhoto());
        System.out.println("---------");

        // Returns true only when all five conditions hold. Example: a group one id of "0" returns
        // false even if every other field is filled.
        if (isNotNullString(mUserInfo.getIdentityId()) && isNotNullString(mUserInfo.getName()) && isNotNullString(mUserInfo.getGroupOneId()) && isNotNullString(mUserInfo.getGroupTwoId()) && !"0".equals(mUserInfo.getGroupOneId())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断String类型的值是否为空值
     */
    public boolean isNotNullString(String data) {
        // Only null and "" count as empty here. A string of spaces such as " " returns true.
        if (data != null && !"".equals(data)) {
            return true;
        }
        return false;
    }
}
