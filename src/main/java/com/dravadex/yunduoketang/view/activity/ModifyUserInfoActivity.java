/*
 * Shows the signed-in user's profile, sends each edit to the server and keeps the single local
 * UserInfo row in step. onCreate reads that row, then starts two requests: one for the list of
 * work-unit locations and one for the current profile. A successful profile fetch replaces the row
 * and calls initUserInfo, which fills the rows and fetches the education list. Most rows open an
 * editor screen with a request code, and onActivityResult turns the returned text into a
 * modifyUser call whose success callback updates both the view and the stored entity. Avatar and
 * photo changes go through the TakePhoto library: a dialog starts a camera or gallery pick, and
 * takeSuccess encodes the compressed image and uploads it to the endpoint chosen by isChangeLogo.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.PermissionManager;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.MyTakePhotoImpl;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.modify.ModifyAdrrActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyGroupActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyOtherActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySignActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;
import com.dravadex.yunduoketang.view.bean.CardTypeBean;
import com.dravadex.yunduoketang.view.bean.GroupBean;
import com.dravadex.yunduoketang.view.widget.CardTypePicker;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Acts as TakePhoto's result listener for picked images and as its InvokeListener, so the
 * library's calls can be held until permissions are granted.
 */
public class ModifyUserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.userInfo_account_layout)
    UserInfoView mAccountName;
    @BindView(R.id.userInfo_nick_layout)
    UserInfoView mNickName;
    @BindView(R.id.userInfo_sign_layout)
    UserInfoView mSignText;
    @BindView(R.id.userInfo_email_layout)
    UserInfoView mEmailText;
    @BindView(R.id.userInfo_mobile_layout)
    UserInfoView mMobile;
    @BindView(R.id.userInfo_workunits_layout)
    UserInfoView mWorkUnitsText;
    @BindView(R.id.userInfo_workunits_location_layout)
    UserInfoView mWorkUnitsLocationText;
    @BindView(R.id.userInfo_education_layout)
    UserInfoView mEducationCodeText;
    @BindView(R.id.userInfo_employment_layout)
    UserInfoView mEmploymentYearsText;
    @BindView(R.id.userInfo_major_layout)
    UserInfoView mMajorText;
    @BindView(R.id.userInfo_name_layout)
    UserInfoView mNameText;
    @BindView(R.id.userInfo_cardnumber_layout)
    UserInfoView mCardNumber;
    @BindView(R.id.userInfo_address_layout)
    UserInfoView mAddressText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @Inject
    DaoSession mDaoSession;

    /**
     * mWorkUnitsId and mWorkUnitsLocationId hold the chosen unit and location ids as text. A
     * non-empty location id is required before the unit editor opens, and modifyUser sends both
     * ids with a unit or location change.
     */
    String mWorkUnitsId;
    String mWorkUnitsLocationId;
    /**
     * Copy of the local row, reloaded in onCreate, initUserInfo and the education callback; the
     * editor launchers read their starting values from it.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.userInfo_logo_image)
    ImageView mUserLogoImage;

    @BindView(R.id.userInfo_photo_image)
    ImageView mUserPhotoImage;

    @Inject
    NetManager mNetManager;
    /**
     * 服务电话
     */
    @BindView(R.id.userInfo_servicephone_layout)
    TextView mServicephone;


    /**
     * Created lazily by getTakePhoto. onCreate calls that before anything else, so the dialogs can
     * use this field directly.
     */
    private TakePhoto takePhoto;
    private ChoseLogoDialog dialog;
    private ChosePhotoDialog photoDialog;
    /**
     * Set by modifyLogo or modifyPhoto before its dialog shows; takeSuccess reads it to choose
     * between the avatar upload and the photo upload.
     */
    private boolean isChangeLogo;
    /**
     * Held only while a permission check answers WAIT, so that onRequestPermissionsResult can hand
     * the pending call back to the library.
     */
    private InvokeParam invokeParam;
    private File tempFile;
    private String imagUrl;
    /**
     * educationCodeData holds the education names shown in the picker, and stringEducationCodeMap
     * maps each item code to its name. getHttpEducationCode rebuilds both, and the picker turns
     * the chosen name back into its code through the map.
     */
    private List<String> educationCodeData = new ArrayList<>();
    private Map<String, String> stringEducationCodeMap = new HashMap<>();
    private List<String> cardTypeData = new ArrayList<>();
    /**
     * workUnitsLocationData holds the location names for the picker, and stringLocationMap is
     * keyed by location id as text; getHttpWorkUnitsLocation refills both.
     */
    private List<String> workUnitsLocationData = new ArrayList<>();
    private Map<String, String> stringMap = new HashMap<>();
    private Map<String, String> stringLocationMap = new HashMap<>();
    /**
     * Taken from the profile response. While it is 1, the name, card, location, unit, education,
     * employment and major rows refuse edits and toast policyMsg. It starts at 0, so edits are
     * allowed until the profile arrives.
     */
    private int policyStatus;
    private String policyMsg;

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.userInfo_logo_layout)
    void modifyLogo() {
        // The dialog is built once and reused. The camera permission group is requested first, and
        // the dialog is shown from the permission callback.
        if (dialog == null) {
            dialog = new ChoseLogoDialog();
        }
        // Set before the dialog can start a pick, because the image returns later through
        // takeSuccess, which checks this flag to choose uploadPic.
        isChangeLogo = true;
        PermissionManager.newInstance(ModifyUserInfoActivity.this)
                .callBack(() -> dialog.show())
                .permission("android.permission-group.CAMERA");
    }

    @OnClick(R.id.userInfo_photo_layout)
    void modifyPhoto() {
        if (photoDialog == null) {
            photoDialog = new ChosePhotoDialog();
        }
        // false sends the picked image to uploadPhoto instead of the avatar endpoint.
        isChangeLogo = false;
        PermissionManager.newInstance(ModifyUserInfoActivity.this)
                .callBack(() -> photoDialog.show())
                .permission("android.permission-group.CAMERA");
    }

    @OnClick(R.id.userInfo_nick_layout)
    void nick() {
        // Each editor is started with its own request code, which onActivityResult maps back to a
        // server field: 0 nickName, 1 userSign, 2 email, 4 name, 5 address_detail, 6 identity type
        // and number, 7 identityId, 8 mobile, 9 groupName, 12 employmentYears, 13 major.
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getNickName());
        intent.putExtra("title", getString(R.string.nick));
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.userInfo_sign_layout)
    void sign() {
        Intent intent = new Intent(this, ModifySignActivity.class);
        intent.putExtra("data", mUserInfo.getUserSign());
        intent.putExtra("title", getString(R.string.sign));
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.userInfo_email_layout)
    void email() {
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getEmail());
        intent.putExtra("title", getString(R.string.email));
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.userInfo_mobile_layout)
    void mobile() {
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getMobile());
        intent.putExtra("title", getString(R.string.mobile));
        startActivityForResult(intent, 8);
    }

    @OnClick(R.id.userInfo_education_layout)
    void user_education() {
        // String.valueOf of an int is never empty, so only policyStatus == 1 decides whether the
        // edit is blocked.
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        // The picker uses the list filled by getHttpEducationCode; until that list arrives, the
        // dialog method only shows a toast.
        showEducationCodeTextDialog(educationCodeData, stringEducationCodeMap);
    }

    @OnClick(R.id.userInfo_employment_layout)
    void user_employment() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getEmploymentYears());
        intent.putExtra("title", getString(R.string.user_employment));
        startActivityForResult(intent, 12);
    }

    @OnClick(R.id.userInfo_major_layout)
    void user_major() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getMajor());
        intent.putExtra("title", getString(R.string.user_major));
        startActivityForResult(intent, 13);
    }

    @OnClick(R.id.userInfo_name_layout)
    void name() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getName());
        intent.putExtra("title", getString(R.string.name));
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.userInfo_workunits_location_layout)
    void workunitsLocation() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        showWorkUnitsLocationTextDialog(workUnitsLocationData, stringLocationMap);
    }

    @OnClick(R.id.userInfo_workunits_layout)
    void workunits() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        // A location has to be chosen first because the unit editor receives its id as groupOneId.
        if (mWorkUnitsLocationId == null || "".equals(mWorkUnitsLocationId)) {
            ToastUtils.showShort("请选选择单位所属地");
            return;
        }

        Intent intent = new Intent(this, ModifyGroupActivity.class);

        intent.putExtra("data", mUserInfo.getGroupOneId());
        intent.putExtra("title", getString(R.string.work_units));
        intent.putExtra("groupOneId", mWorkUnitsLocationId);
        startActivityForResult(intent, 9);
    }

    @OnClick(R.id.userInfo_cardnumber_layout)
    void cardNo() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getIdentityId());
        intent.putExtra("title", getString(R.string.certificateCode));
        // The card editor receives "18" as a length extra, unlike the other single-field editors.
        intent.putExtra("length", "18");
        startActivityForResult(intent, 7);
    }

    @OnClick(R.id.userInfo_address_layout)
    void address() {
        Intent intent = new Intent(this, ModifyAdrrActivity.class);
        intent.putExtra("data", mUserInfo.getHkAddress());
        intent.putExtra("title", getString(R.string.address));
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.userInfo_other_layout)
    void other() {
        Intent intent = new Intent(this, ModifyOtherActivity.class);
        // The other editor receives the identity type and number and returns both, which request
        // code 6 sends together through modifyCer.
        intent.putExtra("type", mUserInfo.getIdentityTypeCode());
        intent.putExtra("code", mUserInfo.getIdentityId());
        intent.putExtra("title", getString(R.string.other));
        startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 必须放在super()之前
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        // Binding has to follow setContentView so the @BindView fields resolve; initView uses the
        // bound title, back button and line view.
        ButterKnife.bind(this);
        initView();
        // The rows edit the local row until getOnline brings the server's profile.
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        // Both requests run at once and their callbacks do not wait for each other, so the
        // location list and the profile can arrive in either order.
        getHttpWorkUnitsLocation();
        getOnline();
    }

    @Override
    protected void createComponent() {
        // The DAO session and network manager are injected here and stay null until this runs.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void getOnline() {
        // Every request in this class sends the token from Setting; this one also sends the user
        // id, which Long.valueOf parses and which must therefore be numeric text.
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        body.addProperty("userId", Long.valueOf(Setting.getInstance(ModifyUserInfoActivity.this).getUserId()));
        mNetManager.getApiData("user/getCurrentUser", body).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                String json = stringResponse.body();
                YunduoApiResult<UserInfoBean> result = JsonUtil.json2Bean(json, new TypeToken<YunduoApiResult<UserInfoBean>>() {
                });
                //更新数据到数据库
                if (result.getFlag() == 0) {
                    // A freshly loaded entity receives the server values and then replaces the
                    // whole table. Email, mobile and username are not copied, so they keep their
                    // local values.
                    UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                    userInfo.setHkAddress(result.getData().getHkAddress());
                    userInfo.setNickName(result.getData().getNickName());
                    userInfo.setHeadPicMax(result.getData().getHeadPicMax());
                    userInfo.setUserSign(result.getData().getUserSign());
                    userInfo.setName(result.getData().getName());
                    //重新设置积分和余额
                    userInfo.setIntegralRemaining(result.getData().getIntegralRemaining());
                    userInfo.setRecharge(result.getData().getRecharge());
                    userInfo.setIdentityTypeCode(result.getData().getIdentityTypeCode());
                    userInfo.setIdentityId(result.getData().getIdentityId());
                    // The photo URL arrives in the remark field, the same field that uploadPhoto
                    // reads back.
                    userInfo.setPhoto(result.getData().getRemark());
                    //单位信息
                    userInfo.setGroupTwoId(result.getData().getGroupId() + "");
                    userInfo.setGroupTwoName(result.getData().getGroupName());
                    //所属地
                    userInfo.setGroupOneId(result.getData().getGroupOneId());
                    userInfo.setGroupOneName(result.getData().getGroupOneName());
                    //从业年限
                    userInfo.setEmploymentYears(result.getData().getEmploymentYears());
                    userInfo.setEducationCode(result.getData().getEducationCode());
                    userInfo.setMajor(result.getData().getMajor());
                    // Deleting before the insert keeps exactly one row, which every
                    // loadAll().get(0) in this class relies on.
                    mDaoSession.getUserInfoDao().deleteAll();
                    mDaoSession.getUserInfoDao().insert(userInfo);
                    // Policy state lives only in these fields, not in the row, and is read by the
                    // click handlers.
                    policyStatus = result.getData().getPolicyStatus();
                    policyMsg = result.getData().getPolicyMsg();
                    initUserInfo();

                }
            }

        });
    }

    /**
     * Styles the toolbar with a bold 18 title and a back icon tinted with the navigation title
     * colour.
     */
    private void initView() {
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitle.setTextSize(18);
        mTitle.setText(R.string.userInfo);
        Drawable backIcon = CommonUtil.getDrawable(R.mipmap.nav_return_but);
        Drawable tintIcon = DrawableUtils.tintDrawable(backIcon, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is set
        // first.
        tintIcon.setBounds(0, 0, tintIcon.getMinimumWidth(), tintIcon.getMinimumHeight());
        mBack.setCompoundDrawables(tintIcon, null, null, null);
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * 深海id为3213
     *
     * @return
     */
    private boolean isShenHaiId() {
        // The company id comes from Setting. The result decides whether the mobile row locks in
        // initUserInfo and whether an empty name shows the placeholder in modifyUser.
        return Setting.getInstance(this).getCompanyId() == 3213;
    }

    private void initUserInfo() {
        // Reloads the row so the views show what getOnline has just stored.
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);

        // Both images are cropped to circles and fall back to the same default head image when the
        // URL is missing or fails to load.
        GlideApp.with(this).load(mUserInfo.getHeadPicMax()).error(R.mipmap.head_big2).apply(new RequestOptions().circleCrop()).into(mUserLogoImage);
        GlideApp.with(this).load(mUserInfo.getPhoto()).error(R.mipmap.head_big2).apply(new RequestOptions().circleCrop()).into(mUserPhotoImage);
        imagUrl = mUserInfo.getHeadPicMax();
        String tel = mUserInfo.getMobile();
        String account = "";
        // The account row shows the mobile number when there is one and the username otherwise;
        // for example, an empty mobile and username "abc" shows "abc".
        if (CheckUtil.isEmpty(tel)) {
            account = mUserInfo.getUsername();
        } else {
            account = tel;
        }
        mAccountName.setText(account);
        mNickName.setText(mUserInfo.getNickName());

        if (TextUtils.isEmpty(mUserInfo.getUserSign())) {
            mSignText.setText(getResources().getText(R.string.sign_not_exist));
        } else {
            mSignText.setText(mUserInfo.getUserSign());
        }

        mEmailText.setText(mUserInfo.getEmail());
        //无身份证的证件显示明文不需要屏蔽
        if (TextUtils.isEmpty(mUserInfo.getIdentityId())) {
            mCardNumber.setText("必填项");
        } else {
            mCardNumber.setText(replaceCardNum(mUserInfo.getIdentityId()));
            // Once a card number is stored, the row is disabled and its icon hidden, so the number
            // can only be entered while it is empty; the name row below follows the same rule.
            mCardNumber.setEnabled(false);
            mCardNumber.setImgIconVisible(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(mUserInfo.getName())) {
            mNameText.setText("必填项");
        } else {
            mNameText.setText(mUserInfo.getName());
            //姓名如果已经填写不允许修改
            mNameText.setEnabled(false);
            mNameText.setImgIconVisible(View.INVISIBLE);
        }

        mWorkUnitsText.setText(TextUtils.isEmpty(mUserInfo.getGroupTwoName()) ? "必填项" : mUserInfo.getGroupTwoName());
        mWorkUnitsId = TextUtils.isEmpty(mUserInfo.getGroupTwoId()) ? "" : mUserInfo.getGroupTwoId();


        mWorkUnitsLocationText.setText(TextUtils.isEmpty(mUserInfo.getGroupOneName()) ? "必填项" : mUserInfo.getGroupOneName());
        // An empty string stands for no location, which workunits() rejects before opening the
        // unit editor.
        mWorkUnitsLocationId = TextUtils.isEmpty(mUserInfo.getGroupOneId()) ? "" : mUserInfo.getGroupOneId();
        // The row stores only the education code, so the name is shown later by this request's
        // callback on every redraw.
        getHttpEducationCode();
        // Employment years is a number in the row: null shows the placeholder, and 0 shows "0".
        mEmploymentYearsText.setText(mUserInfo.getEmploymentYears() == null ? "必填项" : mUserInfo.getEmploymentYears() + "");
        mMajorText.setText(TextUtils.isEmpty(mUserInfo.getMajor())?"必填项":mUserInfo.getMajor());
        mMobile.setText(mUserInfo.getMobile());
        mAddressText.setText(mUserInfo.getHkAddress());
        // For that company, the mobile row can be edited only while it is empty and locks once a
        // number shows. For other companies, its enabled state is left as it is.
        if (isShenHaiId()) {
            if (TextUtils.isEmpty(mMobile.getText().toString())) {
                mMobile.setIconVisibility(true);
                mMobile.setEnabled(true);
            } else {
                mMobile.setIconVisibility(false);
                mMobile.setEnabled(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result into the library's permission type and lets the library resume
        // or fail the call that invoke() kept in invokeParam.
        org.devio.takephoto.permission.PermissionManager.TPermissionType type =
                org.devio.takephoto.permission.PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        org.devio.takephoto.permission.PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ModifyUserInfoActivity", "onActivityResult called: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + (data != null ? "not null" : "null"));

        // Forwarded first so the library can finish a capture or gallery pick; its image comes
        // back through takeSuccess, not through the switch below.
        TakePhoto takePhoto = getTakePhoto();
        if (null != takePhoto) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }

        // 检查data是否为null
        if (data == null) {
            Log.w("ModifyUserInfoActivity", "onActivityResult data is null for requestCode: " + requestCode);
            // 对于某些requestCode，data为null可能是正常的，但需要记录
        } else {
            Log.d("ModifyUserInfoActivity", "onActivityResult data: " + data.toString());
        }

        // Without an intent nothing is sent. resultCode is not checked, so any returned intent
        // triggers the request for its code.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Codes without a case, including the library's own, fall through to super without a
        // request.
        switch (requestCode) {
            case 0:
                String nick = data.getStringExtra("data");
                modifyUser("nickName", nick);
                break;
            case 1:
                String sign = data.getStringExtra("data");
                modifyUser("userSign", sign);
                break;
            case 2:
                String email = data.getStringExtra("data");
                modifyUser("email", email);
                break;
            case 4:
                String name = data.getStringExtra("data");
                modifyUser("name", name);
                break;
            case 5:
                String address = data.getStringExtra("data");
                modifyUser("address_detail", address);
                break;
            case 6:
                // Type and number are read from separate extras and sent together, not as one
                // "data" value.
                String type = data.getStringExtra("type");
                String code = data.getStringExtra("code");
                modifyCer(type, code);
                break;
            case 7:
                String cardNo = data.getStringExtra("data");
                modifyUser("identityId", cardNo);
                break;
            case 8:
                String phone = data.getStringExtra("data");
                modifyUser("mobile", phone);
                break;
            case 9:
                String group = data.getStringExtra("data");
                // The unit editor returns the unit id next to its name. It is stored before
                // modifyUser so the request can carry it as groupId.
                mWorkUnitsId = data.getStringExtra("groupId");
                modifyUser("groupName", group);
                break;
            case 12:
                String workYears = data.getStringExtra("data");
                modifyUser("employmentYears", workYears);
                break;
            case 13:
                String major = data.getStringExtra("data");
                modifyUser("major", major);
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String replaceCardNum(String cardNum) {
        return cardNum;
    }

    /**
     * Sends the data-URI string from bitmaptoString to user/modifyUserHeadPic. NO_CACHE keeps the
     * post from being answered out of OkGo's cache.
     */
    private void uploadPic(String imageStream) {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        body.addProperty("userId", Long.valueOf(Setting.getInstance(ModifyUserInfoActivity.this).getUserId()));
        body.addProperty("imageStream", imageStream);
        mNetManager.getApiData("user/modifyUserHeadPic", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                // Only flag 0 changes anything; this callback shows nothing for other flags,
                // unlike modifyUser.
                int flag = jsonObject.get("flag").getAsInt();
                if (flag == 0) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    String headPicMax = data.get("headPicMax").getAsString();
                    // Stored in the local row. The screen image is reloaded directly from the
                    // returned URL.
                    UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                    userInfo.setHeadPicMax(headPicMax);
                    mDaoSession.getUserInfoDao().update(userInfo);
                    GlideApp.with(ModifyUserInfoActivity.this).load(headPicMax).apply(new RequestOptions().circleCrop()).into(mUserLogoImage);
                }

            }
        });
    }

    private void uploadPhoto(String imageStream) {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        body.addProperty("userId", Long.valueOf(Setting.getInstance(ModifyUserInfoActivity.this).getUserId()));
        body.addProperty("imageStream", imageStream);
        // Works like uploadPic for the second image: it posts to user/modifyUserRemarkPic and
        // stores the URL returned in data.remark as the row's photo.
        mNetManager.getApiData("user/modifyUserRemarkPic", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                int flag = jsonObject.get("flag").getAsInt();
                if (flag == 0) {
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    String photoUrl = data.get("remark").getAsString();
                    UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                    userInfo.setPhoto(photoUrl);
                    mDaoSession.getUserInfoDao().update(userInfo);
                    GlideApp.with(ModifyUserInfoActivity.this).load(photoUrl).apply(new RequestOptions().circleCrop()).into(mUserPhotoImage);
                }

            }
        });
    }

    /**
     * Sends the identity type and number in one user/modifyUser call. Flag 0 updates the card row
     * and both stored fields; any other flag toasts the server's msg.
     */
    private void modifyCer(String type, String code) {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        body.addProperty("userId", Long.valueOf(Setting.getInstance(ModifyUserInfoActivity.this).getUserId()));
        body.addProperty("identityTypeCode", type);
        body.addProperty("identityId", code);
        mNetManager.getApiData("user/modifyUser", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                int flag = jsonObject.get("flag").getAsInt();
                if (flag == 0) {
                    mCardNumber.setText(replaceCardNum(code));
                    UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                    userInfo.setIdentityTypeCode(type);
                    userInfo.setIdentityId(code);
                    mDaoSession.getUserInfoDao().update(userInfo);
                    noticeError("修改成功");
                } else {
                    noticeError(jsonObject.get("msg").getAsString());
                }

            }
        });
    }

    public String bitmaptoString(Bitmap bitmap) {
        //将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG at quality 100; a null bitmap throws at this call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // DEFAULT flags wrap the Base64 text with a newline every 76 characters.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        // Uri.encode escapes '+', '/', '=' and the newlines, so "ab+/" becomes "ab%2B%2F" before
        // the data-URI header is added.
        string = "data:image/jpg;base64," + Uri.encode(string);
        return string;
    }

    /**
     * Sends one field change. key is both the server field name and the case the success callback
     * switches on.
     */
    private void modifyUser(String key, String value) {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        body.addProperty("userId", Long.valueOf(Setting.getInstance(ModifyUserInfoActivity.this).getUserId()));
        body.addProperty(key, value);
        // A location change also clears the unit on the server. For example, picking the location
        // with id "7" sends groupOneName, groupOneId "7", groupId "" and groupName "".
        if (key.equals("groupOneName")) {
            body.addProperty("groupOneId", mWorkUnitsLocationId);
            body.addProperty("groupId", "");
            body.addProperty("groupName", "");
        }
        // A unit change carries the current location and unit ids; the success callback reads
        // groupId back from this body.
        if (key.equals("groupName")) {
            body.addProperty("groupOneId", mWorkUnitsLocationId);
            body.addProperty("groupId", mWorkUnitsId);
        }
        // Every edit goes to the same user/modifyUser endpoint, uncached, with only the changed
        // field plus the group extras above.
        mNetManager.getApiData("user/modifyUser", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                int flag = jsonObject.get("flag").getAsInt();
                if (flag == 0) {
                    // The callback uses the key, value and ids that the request carried, not the
                    // current field values.
                    switch (key) {
                        case "nickName":
                            mNickName.setText(value);

                            mDaoSession.getUserInfoDao().loadAll().get(0).setNickName(value);
                            break;
                        case "userSign":
                            mSignText.setText(value);
                            mDaoSession.getUserInfoDao().loadAll().get(0).setUserSign(value);
                            break;
                        case "email":
                            mEmailText.setText(value);
                            mDaoSession.getUserInfoDao().loadAll().get(0).setEmail(value);
                            break;
                        case "mobile":
                            mMobile.setText(value);
                            mDaoSession.getUserInfoDao().loadAll().get(0).setMobile(value);
                            break;
                        case "identityId":
                            mCardNumber.setText(replaceCardNum(value));
                            mDaoSession.getUserInfoDao().loadAll().get(0).setIdentityId(value);
                            break;
                        case "name":
                            // Only for that company does an empty name show the placeholder; for
                            // others the empty value is shown as it is.
                            if (isShenHaiId()) {
                                mNameText.setText(TextUtils.isEmpty(value) ? "必填项" : value);
                            } else {
                                mNameText.setText(value);
                            }
                            mDaoSession.getUserInfoDao().loadAll().get(0).setName(value);
                            break;
                        case "address_detail":
                            mAddressText.setText(value);
                            mDaoSession.getUserInfoDao().loadAll().get(0).setHkAddress(value);
                            break;
                        case "groupName":
                            mWorkUnitsText.setText(value);
                            UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                            userInfo.setGroupTwoName(value);
                            userInfo.setGroupTwoId(body.get("groupId").getAsString());
                            break;
                        case "groupOneName":
                            mWorkUnitsLocationText.setText(value);
                            UserInfo userInfo2 = mDaoSession.getUserInfoDao().loadAll().get(0);
                            userInfo2.setGroupOneName(value);
                            userInfo2.setGroupOneId(body.get("groupOneId").getAsString());
                            //所属地更改, 单位置空
                            mWorkUnitsText.setText("必填项");
                            userInfo2.setGroupTwoName("");
                            userInfo2.setGroupTwoId("");
                            break;
                        case "educationCode":
                            if (TextUtils.isEmpty(value)) {
                                mEducationCodeText.setText("必填项");
                            } else {
                                // value is an item code. The row shows its name from the education
                                // map, and a code missing from the map leaves the previous text.
                                if (stringEducationCodeMap.containsKey(value)) {
                                    mEducationCodeText.setText(stringEducationCodeMap.get(value));
                                }
                            }
                            mDaoSession.getUserInfoDao().loadAll().get(0).setEducationCode(value);
                            break;
                        case "employmentYears":
                            mEmploymentYearsText.setText(value);
                            // The value must be numeric text: Integer.valueOf turns "5" into 5 and
                            // throws on anything else.
                            mDaoSession.getUserInfoDao().loadAll().get(0).setEmploymentYears(Integer.valueOf(value));
                            break;
                        case "major":
                            mMajorText.setText(value);
                            mDaoSession.getUserInfoDao().loadAll().get(0).setMajor(value);
                            break;
                    }
                    // The session hands out the one loaded entity, so this writes the change above.
                    mDaoSession.getUserInfoDao().update(mDaoSession.getUserInfoDao().loadAll().get(0));
                    noticeError("修改成功");

                } else {
                    // A refused location leaves the stored one in force.
                    if (key.equals("groupOneName")) {
                        // The picker set the in-memory location id before sending, so it is reset
                        // here from the stored row.
                        String groupOneId = mDaoSession.getUserInfoDao().loadAll().get(0).getGroupOneId();
                        mWorkUnitsLocationId = TextUtils.isEmpty(groupOneId) ? "" : groupOneId;
                    }
                    noticeError(jsonObject.get("msg").getAsString());
                }

            }
        });

    }

    /**
     * Created on first use and then reused for every pick and lifecycle call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler wraps the implementation with this activity as the
            // InvokeListener, so the library's calls pass through invoke() for the permission
            // check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new MyTakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's compressed path is used; that path exists because configCompress
        // turns compression on before every pick.
        String path = result.getImages().get(0).getCompressPath();
        // try-with-resources closes the stream. An unreadable file only prints a stack trace, and
        // no upload happens.
        try (FileInputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String bitmapString = bitmaptoString(bitmap);
            if (isChangeLogo) {
                uploadPic(bitmapString);
            } else {
                uploadPhoto(bitmapString);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's failure message is shown unchanged.
        ToastUtil.showStringToast(mCtx, msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public org.devio.takephoto.permission.PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions that the invoked library method needs; WAIT means a system
        // permission request is pending.
        org.devio.takephoto.permission.PermissionManager.TPermissionType type = org.devio.takephoto.permission.PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (org.devio.takephoto.permission.PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Kept so onRequestPermissionsResult can pass the call back to the library once the
            // user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // Luban compression limits the image to 800 by 800 and 100 * 1024 = 102400 bytes.
        config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(100 * 1024).create());
        // Keeps the uncompressed file next to the compressed one.
        config.enableReserveRaw(true);
        // Applied to the shared instance from getTakePhoto, the same one the dialogs use.
        getTakePhoto().onEnableCompress(config, true);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Turns off the library's image correction step for this pick.
        builder.setCorrectImage(false);
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal aspect values give a square crop, the same as 1:1.
        builder.setAspectX(600).setAspectY(600);
        // false leaves cropping to an app outside the library instead of its own cropper.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The library saves its own pick state, so a pick survives the activity being recreated.
        if (null != takePhoto) {
            takePhoto.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != takePhoto) {
            // Restoring replays the library's onCreate with the saved bundle.
            takePhoto.onCreate(savedInstanceState);
        }

    }

    /**
     * Fetches the location list from user/getGroupOneName, sending only the token.
     */
    private void getHttpWorkUnitsLocation() {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        mNetManager.getApiData("user/getGroupOneName", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                String json = response.body();
                YunduoApiListResult<GroupBean> result = JsonUtil.json2Bean(json, new TypeToken<YunduoApiListResult<GroupBean>>() {
                });
                // Both containers are cleared before the null check, so an unparseable response
                // leaves them empty and the picker refuses to open.
                workUnitsLocationData.clear();
                stringLocationMap.clear();
                if (result == null) {
                    return;
                }
                if (result.getFlag() == 0) {
                    List<GroupBean> data = result.getData();
                    for (GroupBean datum : data) {
                        workUnitsLocationData.add(datum.getGroupName());
                        // Keyed by id as text; two ids with the same name stay as two entries.
                        stringLocationMap.put(datum.getId() + "", datum.getGroupName());
                    }
                } else {
                    // The error toast uses the application context, not this activity.
                    ToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }
        });
    }

    private void showWorkUnitsLocationTextDialog(List<String> listTextList, Map<String, String> stringMap) {
        if (CheckUtil.isEmpty(listTextList)) {
            ToastUtil.showStringToast(this, "显示单位所在地数据不能为空");
            return;
        }
        CardTypePicker picker = new CardTypePicker(this, listTextList, 2, "单位所在地");
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // An empty map means the list never loaded, so a pick does nothing.
                if (stringMap.size() == 0) {
                    return;
                }
                if (item.equals("")) {
                    return;
                }
                // Picking the name already shown sends no request.
                if (!TextUtils.equals(item, mWorkUnitsLocationText.getText().toString())) {
                    // Each id whose name matches sends its own request, and mWorkUnitsLocationId
                    // is set first so modifyUser puts that id in the body. For example, with
                    // {"3":"A","7":"B"}, picking "B" sets "7" and sends groupOneName "B".
                    for (String key : stringMap.keySet()) {
                        if (TextUtils.equals(stringMap.get(key), item)) {
                            mWorkUnitsLocationId = key;
                            modifyUser("groupOneName", stringMap.get(key));
                        }
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Fetches education items from user/queryXl and maps each item code to its name; the education
     * row can show a name only after this arrives.
     */
    private void getHttpEducationCode() {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        mNetManager.getApiData("user/queryXl", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                String json = response.body();
                YunduoApiListResult<CardTypeBean.DataBean> result = JsonUtil.json2Bean(json, new TypeToken<YunduoApiListResult<CardTypeBean.DataBean>>() {
                });
                educationCodeData.clear();
                stringEducationCodeMap.clear();
                if (result == null) {
                    return;
                }
                if (result.getFlag() == 0) {
                    List<CardTypeBean.DataBean> data = result.getData();
                    // The row is reloaded because the stored code may have changed since onCreate.
                    mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                    for (CardTypeBean.DataBean datum : data) {
                        educationCodeData.add(datum.getItemValue());
                        stringEducationCodeMap.put(datum.getItemCode() + "", datum.getItemValue());
                    }
                    if (TextUtils.isEmpty(mUserInfo.getEducationCode())) {
                        mEducationCodeText.setText("必填项");
                    } else {
                        // A stored code that is missing from the list leaves the row's current
                        // text.
                        if (stringEducationCodeMap.containsKey(mUserInfo.getEducationCode())) {
                            mEducationCodeText.setText(stringEducationCodeMap.get(mUserInfo.getEducationCode()));
                        }
                    }
                } else {
                    ToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }
        });
    }

    /**
     * Works like the location picker, but sends the matching item code as educationCode and
     * compares the pick against the shown text to avoid resending.
     */
    private void showEducationCodeTextDialog(List<String> listTextList, Map<String, String> stringMap) {
        if (CheckUtil.isEmpty(listTextList)) {
            ToastUtil.showStringToast(this, "显示学历数据不能为空");
            return;
        }
        CardTypePicker picker = new CardTypePicker(this, listTextList, 2, "学历");
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (stringMap.size() == 0) {
                    return;
                }
                if (item.equals("")) {
                    return;
                }
                if (!TextUtils.equals(item, mEducationCodeText.getText().toString())) {
                    for (String key : stringMap.keySet()) {
                        if (TextUtils.equals(stringMap.get(key), item)) {
                            // The code is sent, not the shown name; the success callback maps it
                            // back to a name.
                            modifyUser("educationCode", key);
                        }
                    }
                }
            }
        });
        picker.show();
    }

    private void getHttpCardType() {
        JsonObject body = BasicBean.newInstance(ModifyUserInfoActivity.this);
        body.addProperty("token", Setting.getInstance(ModifyUserInfoActivity.this).getToken());
        mNetManager.getApiData("user/queryIdentityType", body, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                String json = response.body();
                CardTypeBean cardTypeBean = JsonUtil.json2Bean(json, new TypeToken<CardTypeBean>() {
                });
                cardTypeData.clear();
                stringMap.clear();
                if (cardTypeBean == null) {
                    return;
                }
                if (cardTypeBean.getFlag() == 0) {

                    if (!CheckUtil.isEmpty(cardTypeBean.getData())) {
                        List<CardTypeBean.DataBean> cardTypeBeanData = cardTypeBean.getData();
                        if (!CheckUtil.isEmpty(cardTypeBeanData)){
                            for (CardTypeBean.DataBean datum : cardTypeBeanData) {
                                cardTypeData.add(datum.getItemValue());
                                stringMap.put(datum.getItemCode(), datum.getItemValue());
                            }
                        }
                    } else {
                        ToastUtils.showShort(cardTypeBean.getMsg());
                    }
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    private void setWorkUnitsLocationText(String code) {
        String name = "";
        String id = "";
        for (Map.Entry<String, String> entry : stringLocationMap.entrySet()) {
            if (code.equals(entry.getKey())) {
                name = entry.getValue();
            }
        }
        mWorkUnitsLocationId = TextUtils.isEmpty(name) ? "" : code;
        mWorkUnitsLocationText.setText(TextUtils.isEmpty(name) ? "必填项" : name);
        mDaoSession.getUserInfoDao().loadAll().get(0).setGroupOneId(TextUtils.isEmpty(mWorkUnitsLocationId) ? "" : mWorkUnitsLocationId);
        mDaoSession.getUserInfoDao().loadAll().get(0).setGroupOneName(TextUtils.isEmpty(name) ? id : name);

    }


    /**
     * Full-screen dialog that offers a camera capture or cancel for the second photo; a tap on the
     * background closes it.
     */
    public class ChosePhotoDialog extends Dialog {

        public ChosePhotoDialog() {
            // The translucent, title-less theme lets the dialog fill the window, and its layout
            // supplies the back_ground view that closes it.
            super(ModifyUserInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        private void virtualStatusBar() {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示Android 5.0
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                //这几个 flag 结合使用，让应用的主体内容占用系统状态栏和导航栏的空间
                //SYSTEM_UI_FLAG_LAYOUT_STABLE表明Activity总是按照最大化的状态进行现实，这就意味着系统状态下回到隐藏，
                //activity的大小不会被调整
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                //由Window绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏为透明
                window.setStatusBarColor(Color.TRANSPARENT);
                //设置导航栏为透明
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //如果为半透明模式，添加设置Window半透明的Flag
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

        }

        @OnClick(R.id.userInfo_take_photo_btn)
        void takePhoto() {
            // Each capture gets a new file under images on external storage, named by the current
            // time in milliseconds; the parent folder is created if missing.
            File file = new File(Environment.getExternalStorageDirectory(), "/images/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            //添加获得权限： android>24以上需要注意的地方，对于私有目录，android>24以上兼容性较好的做法是使用FileProvider替代原来的Uri.fromFile(file)
            Uri imageUri = FileProvider.getUriForFile(ModifyUserInfoActivity.this, getPackageName() + ".fileProvider", file);
            // Compression and options are set before every pick, so takeSuccess always finds a
            // compressed path.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            // Capture and crop write to imageUri, and the result comes back through
            // onActivityResult to takeSuccess. The dialog is dismissed at once and plays no part
            // after that.
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            dismiss();
        }

        @OnClick(R.id.userInfo_cancel_btn)
        void closeDialog() {
            dismiss();
        }

        @OnTouch(R.id.back_ground)
        boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch on the background, and the dialog closes only
            // when the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_chose_photo);
            // Binding after setContentView lets the binding find the buttons in the dialog's
            // window.
            ButterKnife.bind(this);
        }
    }


    /**
     * Same dialog as the photo one plus a gallery button; it serves the avatar, which is why
     * modifyLogo sets isChangeLogo before showing it.
     */
    public class ChoseLogoDialog extends Dialog {


        public ChoseLogoDialog() {
            super(ModifyUserInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        private void virtualStatusBar() {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示Android 5.0
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                //这几个 flag 结合使用，让应用的主体内容占用系统状态栏和导航栏的空间
                //SYSTEM_UI_FLAG_LAYOUT_STABLE表明Activity总是按照最大化的状态进行现实，这就意味着系统状态下回到隐藏，
                //activity的大小不会被调整
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                //由Window绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏为透明
                window.setStatusBarColor(Color.TRANSPARENT);
                //设置导航栏为透明
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //如果为半透明模式，添加设置Window半透明的Flag
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

        }

        @OnClick(R.id.userInfo_take_photo_btn)
        void takePhoto() {
            // Same capture path as the photo dialog, so the file, compression and crop rules are
            // identical.
            File file = new File(Environment.getExternalStorageDirectory(), "/images/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            //添加获得权限： android>24以上需要注意的地方，对于私有目录，android>24以上兼容性较好的做法是使用FileProvider替代原来的Uri.fromFile(file)
            Uri imageUri = FileProvider.getUriForFile(ModifyUserInfoActivity.this, getPackageName() + ".fileProvider", file);
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            dismiss();
        }

        @OnClick(R.id.userInfo_chose_picture_btn)
        void chosePicture() {
            // Gallery picks write into a time-named file in the image cache directory from
            // DeviceInfoManager, not under external images.
            File file = new File(DeviceInfoManager.getInstance(mCtx).getImageCacheDierctory() + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            //添加获得权限： android>24以上需要注意的地方，对于私有目录，android>24以上兼容性较好的做法是使用FileProvider替代原来的Uri.fromFile(file)
            Uri imageUri = FileProvider.getUriForFile(ModifyUserInfoActivity.this, getPackageName() + ".fileProvider", file);
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            // The picked image is cropped square like a capture and returns through takeSuccess.
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            dismiss();
        }

        @OnClick(R.id.userInfo_cancel_btn)
        void closeDialog() {
            dismiss();
        }

        @OnTouch(R.id.back_ground)
        boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_chose_logo);
            ButterKnife.bind(this);
        }
    }

}
