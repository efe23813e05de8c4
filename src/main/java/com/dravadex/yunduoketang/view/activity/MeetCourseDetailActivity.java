/*
 * Shows a face-to-face course detail screen made of three parts: a header that holds either the
 * course cover image or a player fragment, a tab pager of course content, and a bottom bar.
 * initView creates the presenter. Each onResume can then ask it for online data, and the presenter
 * calls back into setCourseDetail and initData, which fill the bottom bar, the live-reminder strip
 * and the tabs. Lecture clicks go through the presenter back into play, which picks a player
 * fragment by file type and storage type. EventBus handlers set isRefreshData so that the next
 * onResume reloads. A lazily built TakePhoto helper captures and crops a photo, and its bitmap is
 * handed to presenter.faceImageCom.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baijiayun.BJYPlayerSDK;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.MyTakePhotoImplQZ;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.PaySuccessEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;
import com.dravadex.yunduoketang.view.event.TryTopicEvent;
import com.dravadex.yunduoketang.view.fragment.ScrollBaseFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoBjyFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoCCNewFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoPolyvFragment;
import com.dravadex.yunduoketang.view.fragment.video.VideoWebFragment;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottomView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.PermissionManager.TPermissionType;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 面对面课程详情
 */
public class MeetCourseDetailActivity extends MeetCourseDetailBaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Stays null until setCourseDetail stores the presenter's result. The toolbar-right click, the
     * pay-success handler and play all read it after that point.
     */
    public CourseBean mCourseDetail;
    /**
     * Taken from the "COURSE_PKG_ID" intent extra, or 0 when the extra is absent.
     */
    public int coursePkgId;
    /**
     * Built in initView from the injected managers. onDestroy dismisses its mDialog.
     */
    MeetDetailPresenter presenter;
    @Inject
    NetManager mNetManager;
    /**
     * Supplied by initData. Until then getCurrentFragment finds no adapter and returns null.
     */
    BasePagerAdapter pagerAdapter;//课程详情
    @Inject
    DaoSession mDaoSession;
    /**
     * Assigned only on the path where initLiveInfo shows the live hint. toLivePage does nothing
     * while it is empty.
     */
    LiveFace currentLiveFace;
    /**
     * The constants below label the player kind chosen in play or toPlayMp3. WEB covers both the
     * web-domain fragment and MP3 playback.
     */
    private static final int PLAY_TYPE_DEFAULT = -1;
    private static final int CC = 0;
    private static final int WEB = 2;
    private static final int BLVS = 3;
    private static final int BJY = 4;
    /**
     * Starts at -1 and keeps that value until play or toPlayMp3 picks a player kind.
     */
    private int playingType = PLAY_TYPE_DEFAULT;
    /**
     * Taken from the "COURSE_ID" intent extra, or 0 when the extra is absent.
     */
    public long classTypeId;//课程ID
    @BindView(R.id.header)
    FrameLayout header;
    /**
     * Starts as the voide_height dimension in pixels. setCourseDetail replaces it with a height
     * derived from the cover, and returning to portrait restores the header to this value.
     */
    int voide_height;
    /**
     * The tab strip gets this height only when initData has two or more titles; otherwise the
     * strip is collapsed to 0.
     */
    int meet_tab_height;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar_right)
    Button mMenu;
    @BindView(R.id.tabs)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Holds the player fragment placed in detail_show_view. play removes it first, and prepareTest
     * removes and commits. The listeners in initView declare locals with the same name, and those
     * locals hold the pager page, not this field.
     */
    Fragment currentFragment = null;
    /**
     * The lecture currently marked as playing. While it is set, initLiveInfo hides the live hint,
     * and play clears its flag when a different lecture instance is chosen.
     */
    private YunduoLecture mPlayingBean;
    @BindView(R.id.detail_show_view)
    FrameLayout mShowLayout;
    @BindView(R.id.detail_show_image)
    ImageView mShow;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.li_live_hint)
    View li_live_hint;//直播提示
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.scrollable_layout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.meetbottomview)
    MeetCourseDetailBottomView meetbottomview;
    @BindView(R.id.tool_bar_double_layout)
    FrameLayout toolBar;

    /**
     * 是否可继续观看
     */
    public boolean isSeektoValid = false;


    /**
     * Returns the DAO session that the inject call in createComponent fills.
     */
    @Override
    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    @Override
    public NetManager getMNetManager() {
        return mNetManager;
    }

    @Override
    public MeetDetailPresenter getPresenter() {
        return presenter;
    }


    /**
     * Starts true and is inverted by each call to changeOnlyShowOneItem.
     */
    boolean onlyShowOneItem = true;

    @Override
    public boolean isOnlyShowOneItem() {
        return onlyShowOneItem;
    }

    @Override
    public void changeOnlyShowOneItem() {
        // 把值反转 例如 true 变成 false
        // false 变成 true
        onlyShowOneItem = !onlyShowOneItem;


    }

    @Override
    public CourseBean getmCourseDetail() {
        return mCourseDetail;
    }

    @Override
    public ScrollableLayout getScrollableLayout() {
        return scrollableLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for this window's whole lifetime, including during video
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_meet_course_detail);
        // Binding must come before initView, because initView uses the bound views (mBack, mMenu,
        // scrollableLayout and others) straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // In portrait the tabs, pager, bottom bar and toolbar come back, and the header returns to
        // voide_height. In landscape those views are GONE and the header is MATCH_PARENT, so the
        // player fills the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            meetbottomview.setVisibility(View.VISIBLE);
            slidingtablayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            header.getLayoutParams().height = voide_height;
            toolBar.setVisibility(View.VISIBLE);
            scrollableLayout.setSelfUpdateScroll(false);
            // The base class's initThemeMode runs again half a second after the portrait layout is
            // restored, not at once.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            initThemeMode();
                        }
                    },
                    500);

        } else {
            meetbottomview.setVisibility(View.GONE);
            slidingtablayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            header.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            toolBar.setVisibility(View.GONE);
            scrollableLayout.setSelfUpdateScroll(true);
        }
        // The superclass is notified only after the views have been adjusted for the new
        // orientation.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 是否为竖屏
     *
     * @return true 竖屏
     */
    private boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait. The value
        // is read from the application context's configuration.
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }


    private void initView() {
        // Paired with the unregister in onDestroy. The @Subscribe handlers below only fire while
        // this registration is active.
        EventBus.getDefault().register(this);
        // 进入页面之前，把总课时数先清掉
        getMDaoSession().getTeacherHourBeanDao().deleteAll();
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        voide_height = (int) getResources().getDimension(R.dimen.voide_height);
        meet_tab_height = (int) getResources().getDimension(R.dimen.meet_tab_height);
        Intent intent = getIntent();
        classTypeId = intent.getLongExtra("COURSE_ID", 0L);
        coursePkgId = intent.getIntExtra("COURSE_PKG_ID", 0);
            presenter = new MeetDetailPresenter(mNetManager, mDaoSession, this);
            // Setting isRefreshData here makes the first onResume call getOnlineData exactly once.
            isRefreshData = true;

        Drawable drawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(
                CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables does not measure the drawable, so bounds must be set first or the
        // icon draws with zero size. The same holds for drawableRight below.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawableRight = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.download_icon),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));

        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);

        mMenu.setCompoundDrawables(null, null, drawableRight, null);
        // The download/buy button stays hidden until initYunduoDownLoadView decides from the
        // presenter.
        mMenu.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMenu.getLayoutParams();
        // Margins are raw pixels, so 26 is not scaled by screen density.
        params.setMargins(0, 0, 26, 0);
        title.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        // The bottom view gets the same network manager, DAO session and activity that the
        // presenter uses.
        meetbottomview.setmNetManager(mNetManager);
        meetbottomview.setmDaoSession(mDaoSession);
        meetbottomview.setActivity(this);
        scrollableLayout.setDraggableView(slidingtablayout);
        // Asks the page currently shown in the pager whether it can scroll. If there is no page,
        // or the page is not a ScrollBaseFragment, the answer is false.
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                boolean flag = false;
                Fragment currentFragment = getCurrentFragment();
                if (CheckUtil.isNotEmpty(currentFragment) && currentFragment instanceof ScrollBaseFragment) {
                    ScrollBaseFragment fragment = (ScrollBaseFragment) currentFragment;
                    flag = fragment.canScrollVertically(direction);
                }
                return flag;
            }
        });
        // Hands any leftover fling distance and duration to the current page, but only when that
        // page is a ScrollBaseFragment.
        scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                // let's pass this information to current fragment
                Fragment currentFragment = getCurrentFragment();
                if (CheckUtil.isNotEmpty(currentFragment) && currentFragment instanceof ScrollBaseFragment) {
                    ScrollBaseFragment fragment = (ScrollBaseFragment) currentFragment;
                    fragment.onFlingOver(y, duration);
                }
            }
        });

    }

    /**
     * 获取当前显示的Fragment
     *
     * @return
     */
    @Override
    public Fragment getCurrentFragment() {
        // Uses position 0 when the pager is missing and returns null when no adapter has been
        // supplied. Any exception thrown while looking up the item is printed, and the method then
        // returns null.
        Fragment fragment = null;
        try {
            int currentPosition = 0;
            if (CheckUtil.isNotEmpty(mViewPager)) {
                currentPosition = mViewPager.getCurrentItem();
            }
            if (CheckUtil.isNotEmpty(pagerAdapter)) {
                fragment = pagerAdapter.getItem(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 获取课程ID
     *
     * @return
     */
    @Override
    public long getClassTypeId() {
        return classTypeId;
    }

    /**
     * 获取课程包id
     *
     * @return
     */
    @Override
    public int getCoursePkgId() {
        return coursePkgId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads data only if an earlier step or event set isRefreshData.
        refreshData();
        // Forces the activity back to portrait when it resumes while in landscape.
        if (!isPortrait()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    /**
     * 获取互动助手 咨询电话
     *
     * @param contactUsBean
     */
    @Override
    public void setMeetBottomViewPhone(ContactUsBean contactUsBean) {
        // Passes the contact details from the presenter straight to the bottom bar.
        meetbottomview.setContactUsBean(contactUsBean);
    }

    @Override
    public void refreshData() {
        // The flag is cleared right after the request, so repeated resumes do not refetch. For
        // example, a PaySuccessEvent received while the payment screen is open sets the flag, and
        // returning here triggers one getOnlineData.
        if (isRefreshData) {
            //防止重复刷新数据，请求多次网络
            presenter.getOnlineData();
            isRefreshData = false;
        }

    }


    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.li_live_hint})
    public void viewClick(View view) {
        // Back closes the screen. The right toolbar button sends the loaded course to the
        // presenter with flag value 2 and three null arguments. The live strip opens the stored
        // live session.
        switch (view.getId()) {
            case R.id.toolbar_left:
                //返回键
                finish();
                break;
            case R.id.toolbar_right:
                //购买/下载入口
                presenter.payOrdercheckHasProtocal(mCourseDetail, 2, null, null, null);
                break;
            case R.id.li_live_hint:
                //立即预约
                toLivePage();
                break;
        }
    }

    @Override
    public void toLivePage() {
        // Does nothing until initLiveInfo has stored a live session.
        if (CheckUtil.isNotEmpty(currentLiveFace)) {
            onLiveClick(currentLiveFace);
        }
    }

    /**
     * 设置课程信息并进行页面数据配置
     *
     * @param mCourseDetail
     */
    @Override
    public void setCourseDetail(CourseBean mCourseDetail) {
        // The order below matters: initLiveInfo and initYunduoDownLoadView read the course stored
        // here, and the bottom bar is filled with the hint bean that initLiveInfo returns.
        this.mCourseDetail = mCourseDetail;
        //进行直播点击下方显示的信息
        CourseLiveFaceHintBean liveInfo = initLiveInfo();
        //给子view进行赋值，决定显示的内容
        meetbottomview.fillData(presenter.getSetBean(), liveInfo);
        mCourseDetail.isCheckUserInfoFlag();
        //判断下载入口是否显示
        initYunduoDownLoadView();
        // Passes the course's total class hours and lesson plan to the database helper. initView
        // cleared the teacher-hour table before this point.
        SqlUtil.updateMeetInfo(mDaoSession, mCourseDetail.getMeet_totalClassHour(), mCourseDetail.getMeet_lessonPlan());
        // Loads the cover as a bitmap, showing img_default while loading and on error. Once the
        // bitmap is ready the header is resized to the cover's aspect ratio.
        GlideApp.with(mCtx).asBitmap().load(mCourseDetail.getCover())
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                int width = ScreenUtils.getScreenWidth(mCtx);
                // Multiplying before dividing keeps precision in integer maths. For example, a
                // screen 1080 wide and an 800x450 cover give 1080*450/800 = 607, because 607.5 is
                // truncated.
                int height = width * imageHeight / imageWidth;
                // Stored so that onConfigurationChanged restores this height when the screen
                // returns to portrait.
                voide_height = height;
                header.getLayoutParams().height = voide_height;
                mShow.setImageBitmap(resource);
            }
        });

        // When the pay-bill field is "是", a dialog that cannot be cancelled appears. Its only
        // button opens MyOrderActivity and closes this screen.
        if (mCourseDetail.getPayBill() != null && "是".equals(mCourseDetail.getPayBill())) {
            String lastmessage = getString(R.string.course_bill_message2);
            String message = getString(R.string.course_bill_message1) + mCourseDetail.getName() + lastmessage;
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("前往我的订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(mCtx, MyOrderActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).create().show();

        }
    }

    /**
     * 获取直播课程信息
     */
    private CourseLiveFaceHintBean initLiveInfo() {
        // Returns null unless buyFlag is exactly 1; the null check comes before unboxing. When the
        // course is bought, the hint shows only if no lecture is playing, the presenter's bean
        // exists and isShowHint is true. A bean that is not shown is still returned to the bottom
        // bar.
        CourseLiveFaceHintBean bean = null;
        if (mCourseDetail.getBuyFlag() != null && mCourseDetail.getBuyFlag() == 1) {//如果没有购买过，不显示下方直播提示
            if (CheckUtil.isEmpty(mPlayingBean)) {
                //如果当前没有视频，则直播提示显示
                li_live_hint.setVisibility(View.VISIBLE);
            } else {
                li_live_hint.setVisibility(View.GONE);
            }
            bean = getPresenter().getCourseLiveFaceHintBean();
            // This overrides the visibility set just above, so a missing or unqualified bean
            // always hides the strip.
            if (CheckUtil.isEmpty(bean) || !bean.isShowHint()) {//如果当前不满足直播提示条件则直接返回对象和隐藏直播提示
                li_live_hint.setVisibility(View.GONE);
                return bean;
            }
            // 直播状态提示
            if (CheckUtil.isNotEmpty(bean.getLiveStateHint())) {
                tv_live_state.setText(bean.getLiveStateHint());
                tv_live_state.setVisibility(View.VISIBLE);
            } else {
                tv_live_state.setVisibility(View.GONE);
            }
            // 直播时间提示
            if (CheckUtil.isNotEmpty(bean.getLiveTime())) {
                tv_live_time.setText(bean.getLiveTime());
                tv_live_time.setVisibility(View.VISIBLE);
            } else {
                tv_live_time.setVisibility(View.GONE);
            }
            //设置当前直播
            currentLiveFace = bean.getLiveFace();
        } else {
            li_live_hint.setVisibility(View.GONE);
        }
        return bean;
    }

    /**
     * 提交学习时间通知，修改数据库当前学习到的时间
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        // The lecture is looked up through the presenter by the event's id. If it is not found,
        // the event is ignored.
        YunduoLecture lecture = presenter.getYunduoLectureByLeid(event.getLectureId());//根据id获取课时
        if (CheckUtil.isNotEmpty(lecture)) {
            // Converts milliseconds to whole seconds by integer division, so 90500 ms becomes 90.
            lecture.setStudyLength((int) (event.getStudyLength() / 1000));//设置学习长度
        }
    }

    /**
     * 课程状态变更通知，重新获取课程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // Only sets the flag. The actual reload happens in refreshData on the next onResume, not
        // immediately.
        isRefreshData = true;
    }

    /**
     * 购买成功通知，重新获取课程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccessEvent(PaySuccessEvent event) {
        isRefreshData = true;
        // The personal-data dialog appears only when the stored company id equals 3213. It uses
        // the loaded course's comId, so mCourseDetail must already be set.
        if (Setting.getInstance(this).getCompanyId() == 3213) {//个人信息补充
            presenter.showPersonalDataDialog(mCourseDetail.getComId(), presenter.DIALOG_FLAG_PAY);
        }
    }

    /**
     * 协议状态变更通知，重新获取课程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
        isRefreshData = true;
    }

    /**
     * 提交考题库操作，重新获取之前未完成尝试的考题库
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTryTopicEvent(TryTopicEvent event) {
        // Has the presenter's examination manager reload its data with initDataWithOldData.
        presenter.getExaminationManager().initDataWithOldData();
    }

    /**
     * Posted by the tab listener in initData and handled on the main thread. It repeats the same
     * three steps as setCourseDetail, so the live hint, bottom bar and download button follow the
     * newly selected tab's tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTabChangeEvent(TabChangeEvent event) {
        //进行直播点击下方显示的信息
        CourseLiveFaceHintBean liveInfo = initLiveInfo();
        //给子view进行赋值，决定显示的内容
        meetbottomview.fillData(presenter.getSetBean(), liveInfo);
        //判断下载入口是否显示
        initYunduoDownLoadView();
    }

    /**
     * 显示下载入口
     */
    private void initYunduoDownLoadView() {
        // The presenter alone decides whether the download/buy entry is visible.
        int visibility = presenter.isShowDownLoadView() ? View.VISIBLE : View.GONE;
        mMenu.setVisibility(visibility);
    }

    /**
     * tab数据部分
     *
     * @param adapter
     */
    @Override
    public void initData(BasePagerAdapter adapter) {
        // Storing the adapter first lets getCurrentFragment and the scroll delegates find pages
        // from now on.
        pagerAdapter = adapter;
        mViewPager.setAdapter(pagerAdapter);
        final List<String> titles = pagerAdapter.getTitles();
        // With no titles or a single title, the tab strip is collapsed to height 0, the tag is
        // fixed to meet_tab_detail, and no tab listener is attached.
        if (CheckUtil.isEmpty(titles) || titles.size() <= 1) {
            slidingtablayout.getLayoutParams().height = 0;
            presenter.setCurrentTabTag(R.string.meet_tab_detail);
            return;
        }
        slidingtablayout.getLayoutParams().height = meet_tab_height;
        // Converts the titles list into the array form that setViewPager takes.
        String[] title = titles.toArray(new String[titles.size()]);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The adapter's tag for each position is cast to int and has the same form as the
                // R.string.meet_tab_detail value passed above.
                int tag = (int) adapter.getOtherTagByPosition(position);
                presenter.setCurrentTabTag(tag);
                // The event comes back to onEventTabChangeEvent on the main thread, which
                // refreshes the bottom bar and the download entry.
                EventBus.getDefault().post(new TabChangeEvent());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        slidingtablayout.setViewPager(mViewPager, title);
        // The first tab's tag is set directly, so the presenter matches the initial selection
        // without depending on the listener.
        int tag = (int) adapter.getOtherTagByPosition(0);
        presenter.setCurrentTabTag(tag);
        slidingtablayout.setCurrentTab(0);

        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        // Redraws the tabs so the colours set just above take effect.
        slidingtablayout.notifyDataSetChanged();
    }

    /**
     * 直播点击配置部分
     *
     * @param liveFace
     */
    @Override
    public void onLiveClick(LiveFace liveFace) {
        // The presenter decides what a live click does; this activity only forwards it.
        presenter.onLiveClick(liveFace);
    }

    /**
     * 点击视频列表  判断视频类型后，下面是展示内容部分的真实判断
     * 获取视频、文档或题库类型
     *
     * @param detailBean
     * @param boxBean
     */
    @Override
    public void onVideoClick(VideoCourseBean detailBean, YunduoLecture boxBean, boolean isCurrentPlay) {
        // The presenter decides how a clicked lecture is shown and calls back into this activity,
        // for example into play.
        presenter.onVideoClick(detailBean, boxBean, isCurrentPlay);
    }

    /**
     * 判断为视频类型后的不同类型播放
     *
     * @param lecture
     */
    @Override
    public void play(VideoCourseBean detailBean, YunduoLecture lecture) {
        // A single transaction collects the removal of the old player and any new replace, and one
        // commit at the end applies them together.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (CheckUtil.isNotEmpty(currentFragment)) {
            transaction.remove(currentFragment);
            currentFragment = null;
        }
        if (mPlayingBean != null) {
            // Compared by reference. Clicking the same lecture instance leaves its playing flag
            // alone, and the video and audio branches set it to true again.
            if (mPlayingBean != lecture) {
                mPlayingBean.setPlaying(false);
            }
            mPlayingBean = null;
        }
        // Each call to play creates a new value for the base class's playUUID. The player builders
        // receive their own values from toCreatePlayUUID.
        playUUID = CommonUtil.toCreatePlayUUID();
        if ("video".equalsIgnoreCase(lecture.getFileType())) {
            // Scrolls the layout back to the top over 250 ms so the header player is in view.
            scrollableLayout.animateScroll(0).setDuration(250).start();
            mPlayingBean = lecture;
            mPlayingBean.setPlaying(true);
            presenter.refreshVideoStatus();
            // Storage type decides the player. Because equals is called on it, the lecture's
            // storage type must not be null.
            if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_SCORM.getName())) {

                // Joins the host and the web video id with a slash; host H and id abc give H/abc.
                // No fragment is created on this path, and the presenter receives the URL with
                // code 1000.
                String tmpUrl = presenter.getVideoListResult().getImgHost()
                        + "/"
                        + lecture.getWebVideoId();
                //预览获取本地存储地址
                presenter.toFileDisplay(1000, tmpUrl);
            } else if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BJY.getName())) {
                try {
                    if (CheckUtil.isNotEmpty(lecture.getPrivateDomain())) {
                        // The custom domain is a static SDK field. It is set only when the lecture
                        // has a private domain; otherwise the earlier value stays.
                        BJYPlayerSDK.CUSTOM_DOMAIN = lecture.getPrivateDomain();
                    }
                    playingType = BJY;
                    // parseLong throws on an id that is not numeric, as does the partner-id parse
                    // below. The catch then shows a configuration-error toast and no player is
                    // added, but playingType has already been set to BJY.
                    long videoId = Long.parseLong(lecture.getVideoCcId());
                    String bjyToken = lecture.getBjyToken();
                    long partnerId = Long.parseLong(presenter.getVideoListResult().getBjy().getPartnerId());
                    currentFragment = new VideoBjyFragment.Builder(videoId, partnerId, bjyToken, true)
                            .playingBean(lecture)
                            .overFlowInfo(mCourseDetail.getOver_flow_time(), mCourseDetail.getOver_flow_info(), mCourseDetail.getBuyFlag())
                            .studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(), CommonUtil.toCreatePlayUUID())
                            .build();
                    prepareVideoPlay(currentFragment, transaction);
                } catch (Exception e) {
                    ToastUtil.showToast(mCtx, R.string.config_info_is_error);
                }
            } else if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS.getName())) {
                playingType = BLVS;
                String vid = lecture.getWebVideoId();
                long leid = lecture.getId();
                currentFragment = new VideoPolyvFragment.Builder(vid, leid)
                        .overFlowInfo(mCourseDetail.getOver_flow_time(), mCourseDetail.getOver_flow_info(), mCourseDetail.getBuyFlag())
                        .playingBean(lecture)
                        .studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(), CommonUtil.toCreatePlayUUID())
                        .build();
                prepareVideoPlay(currentFragment, transaction);

            } else if (lecture.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName())) {
                playingType = CC;
                currentFragment = new VideoCCNewFragment.Builder(lecture.getId(),
                        lecture.getVideoCcId(),
                        "")
                        .playingBean(lecture)
                        .overFlowInfo(mCourseDetail.getOver_flow_time(), mCourseDetail.getOver_flow_info(), mCourseDetail.getBuyFlag())
                        .studyInfo(mCourseDetail.getStudyCountPercentDouble(), mCourseDetail.getStudyFinishPercentDouble(), CommonUtil.toCreatePlayUUID())
                        .build();
                prepareVideoPlay(currentFragment, transaction);
            } else {
                playingType = WEB;
                // Any storage type not matched above falls back to a web fragment built from the
                // lecture's web video domain.
                currentFragment = VideoWebFragment.newInstance(lecture.getWebVideoDomain());
                prepareVideoPlay(currentFragment, transaction);
            }
        } else if ("flash".equalsIgnoreCase(lecture.getFileType())) {
            //flash系列文件不支持播放
            ToastUtil.showStringToast(mCtx, "暂不支持此类文件的播放");
        } else if ("doc".equalsIgnoreCase(lecture.getFileType()) ||
                "ppt".equalsIgnoreCase(lecture.getFileType())) {
            //文档文件
            presenter.getCourseVideoPath(lecture.getFileId(), 1004);
        } else if ("tests".equalsIgnoreCase(lecture.getFileType()) ||
                "test".equalsIgnoreCase(lecture.getFileType())) {
            //考试/测试类型没有权限弹窗
            ToastUtil.showToast(mCtx, R.string.bar_no_open);
        } else if ("audio".equalsIgnoreCase(lecture.getFileType())) {
            //Mp3文件
            scrollableLayout.animateScroll(0).setDuration(250).start();
            // Audio asks the presenter for a path with code 1003 instead of building a fragment
            // here.
            presenter.getCourseVideoPath(lecture.getFileId(), 1003);
            mPlayingBean = lecture;
            mPlayingBean.setPlaying(true);
            presenter.refreshVideoStatus();
        }
        // Also runs on the flash, test and unknown-type paths, where it only applies the removal
        // of the earlier player.
        transaction.commit();
    }

    @Override
    public void toPlayMp3(String mp3Path) {
        // initWebPlay hides the container. When the path is empty, nothing is placed and the
        // container stays hidden.
        playingType = WEB;
        initWebPlay(mp3Path);
        if (CheckUtil.isNotEmpty(mp3Path)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This fragment is not stored in currentFragment, so play's removal step does not see
            // it. A later prepareVideoPlay replace on the same container still swaps it out.
            prepareVideoPlay(VideoWebFragment.newInstance(mp3Path), transaction);
            transaction.commit();
        }
    }

    /**
     * 播放视频准备部分
     *
     * @param fragment
     * @param transaction
     */
    private void prepareVideoPlay(Fragment fragment, FragmentTransaction transaction) {
        // Clears any views left in the container and shows it. The cover is set to INVISIBLE, so
        // it keeps its space. The replace is only queued here; the caller must commit.
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.VISIBLE);
        mShow.setVisibility(View.INVISIBLE);
        transaction.replace(R.id.detail_show_view, fragment);
    }

    /**
     * 用于播放试题的准备部分
     */
    @Override
    public void prepareTest() {
        // The cover is shown and the container hidden in every case, but a transaction is
        // committed only when there is a player fragment to remove.
        mShowLayout.removeAllViews();
        mShowLayout.setVisibility(View.INVISIBLE);
        mShow.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (CheckUtil.isNotEmpty(currentFragment)) {
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }
    }

    /**
     * 用于播放Mp3及SCORM
     *
     * @param tmpUrl
     */
    private void initWebPlay(String tmpUrl) {
        // Uses GONE, which takes the container out of the layout, unlike the INVISIBLE used by
        // stopPlay and prepareTest.
        mShowLayout.setVisibility(View.GONE);
    }

    @Override
    public void reSetDetailShowView() {
        // Makes the container visible again after initWebPlay or stopPlay hid it.
        mShowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 用户关闭播放
     */
    public void stopPlay() {
        // Swaps the container for the cover image. Any player fragment stays attached.
        mShowLayout.setVisibility(View.INVISIBLE);
        mShow.setVisibility(View.VISIBLE);
    }

    //////////////////////////
    ///// 播放器事件处理 ///////
    //////////////////////////


    /**
     * 记录播放时间（播放时间单位毫秒）
     *
     * @param time
     * @param duration
     * @param lecture
     */
    @Override
    public void flagStudyLength(long time, long duration, YunduoLecture lecture, long fs) {
        // A null lecture is ignored. Otherwise the position is capped at the duration, so 125000
        // ms of a 120000 ms video is reported as 120000, and then the presenter submits it along
        // with fs.
        if (lecture == null) {
            return;
        }
        long currentLength = time;//当前播放位置
        if (time > duration) { // 防止播放位移超过总时间
            currentLength = duration;
        }
        presenter.submitStudy(mCourseDetail, currentLength, lecture, this, fs);
        presenter.refreshVideoStatus();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops event handlers from reaching a finishing
        // activity. presenter.mDialog must exist for the check below.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (presenter.mDialog.isShowing()) {
            presenter.mDialog.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MeetCourseDetailActivity", "onActivityResult called: requestCode=" + requestCode
                + ", resultCode=" + resultCode + ", data=" + (data != null ? "not null" : "null"));

        // 调用 TakePhoto 的结果处理方法
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 6:
                if (resultCode == RESULT_OK) {
                    System.out.println("=============认证完成");
                }
                break;
        }


        // 继续调用父类方法
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getBaiduToekn() {
        // The three values are read from the application object and passed unchanged to the
        // presenter.
        Long courseId = ((YunApplation) getApplication()).getFaceCourseId();
        Long lectueId = ((YunApplation) getApplication()).getFaceLectureId();
        String videoType = ((YunApplation) getApplication()).getFaceBeforeOrMiddle();
        presenter.getBaiduToekn(courseId, lectueId, videoType);
    }

    /**
     * Created lazily by getTakePhoto. The save and restore callbacks skip it while it is still
     * null.
     */
    private TakePhoto takePhoto;

    /**
     * 获取TakephotoResult
     */
    public void takePhoto() {
        // The file is named with the current milliseconds under an images folder on external
        // storage, and its parent folder is created when missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/images/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The authority is the package name plus ".fileProvider" and must match a declared
        // FileProvider, or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);

        //设置拍照后是否矫正照片
        configTakePhotoOption(takePhoto);

        //拍照并裁剪
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps the helper in TakePhotoInvocationHandler, so its calls pass through invoke for
            // permission checks first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new MyTakePhotoImplQZ(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's original path is used.
        String path = result.getImages().get(0).getOriginalPath();
        System.out.println(path);
        try (InputStream is = new FileInputStream(path)) {
            // BitmapFactory returns null for data it cannot decode, and that null is passed on
            // unchanged. An IOException when opening the file is printed and nothing is passed.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            presenter.faceImageCom(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showStringToast(mCtx, msg);
    }

    @Override
    public void takeCancel() {

    }

    private InvokeParam invokeParam;

    @Override
    public TPermissionType invoke(InvokeParam invokeParam) {
        TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // The parameter is kept only while permission is pending (WAIT), so
        // onRequestPermissionsResult can resume the call.
        if (TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome back to TakePhoto with the call saved in invoke.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    /**
     * android 提交base64格式图片
     *
     * @param bitmap
     * @return 返回图片base64字符串
     */
    public String bitmaptoString(Bitmap bitmap) {
        //将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG at quality 100. NO_WRAP keeps the Base64 text on one line, and a data-URI prefix is
        // added before returning.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.NO_WRAP);
        System.out.println("====认证照片1=====");
        System.out.println(string);
        string = "data:image/jpeg;base64," + string;
        System.out.println("====认证照片2=====");
        System.out.println(string);
        return string;
    }

    /**
     * 设置拍照后的图片压缩大小
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Luban compression settings: at most 300x300 and a size limit of 2048. enableReserveRaw
        // keeps the uncompressed file, and a progress bar is shown.
        int maxSize = 2048;
        int width = 300;
        int height = 300;
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create();

        config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(enableRawFile);
        getTakePhoto().onEnableCompress(config, showProgressBar);
    }

    /**
     * 设置拍照后是否矫正图片
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        boolean correctImage = false;
        builder.setCorrectImage(correctImage);
        // Applies the options to the instance from getTakePhoto, creating it if needed, with image
        // correction turned off.
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    /**
     * 图片裁切参数
     *
     * @return
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        int aspectX = 1;
        int aspectY = 1;
        int width = 600;
        int height = 600;
        boolean withWonCrop = false;
        // A 1:1 aspect ratio with a 600x600 output gives a square crop.
        builder.setAspectX(aspectX).setAspectY(aspectY);
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves TakePhoto's state only if the helper has already been created.
        if (takePhoto == null) {

        } else {
            takePhoto.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores TakePhoto's state through its onCreate, but only if the helper already exists
        // at restore time.
        if (takePhoto == null) {

        } else {
            takePhoto.onCreate(savedInstanceState);
        }
    }
}
