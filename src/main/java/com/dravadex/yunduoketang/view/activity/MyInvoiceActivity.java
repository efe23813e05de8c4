/*
 * Collects invoice details for a paid order and submits them as a new application or as a
 * resubmission of an existing bill. onCreate reads commodityName, payPrice, orderId and billId
 * from the launching intent. initView then shows the read-only fields and prefills the form from
 * the server, by billId when it is nonzero and otherwise from the user's bills. The header-type
 * spinner writes headerType and hides or shows the company-only rows. confirm checks the inputs
 * against the regex fields and checkLength, then calls applyInvoice when billId is 0 or
 * reApplyInvoice otherwise; on success the activity returns RESULT_OK with respond=refresh and
 * finishes.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class MyInvoiceActivity extends BaseActivity {

    /**
     * Set by the inject call in onCreate. That call runs before initView, so the first fetch can
     * already use it.
     */
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.toolbar_back)
    Button mBackBtn;
    @BindView(R.id.toolbar_register)
    Button mRegister;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.et_invoice_name)
    TextView mInvoiceName;
    @BindView(R.id.et_invoice_type)
    TextView mInvoiceType;
    @BindView(R.id.et_invoice_price)
    TextView mInvoicePrice;
    /**
     * The text of its selected item becomes headerType; "个人" hides the company-only rows below.
     */
    @BindView(R.id.et_invoice_header_type)
    Spinner mheaderType;

    @BindView(R.id.et_invoice_fptt)
    EditText mfptt;
    @BindView(R.id.et_invoice_fptt_title)
    TextView mfptt_title;
    @BindView(R.id.et_invoice_email)
    EditText mEmail;
    @BindView(R.id.et_invoice_phone)
    EditText mPhone;
    @BindView(R.id.et_invoice_qysh)
    EditText mQysh;
    @BindView(R.id.et_invoice_khyh)
    EditText mKhyh;
    @BindView(R.id.et_invoice_yhzh)
    EditText mYhzh;
    @BindView(R.id.et_invoice_qydz)
    EditText mQydz;
    @BindView(R.id.et_invoice_qydh)
    EditText mQydh;
    /**
     * These rows hold the company-only inputs and are hidden together with the five include views
     * when "个人" is selected.
     */
    @BindView(R.id.et_invoice_layout_khyh) LinearLayout khyh_layout;
    @BindView(R.id.et_invoice_layout_yhzh) LinearLayout yhzh_layout;
    @BindView(R.id.et_invoice_layout_qysh) LinearLayout qysh_layout;
    @BindView(R.id.et_invoice_layout_qydz) LinearLayout qydz_layout;
    @BindView(R.id.et_invoice_layout_qydh) LinearLayout qydh_layout;
    @BindView(R.id.et_invoice_include1)
    View et_invoice_include1;
    @BindView(R.id.et_invoice_include2)
    View et_invoice_include2;
    @BindView(R.id.et_invoice_include3)
    View et_invoice_include3;
    @BindView(R.id.et_invoice_include4)
    View et_invoice_include4;
    @BindView(R.id.et_invoice_include5) View et_invoice_include5;
    /**
     * Shown only when findPayBillById returns a message field that is present and not JSON null.
     */
    @BindView(R.id.err_invoice_layout)
    LinearLayout mErrLayout;
    @BindView(R.id.err_invoice_message)
    TextView mErrMessage;

    private String commodityName;
    /**
     * Passed to CommonUtil.covertYuanToString for display, and 0 when the extra is missing.
     */
    private double payPrice;
    /**
     * -1 when the extra is absent; sent as-is to both submit endpoints.
     */
    private int orderId;
    /**
     * Starts as "单位", so company validation and fields apply until the spinner reports a
     * selection. confirm, applyInvoice and reApplyInvoice compare it by exact text.
     */
    private String headerType = "单位";
    /**
     * 0 means a first application, and 0 is also the default when the extra is missing; any other
     * value loads and updates that bill.
     */
    private int billId;
    /**
     * Accepts only uppercase letters and digits, with exactly 15, 17, 18 or 20 characters, so a
     * 15-character value containing a lowercase letter fails.
     */
    String buyerTaxNumReg = "^[A-Z0-9]{15}$|^[A-Z0-9]{17}$|^[A-Z0-9]{18}$|^[A-Z0-9]{20}$";//统一社会信用代码15或17或18或20位
    /**
     * Matches word characters joined by single '-' or '.' groups, then '@', then alphanumeric
     * labels joined by '.' or '-', then a final dot suffix; e.g. a.b@x-y.cn matches as a + .b, @,
     * x + -y, .cn.
     */
    String emailReg = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$"; //邮箱 检查
    /**
     * Sets no length bound; confirm adds the 20-unit limit through checkLength.
     */
    String phoneReg="^\\d[\\d\\-]*$";//电话号码检查   以数字开头，只允许包含数字和 -
    /**
     * Applied to the contact phone for both header types.
     */
    String phoneReg11 ="^1\\d{10}$";//11位手机号
    /**
     * The * also matches an empty string, but confirm rejects an empty yhzh earlier and also
     * requires 5 to 32 characters.
     */
    String buyerAccountReg = "^[0-9-]*$";//银行账号，只允许包含数字和 -

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_invoice);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Injection must precede initView because initView starts a request through
        // mNetManager.
        ButterKnife.bind(this);
        ((YunApplation) getApplication()).getAppComponent().inject(this);

        //隐藏注册按钮
        mRegister.setVisibility(View.INVISIBLE);
        Drawable drawables = CommonUtil.getDrawable(R.mipmap.fanhui);
        drawables = DrawableUtils.tintDrawable(drawables, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon has no size.
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        mBackBtn.setCompoundDrawables(drawables, null, null, null);
        //设置标题
        mTitle.setText(getString(R.string.invoice_apply));

        // Missing extras fall back to a null name, price 0, orderId -1 and billId 0, so a launch
        // without billId is treated as a new application.
        Intent intent = getIntent();
        commodityName = intent.getStringExtra("commodityName");
        payPrice = intent.getDoubleExtra("payPrice", 0);
        orderId = intent.getIntExtra("orderId", -1);
        billId = intent.getIntExtra("billId", 0);
        // Runs after the extras are read because it both displays them and chooses the prefill
        // request by billId.
        initView();

    }

    private void initView() {
        //初始化数据
        mInvoiceName.setText(commodityName);
        mInvoicePrice.setText(CommonUtil.covertYuanToString(payPrice));
        mInvoiceType.setText("电子普通发票");
        //如果是重新申请，去查询发票信息
        if (billId == 0) {
            // With billId 0 the form is prefilled from the first bill returned for this user.
            getInvoiceByUserId();
        } else {
            getInvoiceById();
        }

        // Spinner items come from array_header_type. The listener compares item text with "个人" and
        // the submit path compares with "单位", so the array entries must equal these literals.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.array_header_type,
                android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mheaderType.setAdapter(adapter);
        mheaderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                // Read as a String because the adapter was built from a string array resource.
                String selectType = (String) spinner.getItemAtPosition(position);
                System.out.println(selectType);
                // Any value other than "个人" takes the company branch here, but confirm and the
                // submit methods apply company rules only to exactly "单位".
                headerType =  selectType;
                if (selectType.equals("个人")) {
                    mfptt.setHint("请填写个人姓名");
                    mfptt_title.setText(R.string.invoice_fptt2);
                    //隐藏公司需要的信息
                    qysh_layout.setVisibility(View.GONE);
                    khyh_layout.setVisibility(View.GONE);
                    yhzh_layout.setVisibility(View.GONE);
                    qydz_layout.setVisibility(View.GONE);
                    qydh_layout.setVisibility(View.GONE);
                    et_invoice_include1.setVisibility(View.GONE);
                    et_invoice_include2.setVisibility(View.GONE);
                    et_invoice_include3.setVisibility(View.GONE);
                    et_invoice_include4.setVisibility(View.GONE);
                    et_invoice_include5.setVisibility(View.GONE);
                } else {
                    //恢复为初始状态
                    mfptt.setHint("请填写单位名称");
                    mfptt_title.setText(R.string.invoice_fptt);
                    qysh_layout.setVisibility(View.VISIBLE);
                    khyh_layout.setVisibility(View.VISIBLE);
                    yhzh_layout.setVisibility(View.VISIBLE);
                    qydz_layout.setVisibility(View.VISIBLE);
                    qydh_layout.setVisibility(View.VISIBLE);
                    et_invoice_include1.setVisibility(View.VISIBLE);
                    et_invoice_include2.setVisibility(View.VISIBLE);
                    et_invoice_include3.setVisibility(View.VISIBLE);
                    et_invoice_include4.setVisibility(View.VISIBLE);
                    et_invoice_include5.setVisibility(View.VISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    /**
     * Loads the bill given by billId. With flag 0 it shows any server message above the form and
     * then prefills; otherwise it passes the server msg to noticeError. A null parse result leaves
     * the form untouched.
     */
    private void getInvoiceById() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token",Setting.getInstance(this).getToken());
        jsonObject.addProperty("billId", billId);
        mNetManager.getApiData("payBill/findPayBillById", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this){
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<JsonObject> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {});
                        if (mResult != null) {
                            if (mResult.getFlag() == 0) {
                                JsonObject data = mResult.getData();
                                // The message key may be absent or JSON null, and in both cases
                                // the error layout is left alone.
                                if (data.get("message") != null && !data.get("message").isJsonNull()) {
                                    mErrLayout.setVisibility(View.VISIBLE);
                                    mErrMessage.setText(data.get("message").getAsString());
                                }
                                setFormDate(data);
                            } else {
                                MyInvoiceActivity.this.noticeError(mResult.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Requests the user's bills with token and userId. With flag 0 only the first array element
     * prefills the form; an empty array leaves the form as it is.
     */
    private void getInvoiceByUserId() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        mNetManager.getApiData("payBill/findPayBillByUserId", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this){
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<JsonArray> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonArray>>() {});
                        if (mResult != null) {
                            if (mResult.getFlag() == 0) {
                                JsonArray bills = mResult.getData();
                                // The size check keeps bills.get(0) from running on an empty
                                // array.
                                if (bills.size() > 0) {
                                    JsonObject data = bills.get(0).getAsJsonObject();
                                    setFormDate(data);
                                }
                            } else {
                                MyInvoiceActivity.this.noticeError(mResult.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Copies each present, non-null field into its input. toString() gives "null" only for JSON
     * null, because string values print with quotes, so a stored string "null" still fills the
     * field. Absent keys keep whatever the input held. The keys are the same names applyInvoice
     * sends, so a fetched bill carries straight into the next request.
     */
    private void setFormDate(JsonObject data) {
        if (data.has("companyName") && !"null".equals(data.get("companyName").toString())) {
            mfptt.setText(data.get("companyName").getAsString());
        }
        if (data.has("email") && !"null".equals(data.get("email").toString())) {
            mEmail.setText(data.get("email").getAsString());
        }
        if (data.has("contactPhone") && !"null".equals(data.get("contactPhone").toString())) {
            mPhone.setText(data.get("contactPhone").getAsString());
        }
        if (data.has("billTaxNo") && !"null".equals(data.get("billTaxNo").toString())) {
            mQysh.setText(data.get("billTaxNo").getAsString());
        }
        if (data.has("bankName") && !"null".equals(data.get("bankName").toString())) {
            mKhyh.setText(data.get("bankName").getAsString());
        }
        if (data.has("bankNo") && !"null".equals(data.get("bankNo").toString())) {
            mYhzh.setText(data.get("bankNo").getAsString());
        }
        if (data.has("regAddress") && !"null".equals(data.get("regAddress").toString())) {
            mQydz.setText(data.get("regAddress").getAsString());
        }
        if (data.has("regPhone") && !"null".equals(data.get("regPhone").toString())) {
            mQydh.setText(data.get("regPhone").getAsString());
        }
    }


    /**
     * Finishes without calling setResult, so the caller does not receive the refresh signal.
     */
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with one message passed to
     * noticeError: title length, then the company checks for "单位", then email, then phone. Only
     * when all of them pass is the form submitted, with the path chosen by billId.
     */
    @OnClick(R.id.et_invoice_confirm)
    void confirm() {
        String companyName = mfptt.getText().toString();
        String email = mEmail.getText().toString();
        String phone = mPhone.getText().toString();
        //公用项  上面的公用信息
        if(companyName.length()>50){
            noticeError("抬头名称过长，请重新填写！");
            return;
        }


        // Every company field and the email must be non-empty before any format check, so an empty
        // email here reports the fill-all message rather than the email one.
        if (headerType.equals("单位")) {
            String qysh = mQysh.getText().toString();
            String qydz = mQydz.getText().toString();
            String qydh = mQydh.getText().toString();
            String khyh = mKhyh.getText().toString();
            String yhzh = mYhzh.getText().toString();
            if ("".equals(companyName) || "".equals(qysh) || "".equals(qydz)
                 || "".equals(qydh) || "".equals(khyh) || "".equals(yhzh) || "".equals(email)){
                noticeError("请填写全部信息后提交！");
                return;
            }
            if(!Pattern.matches(buyerTaxNumReg, qysh)){
                noticeError("请输入正确的发票税号！");
                return;
            }
            // The account must be digits or '-' and 5 to 32 characters long; e.g. 6222-0000 (9
            // chars) passes and 1234 fails as too short.
            if((!Pattern.matches(buyerAccountReg, yhzh)) || yhzh.length()<5 || yhzh.length()>32){
                noticeError("请输入正确的银行账号！");
                return;
            }

            // Address and phone share a 100-unit budget in checkLength units: 45 CJK characters
            // (90) plus an 11-digit phone (11) give 101, which is rejected.
            if(checkLength(qydz)+checkLength(qydh)>100){
                noticeError("注册地址过长，请重新填写！");
                return;
            }
            // Once the regex matches, the value is pure ASCII, so checkLength equals its character
            // count and the limit is 20 characters.
            if((!Pattern.matches(phoneReg, qydh)) || checkLength(qydh)>20 ){
                noticeError("请输入正确的注册电话！");
                return;
            }

            // Bank name and account share a second 100-unit budget; a 32-character account leaves
            // 68 units, e.g. 34 CJK characters, for the bank name.
            if(checkLength(khyh)+checkLength(yhzh)>100){
                noticeError("开户银行过长，请重新填写！");
                return;
            }
        }
        // Checked for both header types; for "个人" this regex is what rejects an empty email, since
        // the empty check above applies only to companies.
        if(!Pattern.matches(emailReg, email)){
            noticeError("请输入正确的邮箱！");
            return;
        }

        // The contact phone must be exactly 11 digits, starting with 1.
        if(!Pattern.matches(phoneReg11, phone)){
            noticeError("请输入正确的手机号码！");
            return;
        }

        // Same billId split as in initView: 0 creates a bill and any other value updates it.
        if (billId == 0) {
            System.out.println("申请开票");
            applyInvoice();
        } else {
            System.out.println("重新申请");
            reApplyInvoice();
        }
    }

    /**
     * Counts a character outside 0x00-0xFF as 2 and any other as 1, e.g. "ab中" gives 1+1+2 = 4. It
     * walks UTF-16 units, so a character stored as a surrogate pair counts 4.
     */
    int checkLength(String yuan) {
        int len=0;
        for (int i=0;i<yuan.length();i++) {
            String cc = yuan.substring(i,i+1);
            if(Pattern.matches("[^\\x00-\\xff]",cc)) //非单字节字符按2计
                len += 2;
            else len++;
        }
        return len;
    }

    /**
     * Builds the addPayBill request from the current inputs without checking them again, so it
     * depends on confirm having passed. Company fields are added only when headerType is exactly
     * "单位"; email and contactPhone are always added.
     */
    void applyInvoice() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("companyName", mfptt.getText().toString());
        jsonObject.addProperty("headerType", headerType);
        if (headerType.equals("单位")) {
            jsonObject.addProperty("billTaxNo", mQysh.getText().toString());
            jsonObject.addProperty("regAddress", mQydz.getText().toString());
            jsonObject.addProperty("regPhone", mQydh.getText().toString());
            jsonObject.addProperty("bankName", mKhyh.getText().toString());
            jsonObject.addProperty("bankNo", mYhzh.getText().toString());
        }
        jsonObject.addProperty("email", mEmail.getText().toString());
        jsonObject.addProperty("contactPhone", mPhone.getText().toString());

        mNetManager.getApiData("payBill/addPayBill", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    protected void onHandleSuccess(Response<String> response) {
                        // Only flag and msg are read, so the raw YunduoApiResult type is enough
                        // here.
                        YunduoApiResult mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult>() {});
                        if (mResult != null) {
                            if (mResult.getFlag() == 0) {
                                MyInvoiceActivity.this.noticeError("申请成功！");
                                // On success the caller receives RESULT_OK with respond=refresh
                                // before the activity finishes; on failure the form stays open
                                // showing the server message.
                                Intent intent = new Intent();
                                intent.putExtra("respond", "refresh");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                MyInvoiceActivity.this.noticeError(mResult.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same body as applyInvoice plus billId, sent to updatePayBill; when a field is added, the two
     * methods must be changed together.
     */
    void reApplyInvoice() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("billId", billId);
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("companyName", mfptt.getText().toString());
        jsonObject.addProperty("headerType", headerType);
        if (headerType.equals("单位")) {
            jsonObject.addProperty("billTaxNo", mQysh.getText().toString());
            jsonObject.addProperty("regAddress", mQydz.getText().toString());
            jsonObject.addProperty("regPhone", mQydh.getText().toString());
            jsonObject.addProperty("bankName", mKhyh.getText().toString());
            jsonObject.addProperty("bankNo", mYhzh.getText().toString());
        }
        jsonObject.addProperty("email", mEmail.getText().toString());
        jsonObject.addProperty("contactPhone", mPhone.getText().toString());

        mNetManager.getApiData("payBill/updatePayBill", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult>() {});
                        if (mResult != null) {
                            if (mResult.getFlag() == 0) {
                                MyInvoiceActivity.this.noticeError("重新申请成功！");
                                Intent intent = new Intent();
                                intent.putExtra("respond", "refresh");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                MyInvoiceActivity.this.noticeError(mResult.getMsg());
                            }
                        }
                    }
                });
    }
}
