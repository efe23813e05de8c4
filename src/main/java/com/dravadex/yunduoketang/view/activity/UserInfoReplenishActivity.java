/*
 * Shows the profile fields a user must fill in and sends each edit to the server, keeping one
 * locally stored UserInfo row in step with what the server accepted. onCreate reads the paper
 * extras, loads the stored row and requests the unit-location list and the server profile. The
 * profile reply replaces the stored row, and initUserInfo then fills the views and requests the
 * education list. Field clicks open an editor activity or a picker unless policyStatus is 1.
 * Editor results come through onActivityResult and picks come through picker listeners, and both
 * go to modifyUser, which sends one field and on success updates the view and the stored row. The
 * confirm button checks completeness against that stored row, and photo capture runs through the
 * TakePhoto helper and ChosePhotoDialog.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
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
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.modify.ModifyGroupActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;
import com.dravadex.yunduoketang.view.bean.CardTypeBean;
import com.dravadex.yunduoketang.view.bean.GroupBean;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.widget.CardTypePicker;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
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
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class UserInfoReplenishActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Database session shared through the application; every read of the profile takes the first
     * row of its UserInfo table, so that table must hold at least one row while this screen runs.
     */
    private DaoSession mDaoSession = YunApplation.getYunApplation().getMDaoSession();
    private NetManager mNetManager = new NetManager(YunApplation.context);
    @BindView(R.id.userInfo_replenish_servicephone_layout)
    TextView mServicephone;
    @BindView(R.id.fl_all)
    View fl_all;
    @BindView(R.id.userInfo_replenish_cardnumber_layout)
    UserInfoView mCardNumber;
    @BindView(R.id.userInfo_replenish_name_layout)
    UserInfoView mNameText;
    @BindView(R.id.userInfo_replenish_education_layout)
    UserInfoView mEducationCodeText;
    @BindView(R.id.userInfo_replenish_employment_layout)
    UserInfoView mEmploymentYearsText;
    @BindView(R.id.userInfo_replenish_major_layout)
    UserInfoView mMajorText;
    @BindView(R.id.userInfo_replenish_workunits_location_layout)    // 单位所在地
            UserInfoView mWorkUnitsLocationText;
    @BindView(R.id.userInfo_replenish_workunits_layout)             // 单位
            UserInfoView mWorkUnitsText;

    @BindView(R.id.user_dialog_title)
    TextView mTitle;
    @BindView(R.id.user_dialog_button)
    Button mButton;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;


    private List<String> educationCodeData = new ArrayList<>();                 // 学历数据
    /**
     * Maps each education item code, as text, to its display name; filled by getHttpEducationCode
     * and searched by value in the education picker to turn a picked name back into a code.
     */
    private Map<String, String> stringEducationCodeMap = new HashMap<>();
    private List<String> cardTypeData = new ArrayList<>();                  // 证卡件数据
    private Map<String, String> stringMap = new HashMap<>();
    private List<String> workUnitsLocationData = new ArrayList<>();             // 单位所在地数据
    /**
     * Maps each location group id, as text, to its name; the location picker shows the names from
     * workUnitsLocationData and looks the id up here.
     */
    private Map<String, String> stringLocationMap = new HashMap<>();
    /**
     * Id of the chosen unit location, or empty when none; the location picker sets it before the
     * change is sent, and modifyUser puts back the stored id if the server refuses.
     */
    String mWorkUnitsLocationId;
    /**
     * Id of the chosen unit, taken from the group editor's result and sent together with the unit
     * name.
     */
    String mWorkUnitsId;
    private ChosePhotoDialog dialog;

    private UserInfo mUserInfo;

    private ProgressDialog mLoadDialog;

    /**
     * Paper details read from the starting intent and handed back unchanged when the confirm
     * button finishes an exam flow.
     */
    private String papername;
    private int paperid;
    private String papertype;
    private long effective_time_start;
    private long effective_time_end;
    /**
     * Stays 0 until getOnline reads it from the server; a value of 1 makes the edit handlers show
     * policyMsg and return instead of opening an editor or picker.
     */
    private int policyStatus;
    private String policyMsg;

    @OnClick(R.id.user_dialog_button)
    void buttonClick() {
        // Completeness is judged from the stored row, not the views, so only edits the server has
        // accepted count.
        if (isCompleteInfo()) {
            System.out.println(papertype);
            // Only when the starting intent's "type" extra equals this literal is result code 6
            // set with the paper details; any other type just finishes without setting a result.
            if ("考试".equals(papertype)) {
                Intent intent = new Intent();
                intent.putExtra("paper_name", papername);
                intent.putExtra("remote_id", paperid);
                intent.putExtra("effective_time_start", effective_time_start);
                intent.putExtra("effective_time_end", effective_time_end);
                System.out.println("回参");
                System.out.println(papername);
                System.out.println(paperid);
                System.out.println(effective_time_start);
                System.out.println(effective_time_end);
                setResult(6, intent);
            }
            finish();
        } else {
            ToastUtil.showStringToast(UserInfoReplenishActivity.this, "请补全所有信息");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto helper is created and restores its state from the saved bundle before the
        // activity's own setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replenish_user_info);
        ButterKnife.bind(this);

        // Missing extras fall back to null for the strings and to 0 for the paper id and both
        // times.
        papertype = getIntent().getStringExtra("type");
        papername = getIntent().getStringExtra("paperName");
        paperid = getIntent().getIntExtra("remoteId", 0);
        effective_time_start = getIntent().getLongExtra("effective_time_start", 0);
        effective_time_end = getIntent().getLongExtra("effective_time_end", 0);
        System.out.println("收参");
        System.out.println(papername);
        System.out.println(paperid);
        System.out.println(effective_time_start);
        System.out.println(effective_time_end);
        initView();

        System.out.println(mDaoSession);
        // The fields edit the local row until getOnline brings the server's profile.
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        // The location list is requested before the profile so the location picker has data; the
        // two replies are independent and can arrive in either order.
        getHttpWorkUnitsLocation();
        // Its reply rewrites the stored row and then calls initUserInfo, which in turn requests
        // the education list.
        getOnline();
    }

    private void initView() {
    }

    public void clearBgClick() {
        fl_all.setOnClickListener(null);
    }

    @Override
    public void noticeError(String message) {
        ToastUtil.showStringToast(UserInfoReplenishActivity.this, message);
    }

    /**
     * 将位图编码为base64字符串
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality, so re-encoding adds as little loss as possible
        // to the already compressed capture.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();


        // Base64.DEFAULT inserts line breaks, and Uri.encode percent-encodes them along with the
        // '+', '/' and '=' characters, so the result is the data-URI prefix followed by
        // URL-encoded base64.
        string = "data:image/jpg;base64," + Uri.encode(Base64.encodeToString(bytes, Base64.DEFAULT));

        return string;
    }

    /**
     * TakePhoto------------------------------------------------------------------------------------
     */
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped by TakePhotoInvocationHandler bound to this activity,
            // so its calls pass through invoke for permission checks; it is created once and
            // reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Bitmap bitmap = null;
        // Only the first image's compressed file is used, produced under the settings from
        // configCompress.
        String filePath = result.getImages().get(0).getCompressPath();
        try (FileInputStream in = new FileInputStream(filePath)) {
            bitmap = BitmapFactory.decodeStream(in);
            // 将Bitmap编码成base64
            uploadPic(bitmaptoString(bitmap));
        } catch (IOException e) {
            // A missing or unreadable file ends here, and nothing is uploaded.
            e.printStackTrace();
        }
    }

    private void uploadPic(String photo) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's failure message is shown to the user as is.
        ToastUtil.showStringToast(UserInfoReplenishActivity.this, msg);
    }


    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means the permission request is still pending, so the call parameters are
        // kept in invokeParam; the type is returned in every case.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 图片压缩配置 800*800
     */
    private void configCompress(TakePhoto takePhoto) {
        // 102400 is 100 × 1024, so Luban is given a size limit of 100 KB together with a bound of
        // 800 by 800 pixels.
        int maxSize = 102400;
        int width = 800;
        int height = 800;

        // 使用鲁班压缩算法并且保留原图
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxHeight(height).setMaxWidth(width).setMaxSize(maxSize).create());
        // The raw capture is kept alongside the compressed copy.
        config.enableReserveRaw(true);
        getTakePhoto().onEnableCompress(config, true);
    }

    /**
     * 拍照配置选项
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Asks TakePhoto to correct the orientation of the captured image.
        builder.setCorrectImage(true);
        getTakePhoto().setTakePhotoOptions(builder.create());
    }

    /**
     * 获取裁剪参数
     */
    private CropOptions getCropOptions() {
        int height = 600;
        int width = 600;
        CropOptions.Builder builder = new CropOptions.Builder();
        // An aspect of 600:600 reduces to 1:1, so the crop is square.
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public Dialog getIProgressDialog() {
        // Created on the first request and reused afterwards.
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(UserInfoReplenishActivity.this);
        }
        return mLoadDialog;
    }

    private void getOnline() {
        // The request carries the stored token and user id; NO_CACHE makes each call go to the
        // server.
        JsonObject jsonObject = BasicBean.newInstance(UserInfoReplenishActivity.this);
        jsonObject.addProperty("token", Setting.getInstance(UserInfoReplenishActivity.this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(UserInfoReplenishActivity.this).getUserId());
        mNetManager.getApiData("user/getCurrentUser", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<UserInfoBean> resultModel = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<UserInfoBean>>() {
                                });
                        // Only flag 0 changes anything; any other flag leaves the stored row, the
                        // views and policyStatus as they were.
                        if (resultModel.getFlag() == 0) {
                            UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
                            user.setHkAddress(resultModel.getData().getHkAddress());
                            user.setNickName(resultModel.getData().getNickName());
                            user.setHeadPicMax(resultModel.getData().getHeadPicMax());
                            user.setUserSign(resultModel.getData().getUserSign());
                            user.setName(resultModel.getData().getName());
                            user.setIntegralRemaining(resultModel.getData().getIntegralRemaining());
                            user.setRecharge(resultModel.getData().getRecharge());
                            user.setIdentityTypeCode(resultModel.getData().getIdentityTypeCode());
                            user.setIdentityId(resultModel.getData().getIdentityId());
                            // The photo field is filled from the server's remark value.
                            user.setPhoto(resultModel.getData().getRemark());
                            // The numeric group id is turned into text, so an id of 42 is stored
                            // as "42".
                            user.setGroupTwoId(resultModel.getData().getGroupId() + "");
                            user.setGroupTwoName(resultModel.getData().getGroupName());
                            user.setGroupOneId(resultModel.getData().getGroupOneId());
                            user.setGroupOneName(resultModel.getData().getGroupOneName());
                            user.setEmploymentYears(resultModel.getData().getEmploymentYears());
                            user.setEducationCode(resultModel.getData().getEducationCode());
                            user.setMajor(resultModel.getData().getMajor());
                            // Deleting all rows and then inserting replaces the stored profile, so
                            // the table keeps a single row.
                            mDaoSession.getUserInfoDao().deleteAll();
                            mDaoSession.getUserInfoDao().insert(user);
                            // policyStatus and policyMsg are set only here, so the edit lock
                            // follows the latest profile reply.
                            policyStatus = resultModel.getData().getPolicyStatus();
                            policyMsg = resultModel.getData().getPolicyMsg();
                            initUserInfo();
                        }
                    }
                });
    }

    /**
     * 实名认证信息
     */
    private void initUserInfo() {
        // The row is read again because getOnline has just replaced it.
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        // An id number or name that is already present is shown locked: the view is disabled and
        // its icon hidden, so it cannot be edited here; an empty one shows the required-field
        // placeholder.
        if (TextUtils.isEmpty(mUserInfo.getIdentityId())) {
            mCardNumber.setText("必填项");
        } else {
            mCardNumber.setText(mUserInfo.getIdentityId());
            mCardNumber.setEnabled(false);
            mCardNumber.setImgIconVisible(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(mUserInfo.getName())) {
            mNameText.setText("必填项");
        } else {
            mNameText.setText(mUserInfo.getName());
            mNameText.setEnabled(false);
            mNameText.setImgIconVisible(View.INVISIBLE);
        }

        mWorkUnitsText.setText(TextUtils.isEmpty(mUserInfo.getGroupTwoName()) ? "必填项" : mUserInfo.getGroupTwoName());
        // The ids default to empty rather than null, which is what the later checks compare
        // against.
        mWorkUnitsId = TextUtils.isEmpty(mUserInfo.getGroupTwoId()) ? "" : mUserInfo.getGroupTwoId();

        mWorkUnitsLocationText.setText(TextUtils.isEmpty(mUserInfo.getGroupOneName()) ? "必填项" : mUserInfo.getGroupOneName());
        mWorkUnitsLocationId = TextUtils.isEmpty(mUserInfo.getGroupOneId()) ? "" : mUserInfo.getGroupOneId();

        // The education view waits for the list, because the stored value is a code that has to be
        // mapped to its name.
        getHttpEducationCode();

        // Employment years is an Integer, so null rather than empty marks it missing; a value of 5
        // is shown as "5".
        mEmploymentYearsText.setText(mUserInfo.getEmploymentYears() == null ? "必填项" : mUserInfo.getEmploymentYears() + "");
        mMajorText.setText(TextUtils.isEmpty(mUserInfo.getMajor()) ? "必填项" : mUserInfo.getMajor());
    }

    @OnClick(R.id.userInfo_replenish_name_layout)
    void name() {
        // String.valueOf of an int is never empty, so this guard comes down to policyStatus == 1,
        // which can only be true after getOnline has stored it.
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getName());
        intent.putExtra("title", getString(R.string.name));
        // Request code 4 routes the edited text back through onActivityResult as the name field.
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.userInfo_replenish_workunits_layout)
    void workunits() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        // The unit list depends on a location, so the group editor opens only after a location is
        // chosen, and it receives that id as groupOneId.
        if (mWorkUnitsLocationId != null && !"".equals(mWorkUnitsLocationId)) {
            Intent intent = new Intent(this, ModifyGroupActivity.class);
            intent.putExtra("data", mUserInfo.getGroupOneId());
            intent.putExtra("title", getString(R.string.work_units));
            intent.putExtra("groupOneId", mWorkUnitsLocationId);
            // Request code 9 returns both the unit name and its groupId.
            startActivityForResult(intent, 9);
        } else {
            ToastUtils.showShort("请选选择单位所属地");
        }
    }

    @OnClick(R.id.userInfo_replenish_workunits_location_layout)
    void workunitsLocation() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        // The picker gets the shared list and map as they stand at click time, so before
        // getHttpWorkUnitsLocation answers it opens with no entries.
        showWorkUnitsLocationTextDialog(workUnitsLocationData, stringLocationMap);
    }

    /**
     * 学历
     */
    @OnClick(R.id.userInfo_replenish_education_layout)
    void user_education() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        // An empty education list is refused inside the dialog method with a toast.
        showEducationCodeTextDialog(educationCodeData, stringEducationCodeMap);
    }

    @OnClick(R.id.userInfo_replenish_employment_layout)
    void user_employment() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getEmploymentYears());
        intent.putExtra("title", getString(R.string.user_employment));
        // Request code 12 sends the edited text back as employmentYears, which modifyUser's
        // success branch parses as an integer.
        startActivityForResult(intent, 12);
    }

    @OnClick(R.id.userInfo_replenish_major_layout)
    void user_major() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getMajor());
        intent.putExtra("title", getString(R.string.user_major));
        // Request code 13 returns the major.
        startActivityForResult(intent, 13);
    }

    /**
     * 单位所在地请求列表
     */
    private void getHttpWorkUnitsLocation() {
        JsonObject jsonObject = BasicBean.newInstance(UserInfoReplenishActivity.this);
        jsonObject.addProperty("token", Setting.getInstance(UserInfoReplenishActivity.this).getToken());
        mNetManager.getApiData("user/getGroupOneName", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(UserInfoReplenishActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<GroupBean> apiListResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<GroupBean>>() {
                                });
                        // The list and map are emptied before the null check, so an unreadable
                        // reply leaves the picker with no entries rather than old ones.
                        workUnitsLocationData.clear();
                        stringLocationMap.clear();
                        if (apiListResult == null) {
                            return;
                        }
                        if (apiListResult.getFlag() == 0) {
                            for (GroupBean groupBean : apiListResult.getData()) {
                                workUnitsLocationData.add(groupBean.getGroupName());
                                // Keys are ids as text, so id 3 becomes "3", the same form in
                                // which mWorkUnitsLocationId is stored and sent.
                                stringLocationMap.put(groupBean.getId() + "", groupBean.getGroupName());
                            }
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, apiListResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 单位所在地选择
     */
    private void showWorkUnitsLocationTextDialog(final List<String> data, final Map<String, String> stringMap) {
        CardTypePicker picker = new CardTypePicker(this, data, 2, "单位所在地");
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Nothing is sent while the map is empty or when an empty item is picked.
                if (stringMap.size() == 0 || item.equals("")) {
                    return;
                }
                // Picking the name that is already shown sends nothing.
                if (!TextUtils.equals(item, mWorkUnitsLocationText.getText().toString())) {
                    Iterator<String> iter = stringMap.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String val = stringMap.get(key);

                        // The id is found by name. If two ids share a name, each match sets
                        // mWorkUnitsLocationId and sends its own request.
                        if (TextUtils.equals(val, item)) {
                            mWorkUnitsLocationId = key;
                            // The id is set before the request so that modifyUser sends it as
                            // groupOneId.
                            modifyUser("groupOneName", stringMap.get(key));
                        }
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * 获取学历列表数据
     */
    private void getHttpEducationCode() {
        JsonObject jsonObject = BasicBean.newInstance(UserInfoReplenishActivity.this);
        jsonObject.addProperty("token", Setting.getInstance(UserInfoReplenishActivity.this).getToken());
        mNetManager.getApiData("user/queryXl", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(UserInfoReplenishActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<CardTypeBean.DataBean> apiListResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<CardTypeBean.DataBean>>() {
                                });
                        educationCodeData.clear();
                        stringEducationCodeMap.clear();
                        if (apiListResult == null) {
                            return;
                        }
                        if (apiListResult.getFlag() == 0) {
                            List<CardTypeBean.DataBean> data = apiListResult.getData();
                            // The row is read again so the education view reflects the latest
                            // stored code.
                            mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                            for (CardTypeBean.DataBean dataBean : data) {
                                educationCodeData.add(dataBean.getItemValue());
                                // Keys are item codes as text, the form in which codes are stored
                                // and sent.
                                stringEducationCodeMap.put(dataBean.getItemCode() + "", dataBean.getItemValue());
                            }

                            if (TextUtils.isEmpty(mUserInfo.getEducationCode())) {
                                mEducationCodeText.setText("必填项");
                            } else if (stringEducationCodeMap.containsKey(mUserInfo.getEducationCode())) {
                                mEducationCodeText.setText(stringEducationCodeMap.get(mUserInfo.getEducationCode()));
                            }
                        } else {
                            ToastUtil.showStringToast(YunApplation.context, apiListResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 学历选择
     */
    private void showEducationCodeTextDialog(final List<String> data, final Map<String, String> stringMap) {
        // Unlike the location picker, an empty education list shows a toast instead of opening an
        // empty picker.
        if (CheckUtil.isEmpty(data)) {
            ToastUtil.showStringToast(UserInfoReplenishActivity.this, "显示学历数据不能为空");
            return;
        }
        CardTypePicker mEducationCodePicker = new CardTypePicker(this, data, 2, "学历");
        mEducationCodePicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (stringMap.size() == 0 || item.equals("")) {
                    return;
                }
                // The picked name is compared with the view's text, but the code, not the name, is
                // what modifyUser sends.
                if (!TextUtils.equals(item, mEducationCodeText.getText().toString())) {
                    Iterator<String> iter = stringMap.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String val = stringMap.get(key);

                        if (TextUtils.equals(val, item)) {
                            modifyUser("educationCode", key);
                        }
                    }
                }
            }
        });
        mEducationCodePicker.show();
    }

    /**
     * 证卡类型请求列表
     */
    private void getHttpCardType() {
        JsonObject jsonObject = BasicBean.newInstance(UserInfoReplenishActivity.this);
        jsonObject.addProperty("token", Setting.getInstance(UserInfoReplenishActivity.this).getToken());
        mNetManager.getApiData("user/queryIdentityType", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(UserInfoReplenishActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        CardTypeBean cardTypeBean = JsonUtil.json2Bean(response.body(), new TypeToken<CardTypeBean>() {
                        });
                        cardTypeData.clear();
                        stringMap.clear();
                        if (cardTypeBean == null) {
                            return;
                        }
                        if (cardTypeBean.getFlag() == 0) {
                            if (!CheckUtil.isEmpty(cardTypeBean.getData())) {
                                List<CardTypeBean.DataBean> data = cardTypeBean.getData();
                                if (!CheckUtil.isEmpty(data)) {
                                    for (CardTypeBean.DataBean dataBean : data) {
                                        cardTypeData.add(dataBean.getItemValue());
                                        stringMap.put(dataBean.getItemCode(), dataBean.getItemValue());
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

    @OnClick(R.id.userInfo_replenish_cardnumber_layout)
    void cardNo() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus)) && policyStatus == 1) {
            ToastUtils.showShort(policyMsg);
            return;
        }
        Intent intent = new Intent(this, ModifySingleActivity.class);
        intent.putExtra("data", mUserInfo.getIdentityId());
        intent.putExtra("title", getString(R.string.certificateCode));
        intent.putExtra("length", "18");
        // Request code 7 returns the id number.
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so its capture and crop requests can complete; a
        // result with no data then stops here, before super.onActivityResult.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Each editor's request code selects the field key passed to modifyUser, together with the
        // text the editor returns as "data".
        switch (requestCode) {
            case 0:
                modifyUser("nickName", data.getStringExtra("data"));
                break;
            case 4:
                modifyUser("name", data.getStringExtra("data"));
                break;
            case 7:
                modifyUser("identityId", data.getStringExtra("data"));
                break;
            case 12:
                modifyUser("employmentYears", data.getStringExtra("data"));
                break;
            case 13:
                modifyUser("major", data.getStringExtra("data"));
                break;
            case 9:
                String group = data.getStringExtra("data");
                // The unit id is stored before modifyUser reads it for the groupId property.
                mWorkUnitsId = data.getStringExtra("groupId");
                modifyUser("groupName", group); // 单位
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交用户信息修改并同步到本地
     */
    private void modifyUser(final String key, final String value) {
        JsonObject jsonObject = BasicBean.newInstance(UserInfoReplenishActivity.this);
        jsonObject.addProperty("token", Setting.getInstance(UserInfoReplenishActivity.this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(UserInfoReplenishActivity.this).getUserId());
        // One profile field is sent per call, under the same key that selects the success branch
        // below.
        jsonObject.addProperty(key, value);
        if (key.equals("groupOneName")) {
            // A new location is sent with empty unit fields, so the unit is cleared on the server
            // together with the change.
            jsonObject.addProperty("groupOneId", mWorkUnitsLocationId);
            jsonObject.addProperty("groupId", "");
            jsonObject.addProperty("groupName", "");
        }
        // 选择具体单位
        if (key.equals("groupName")) {
            // A unit is sent together with its location id.
            jsonObject.addProperty("groupOneId", mWorkUnitsLocationId);
            jsonObject.addProperty("groupId", mWorkUnitsId);
        }
        // The callback stores the ids that this request carries.
        final String groupOneId = mWorkUnitsLocationId, groupId = mWorkUnitsId;
        mNetManager.getApiData("user/modifyUser", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(UserInfoReplenishActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                        });
                        // Flag 0 means the change was accepted; the view and the stored row change
                        // only then, so both keep the last accepted values.
                        if (jsonObject.get("flag").getAsInt() == 0) {
                            switch (key) {
                                case "name":
                                    mNameText.setText(value);
                                    UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    user.setName(value);
                                    mDaoSession.getUserInfoDao().deleteAll();
                                    mDaoSession.getUserInfoDao().insert(user);
                                    break;
                                case "identityId":
                                    mCardNumber.setText(value);
                                    UserInfo user1 = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    user1.setIdentityId(value);
                                    mDaoSession.getUserInfoDao().deleteAll();
                                    mDaoSession.getUserInfoDao().insert(user1);
                                    break;
                                case "groupOneName":
                                    mWorkUnitsLocationText.setText(value);
                                    UserInfo user3 = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    user3.setGroupOneName(value);
                                    user3.setGroupOneId(groupOneId);
                                    // 将单位值都设为空，因为单位所在地更换后，单位也随之改变
                                    mWorkUnitsText.setText("必填项");
                                    user3.setGroupTwoName("");
                                    user3.setGroupTwoId("");

                                    mDaoSession.getUserInfoDao().deleteAll();
                                    mDaoSession.getUserInfoDao().insert(user3);
                                    break;
                                case "groupName":
                                    mWorkUnitsText.setText(value);
                                    UserInfo user2 = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    user2.setGroupTwoName(value);
                                    user2.setGroupTwoId(groupId);
                                    mDaoSession.getUserInfoDao().deleteAll();
                                    mDaoSession.getUserInfoDao().insert(user2);
                                    break;
                                case "educationCode":
                                    if (TextUtils.isEmpty(value)) {
                                        mEducationCodeText.setText("必填项");
                                    } else if (stringEducationCodeMap.containsKey(value)) {
                                        mEducationCodeText.setText(stringEducationCodeMap.get(value));
                                    }
                                    UserInfo user5 = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    user5.setEducationCode(value);
                                    // update writes the changed row in place, unlike the
                                    // delete-and-insert used for the name, id and group fields.
                                    mDaoSession.getUserInfoDao().update(user5);
                                    break;
                                case "employmentYears":
                                    mEmploymentYearsText.setText(value);
                                    UserInfo user6 = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    // Integer.valueOf throws NumberFormatException when the
                                    // accepted text is not a whole number, for example empty text.
                                    user6.setEmploymentYears(Integer.valueOf(value));
                                    mDaoSession.getUserInfoDao().update(user6);
                                    break;
                                case "major":
                                    mMajorText.setText(value);
                                    UserInfo user7 = mDaoSession.getUserInfoDao().loadAll().get(0);
                                    user7.setMajor(value);
                                    mDaoSession.getUserInfoDao().update(user7);
                                    break;
                            }
                            noticeError("修改成功");
                        } else {
                            // A refused location leaves the stored one in force.
                            if (key.equals("groupOneName")) {
                                String stored = mDaoSession.getUserInfoDao().loadAll().get(0).getGroupOneId();
                                mWorkUnitsLocationId = TextUtils.isEmpty(stored) ? "" : stored;
                            }
                            // The other fields need no rollback on refusal, because nothing was
                            // changed for them before the reply arrived.
                            noticeError(jsonObject.get("msg").getAsString());
                        }
                    }
                });
    }

    private void setWorkUnitsLocationText(String location) {    // 设置单位所在地
        String workUnitsLocation = "";
        Iterator iter = stringLocationMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object value = entry.getValue();
            Object key = entry.getKey();
            if (location.equals(key)) {
                workUnitsLocation = (String) value;
                //id
                mWorkUnitsLocationId = (String) key;
            }
        }
        mWorkUnitsLocationId = TextUtils.isEmpty(workUnitsLocation) ? "" : location;
        mWorkUnitsLocationText.setText(TextUtils.isEmpty(workUnitsLocation) ?
                "必填项" : workUnitsLocation);

        UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
        user.setGroupOneId(TextUtils.isEmpty(mWorkUnitsLocationId) ? "" : mWorkUnitsLocationId);
        user.setGroupOneName(TextUtils.isEmpty(workUnitsLocation) ? "" : workUnitsLocation);
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getUserInfoDao().insert(user);
    }


    /**
     * Full-screen dialog that offers to take a photo or cancel; its views are bound in onCreate.
     */
    public class ChosePhotoDialog extends Dialog {

        public ChosePhotoDialog() {
            // The translucent, title-less theme gives a see-through window in which the background
            // view covers the screen.
            super(UserInfoReplenishActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        private void virtualStatusBar() {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_chose_photo);
            // Binding must follow setContentView, because the generated binding searches the
            // window's decor view for the three views.
            ButterKnife.bind(this);
        }

        @OnTouch(R.id.back_ground)
        boolean onTouch(View view, MotionEvent event) {
            // Every touch on the background is consumed, and only the finger lifting dismisses, so
            // a single tap closes the dialog.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }

        /**
         * 拍照获取
         */
        @OnClick(R.id.userInfo_take_photo_btn)
        void takePhoto() {
            //裁剪压缩在一起
            File originFile = new File(DeviceInfoManager.getInstance(UserInfoReplenishActivity.this).getImageCacheDierctory() + System.currentTimeMillis() + ".jpg");
            // The capture file is named from System.currentTimeMillis with a .jpg suffix inside
            // the image cache directory, and that directory is created first if it is missing.
            if (!originFile.getParentFile().exists()) {
                originFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(originFile);

            // Compression and photo options are set before every capture, so the result reaching
            // takeSuccess carries a compressed path.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());

            // The dialog closes as soon as the capture starts; the result arrives later through
            // onActivityResult and takeSuccess.
            dismiss();
        }


        @OnClick({R.id.userInfo_cancel_btn})
        void closeDialog() {
            dismiss();
        }
    }

    // 补全信息
    public boolean isCompleteInfo() {
        UserInfo user = mDaoSession.getUserInfoDao().loadAll().get(0);
        System.out.println("---------");
        System.out.println("getName:" + user.getName());
        System.out.println("getIdentityId:" + user.getIdentityId());
        System.out.println("getGroupOneId:" + user.getGroupOneId());
        System.out.println("getGroupTwoId:" + user.getGroupTwoId());
        System.out.println("---------");
        // The id number, name, location id and unit id must all be non-empty, and a location id of
        // "0" also counts as missing; for example, groupOneId "0" with everything else set returns
        // false.
        return isNotNullString(user.getIdentityId()) &&
                isNotNullString(user.getName()) &&
                isNotNullString(user.getGroupOneId()) &&
                isNotNullString(user.getGroupTwoId()) &&
                !"0".equals(user.getGroupOneId());
    }

    public boolean isNotNullString(String str) {
        // Null and the empty string count as missing; a string of spaces counts as present.
        return !(str == null || "".equals(str));
    }

}
