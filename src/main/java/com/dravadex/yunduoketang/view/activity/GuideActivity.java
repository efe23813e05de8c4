/*
 * Shows a swipeable row of guide images on first launch and, at the same time, runs a chain of
 * network calls that resolve the company and school, fetch a user token and then the registration
 * config, storing each result in Setting. The calls run in order: searchCompany, then searchSchool
 * (which calls modifyData), then getUserToken, then getRegisterConfig. On a business or network
 * error, private builds show a dialog that closes the activity, while other builds clear the login
 * school and go to LoginSchoolActivity. The registration config sets isShowProtocol, which decides
 * whether the agreement row appears on the last page and whether the start button needs the
 * checkbox before jump() leaves.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.BuildConfig;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.MechanismResponse;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.RegisterProtocolActivity;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.guide_pager)
    ViewPager mPager;

    @BindView(R.id.yd_ll_protocol)
    LinearLayout llProtocol;

    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.yd_tv_agree_protocol)
    TextView tvAgreeProtocol;
    @BindView(R.id.yd_tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.yd_tv_hide_protocol)
    TextView tvHideProtocol;

    @BindView(R.id.yd_cb_agreed)
    CheckBox ydCbAgreed;


    @BindView(R.id.ydFLayoutBg)
    FrameLayout ydFLayoutBg;

    // 是否展示协议
    boolean isShowProtocol = true;
    // 是否同意协议 0否1是
    private int agreedFlag = 0;

    private GuideAdapter adapter;
    // 引导图片数据
    private ArrayList<View> mDatas = new ArrayList<>();
    /**
     * Guards jump() so the next screen is started only once, even if both the start button and the
     * last image are tapped.
     */
    boolean toNextPage = false;
    private NetManager mNetManager = new NetManager(YunApplation.context);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // the annotated fields stay null until then.
        ButterKnife.bind(this);
        // 背景
        CommonUtil.setGradientDrawable(btnStart, R.color.blue);


        // 进入后马上获取公司信息备用
        searchCompany();


        // initData must fill mDatas before the adapter is built, because GuideAdapter keeps this
        // same list and reports its size as the page count.
        initData();
        adapter = new GuideAdapter(mDatas);
        mPager.setAdapter(adapter);

        // 复选框监听
        ydCbAgreed.setOnCheckedChangeListener((cb, isChecked) -> {
            // The checkbox state is copied into agreedFlag, and confirmOrNext reads that flag
            // rather than the checkbox.
            if (isChecked) {
                agreedFlag = 1;
            } else {
                agreedFlag = 0;
            }
        });


        // The agreement row's visibility is updated on every scroll callback, so a later change to
        // isShowProtocol from getRegisterConfig takes effect on the next scroll. With three images
        // the row is visible only while index is 2 and isShowProtocol is true. With no images,
        // size minus one is -1, so the row stays hidden.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
                System.out.println("=======" + index + ":" + mDatas.size());
                System.out.println("=======" + isShowProtocol);
                if (index == mDatas.size() - 1) {
                    // 最后一页判断是否需要展示同意框
                    if (isShowProtocol) {
                        llProtocol.setVisibility(View.VISIBLE);
                    } else {
                        llProtocol.setVisibility(View.INVISIBLE);
                    }

                } else {
                    llProtocol.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });


    }

    // 获取注册配置
    public void getRegisterConfig() {
        // This runs only after getUserToken has stored a token, which is read here and sent with
        // the request. NO_CACHE makes the flag follow the server's current config.
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        System.out.println("=======网络参数" + Setting.getInstance(this).getSchoolId());
        mNetManager.getApiData("user/registerConfig", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<RegisterConfigBean>(RegisterConfigBean.class) {
                    @Override
                    protected void onHandleSuccess(RegisterConfigBean data) {
                        // The row is required only when both the response and its protocol URL are
                        // non-empty; otherwise the flag becomes false and the start button and
                        // last image jump without agreement. If this call never succeeds, the flag
                        // keeps its initial true.
                        isShowProtocol = CheckUtil.isNotEmpty(data) && CheckUtil.isNotEmpty(data.getProtocolUrl());
                        System.out.println("=======网络" + data.getProtocolUrl());
                        System.out.println("=======网络" + isShowProtocol);
                    }
                });
    }

    // 跳转协议页面
    @OnClick(R.id.yd_tv_user_protocol)
    void toRegisterProtocol() {
        // The second argument selects the document: 1 here for the user agreement, and 2 in
        // toHideProtocol for the privacy policy.
        RegisterProtocolActivity.startActivity(this, 1);
    }

    // 跳转隐私页面
    @OnClick(R.id.yd_tv_hide_protocol)
    void toHideProtocol() {
        RegisterProtocolActivity.startActivity(this, 2);
    }

    // 跳转
    @OnClick(R.id.btn_start)
    void confirmOrNext() {
        // 需要展示协议但未同意用户协议
        if (agreedFlag == 0 && isShowProtocol) {
            // This blocks only when agreement is required but not given (agreedFlag 0 and
            // isShowProtocol true). When isShowProtocol is false, the checkbox is ignored.
            ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
            return;
        }
        jump();
    }

    @Override
    protected void initThemeMode() {
        // Light status bar text, a translucent status bar colour and a hidden navigation bar give
        // the guide a full-screen look.
        mImmersionBar.reset().statusBarDarkFont(false).statusBarColor(R.color.transparent15).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the last image gets a click listener, and it jumps only when no agreement is required;
     * when the protocol is shown, the user has to go through the start button and its checkbox
     * check.
     */
    private void initData() {
        // getImageDatas appends to mDatas and returns that same list, so this assignment leaves
        // the field pointing at the list it already held.
        mDatas = getImageDatas();
        if (CheckUtil.isNotEmpty(mDatas)) {
            mDatas.get(mDatas.size() - 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isShowProtocol) {
                        jump();
                    }
                }
            });
        }
    }


    private ArrayList<View> getImageDatas() {
        ImageView view;
        // One ImageView is made for each drawable id in the build's ICONS_GUIDE array, and Glide
        // loads each one with centre-crop, so the page count equals the array length.
        for (int bg : BuildConfig.ICONS_GUIDE) {
            view = new ImageView(this);
            GlideApp.with(this).load(bg).centerCrop().into(view);
            mDatas.add(view);
        }
        return mDatas;
    }

    private void jump() {
        if (toNextPage) {
            return;
        }
        toNextPage = true;

        Intent intent = null;
        // ShowActivity is chosen for private builds or when a company id other than -1 is stored,
        // as modifyData does after searchSchool succeeds; otherwise the user goes to
        // ChoseLoginActivity.
        if (Common.IS_PRIVATE || Setting.getInstance(this).getCompanyId() != -1) {
            intent = new Intent(this, ShowActivity.class);
        } else {
            intent = new Intent(this, ChoseLoginActivity.class);
        }
        startActivity(intent);
        // Only this path marks the first launch; the error paths that finish the activity do not
        // call setFirst.
        Setting.getInstance(this).setFirst();
        finish();
    }


    /**
     * The pre-built ImageViews are used directly as page objects, so isViewFromObject compares by
     * identity and pages are added to or removed from the container rather than inflated.
     */
    private class GuideAdapter extends PagerAdapter {
        //存放View的数据集合
        private ArrayList<View> images;

        //适配器构造器
        public GuideAdapter(ArrayList<View> images) {
            this.images = images;
        }

        //适配器要展示的View的个数
        @Override
        public int getCount() {
            return images.size();
        }

        //测试页卡视图与适配器返回对象的关联性的
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        //将对应索引处的View移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        //将对应索引的View取出加入到容器中
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }
    }


    //------------ 进入后获取公司信息------------
    void searchCompany() {
        // The company is looked up by the fixed ids in Common. On success its domain is stored as
        // the school URL before searchSchool starts the next request.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("companyId", String.valueOf(Common.PRIVATE_COMPANY_ID));
        paramsMap.put("schoolId", String.valueOf(Common.PRIVATE_SCHOOL_ID));
        mNetManager.getMethodApiData("company/getCurrtCompanyById", paramsMap).
                subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        //网络数据以String形式返回
                        MechanismResponse mechanismResponse = JsonUtil.json2Bean(result.body(), new TypeToken<MechanismResponse>() {
                        });
                        // Flag 0 means success. Any other flag carries a message that ends this
                        // screen, through the dialog in private builds or a return to school login
                        // otherwise.
                        if (mechanismResponse.getFlag() == 0) {
                            String domain = mechanismResponse.getData().getCompany().getDomain();
                            Setting.getInstance(getContext()).setSchoolUrl(domain);
                            searchSchool();
                        } else {
                            if (Common.IS_PRIVATE) {
                                setHintToDialog(mechanismResponse.getMsg());
                            } else {
                                errorAndBackPrePage(mechanismResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        // Unlike the later steps, a network failure here always shows the dialog,
                        // in private and other builds alike.
                        setHintToDialog(mCtx.getResources().getString(R.string.network_error));
                    }
                });
    }


    //------------ 获取学校对应的公司信息------------
    void searchSchool() {
        // A positive fixed school id overrides the stored one; a value of zero or less keeps
        // whatever is stored.
        if (Common.PRIVATE_SCHOOL_ID > 0) {
            Setting.getInstance(this).setSchoolId(Common.PRIVATE_SCHOOL_ID);
        }
        JsonObject jsonObject = BasicBean.newInstance(this);

        // The school suffix is sent only when a non-empty one is stored.
        String schoolSuffix = Setting.getInstance(this).getSchoolSuffix();
        if (CheckUtil.isNotEmpty(schoolSuffix)) {
            jsonObject.addProperty("schoolSuffix", schoolSuffix);
        }
        mNetManager.getApiData("company/getCurrtCompany", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        //网络数据以String形式返回
                        MechanismResponse mechanismResponse = JsonUtil.json2Bean(result.body(), new TypeToken<MechanismResponse>() {
                        });
                        if (mechanismResponse.getFlag() == 0) {
                            // modifyData must store the company id before getUserToken runs,
                            // because that request reads it from Setting.
                            modifyData(mechanismResponse);
                            getUserToken();
                        } else {
                            if (Common.IS_PRIVATE) {
                                setHintToDialog(mechanismResponse.getMsg());
                            } else {
                                errorAndBackPrePage(mechanismResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        if (Common.IS_PRIVATE) {
                            setHintToDialog(mCtx.getResources().getString(R.string.network_error));
                        } else {
                            errorAndBackPrePage("数据错误");
                        }
                    }
                });
    }

    //------------ 获取token------------
    private void getUserToken() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("companyId", Setting.getInstance(this).getCompanyId());
        // 判断用户是否登录
        if (Setting.getInstance(mCtx).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(mCtx).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(mCtx).getTokenSign())) {
                jsonObject.addProperty("sign", Setting.getInstance(mCtx).getTokenSign());
            }
        }
        mNetManager.getApiDataFirstNet("company/getUserToken", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        //网络数据以String形式返回
                        YunduoApiResult<String> yunduoApiResult = JsonUtil.json2Bean(result.body(), new TypeToken<YunduoApiResult<String>>() {
                        });
                        if (yunduoApiResult.getFlag() == 0) {
                            // The token is saved before getRegisterConfig runs, because that
                            // method reads it back from Setting.
                            Setting.getInstance(GuideActivity.this).setToken(yunduoApiResult.getData());
                            getRegisterConfig();
                        } else if (yunduoApiResult.getFlag() == 18) {
                            // Flag 18 shows the message, stops downloads and the DRM server,
                            // clears the stored user info and retries getUserToken. The retry
                            // rebuilds its request from the cleared settings.
                            noticeError(yunduoApiResult.getMsg());

                            // Each cleanup step has its own try, so an exception in one does not
                            // skip the other or the retry.
                            try {
                                // 尝试停止所有下载
                                YunduoDownloadService.getInstance();
                                YunduoDownloadService.stopAllDownLoadVideo();
                            } catch (Exception e) {
                            }

                            try {
                                ((YunApplation) getApplication()).stopDRMServer();
                            } catch (Exception e) {
                            }

                            // 清除用户信息后重新获取token
                            Setting.getInstance(mCtx).clearUserInfo();
                            getUserToken();
                        } else {
                            if (Common.IS_PRIVATE) {
                                setHintToDialog(yunduoApiResult.getMsg());
                            } else {
                                errorAndBackPrePage(yunduoApiResult.getMsg());
                            }

                        }
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        if (Common.IS_PRIVATE) {
                            setHintToDialog(mCtx.getResources().getString(R.string.network_error));
                        } else {
                            errorAndBackPrePage("数据错误");
                        }
                    }
                });
    }

    /**
     * School id precedence is a positive fixed id first, then the response's schoolId if it is
     * non-zero, else the default school's id. For example, a fixed id of 0, a response schoolId of
     * 0 and a default school id of 7 store 7.
     */
    private void modifyData(MechanismResponse mechanismResponse) {
        Setting.getInstance(this).setCompanyId(mechanismResponse.getData().getCompany().getId());
        Setting.getInstance(this).setTikuMode(mechanismResponse.getData().getCompany().getTikuMode());

        if (Common.PRIVATE_SCHOOL_ID > 0) {
            Setting.getInstance(this).setSchoolId(Common.PRIVATE_SCHOOL_ID);
        } else if (mechanismResponse.getData().getSchoolId() != 0) {
            Setting.getInstance(this).setSchoolId(mechanismResponse.getData().getSchoolId());
        } else {
            Setting.getInstance(this).setSchoolId(mechanismResponse.getData().getDefaultSchool().getId().intValue());
        }
    }


    //-----------------提示Dialog-----------------
    ExamDialog mExamDialog;

    private void setHintToDialog(String hint) {
        // Returns early while the activity is finishing, so a late network callback does not open
        // a dialog on a closing window.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused. Each call replaces its text and its confirm handler, which
        // dismisses the dialog and closes the activity.
        if (mExamDialog == null) {
            mExamDialog = new ExamDialog(this);
        }
        mExamDialog.setContent(hint)
                .setButtonClick(new ExamDialog.ButtonClick() {
                    @Override
                    public void confirm(ExamDialog self) {
                        self.dismiss();
                        GuideActivity.this.finish();
                    }
                });
        mExamDialog.show();
    }

    //-----------------提示Activity-----------------
    private void errorAndBackPrePage(String msg) {
        // The stored login school is cleared before LoginSchoolActivity opens, and finishing
        // removes the guide from the back stack.
        noticeError(msg);
        Setting.getInstance(this).clearLoginSchool();
        Intent intent = new Intent(GuideActivity.this, LoginSchoolActivity.class);
        startActivity(intent);
        finish();
    }

}
