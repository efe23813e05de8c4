/*
 * Base for the identity-verification fragments: it binds the name and ID inputs, checks them
 * against the rules for the current card type, and runs one of two verification flows. When the
 * activity intent has "isMatchFace", the upload button runs an image match and then starts the
 * face SDK with the uploaded image. Otherwise the next button checks the name and the ID, submits
 * them through APIService.recognizeSubmit, and then starts the face SDK. In both flows the SDK
 * callback reaches handleResult on the UI thread, which opens the success or the failure activity.
 * Subclasses set currentType and cardType; bindEditText keeps one BindData per field, whose flags
 * drive the next button and the error text color.
 */
package com.baidu.idl.face.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.example.OnResultListener;
import com.baidu.idl.face.example.VerifyFailureActivity;
import com.baidu.idl.face.example.VerifySuccessActivity;
import com.baidu.idl.face.example.exception.FaceException;
import com.baidu.idl.face.example.manager.APIService;
import com.baidu.idl.face.example.utils.IDCardUtil;
import com.baidu.idl.face.example.utils.ToastUtils;
import com.dravadex.yunduoketang.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    // 姓名
    protected EditText etName;
    // 身份证号码
    protected EditText etId;
    // 一键清除姓名内容
    protected ImageView ivClearName;
    // 一键清除身份证号码内容
    protected ImageView ivClearId;
    protected TextView tvTitle;
    // 确定提交
    protected Button btnNext;

    /**
     * Gets a click listener only in match mode; in input mode it has no handler.
     */
    private Button uploadNext;

    /**
     * Chooses the rules in isChineseName and isIDCardValid, while cardType is what recognizeSubmit
     * receives. Both start at the mainland ID card value 0.
     */
    protected int currentType = 0;
    // 中国大陆的身份证
    public static final int CARD_TYPE_MAINLAND_ID_CARD = 0;
    // 中国香港的身份证
    public static final int CARD_TYPE_HONGKONG_ID_CARD = 1;
    // 外国人永居证
    public static final int CARD_TYPE_FOREIGNER_PERMANENT_CARD = 2;
    // 中国大陆护照
    public static final int CARD_TYPE_CHINESE_PASSPORT = 3;

    // 中国香港的居住证
    public static final int CARD_TYPE_HONGKONG_RESIDENCE_PERMIT = 4;

    // 无中文香港居住证
    public static final int CARD_TYPE_HONGKONG_NO_CHINESE = 5;

    protected int cardType = CARD_TYPE_MAINLAND_ID_CARD;

    /**
     * One entry per field passed to bindEditText. The entries are appended without any duplicate
     * check.
     */
    private final ArrayList<BindData> bindDatas = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(getView());
    }

    protected void bindView(View view) {
        etId = view.findViewById(R.id.et_id);
        etName = view.findViewById(R.id.et_name);
        ivClearId = view.findViewById(R.id.iv_clear_id);
        ivClearName = view.findViewById(R.id.iv_clear_name);
        btnNext = view.findViewById(com.baidu.ocr.ui.R.id.btn_next);
        tvTitle = view.findViewById(R.id.tv_card_type_title);
        uploadNext = view.findViewById(R.id.upload_next);
        //从跳转页面获取intent传来的isMatchFace参数
        boolean isMatchFace = getActivity().getIntent().getBooleanExtra("isMatchFace", false);

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Match mode wires only the upload button. The name and ID fields get no watchers, and
        // btnNext gets no listener.
        if (isMatchFace) {
            uploadNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFaceMatch();
                }
            });
        } else {
            // In input mode the card-type row loses its arrow and is disabled.
            view.findViewById(R.id.iv_more).setVisibility(View.GONE);
            view.findViewById(R.id.rl_select_type).setEnabled(false);
            final BindData nameBind = new BindData("name");
            bindEditText(nameBind, etName, ivClearName);
            final BindData idBind = new BindData("id");
            bindEditText(idBind, etId, ivClearId);
            // Checks the name first and stops at the first failure. It marks the field red and
            // sets its inputError flag, so the next edit restores the normal color through
            // checkTextColor.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = etName.getText().toString();
                    if (!isChineseName(name)) {
                        etName.setTextColor(getResources().getColor(R.color.error_text_color));
                        ToastUtils.showCustomToast(getActivity(), "请填写正确的姓名");
                        nameBind.inputError = true;
                        return;
                    }
                    String idNumber = etId.getText().toString();
                    if (!isIDCardValid(idNumber)) {
                        etId.setTextColor(getResources().getColor(R.color.error_text_color));
                        ToastUtils.showCustomToast(getActivity(), "请填写正确的身份证");
                        idBind.inputError = true;
                        return;
                    }
                    // Runs only when both checks pass.
                    startFaceRecognize(name, idNumber);
                }
            });
        }
    }

    /**
     * 图片比对
     */
    private void startFaceMatch() {
        // The face SDK starts only when the response has success true. It uses match_source 1 and
        // the Base64 image from UploudPicFragment. A null result, or a reply after the screen is
        // left, does nothing, and success false shows the server message.
        APIService.getInstance().imageMatch(new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                // A null result, or a reply that arrives after the fragment is detached, is
                // dropped without any message.
                if (result != null && getActivity() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("verify_token", APIService.getInstance().getVerifyToken());
                            map.put("image", UploudPicFragment.bitmapBase64());
                            // Here match_source is the integer 1, while startFaceRecognize passes
                            // the string "0".
                            map.put("match_source", 1);

                            FaceServiceManager.getInstance().startFaceVerify(getContext(), map, new FaceServiceCallbck() {
                                @Override
                                public void onCallback(int resultCode, Map<String, Object> resultMap) {
                                    // The SDK callback may arrive off the main thread, or after
                                    // the screen is left, and is then dropped. handleResult changes
                                    // the UI and starts activities, so it is posted to the UI thread.
                                    FragmentActivity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleResult(resultCode, resultMap);
                                        }
                                    });
                                }
                            });
                        } else {
                            String message = jsonObject.optString("message");
                            ToastUtils.showCustomToast(getActivity(), message);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(FaceException error) {
                // Network or API failures show "code:message" as a toast, unless the fragment has
                // already left its activity.
                if (error == null || getActivity() == null) {
                    return;
                }
                ToastUtils.showCustomToast(getActivity(), error.getErrorCode() + ":" + error.getErrorMessage());
            }
        });
    }

    /**
     * 开始识别
     */
    private void startFaceRecognize(String name, String idNumber) {
        // Sends the name, the ID number and cardType. A reply with success false shows nothing,
        // unlike the image-match flow, which shows the server message.
        APIService.getInstance().recognizeSubmit(name, idNumber, cardType, new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                try {
                    if (result == null || getActivity() == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("verify_token", APIService.getInstance().getVerifyToken());
                        // No image is passed, so the SDK works only from the verify token that
                        // recognizeSubmit set up.
                        map.put("match_source", "0");

                        FaceServiceManager.getInstance().startFaceVerify(getContext(), map, new FaceServiceCallbck() {
                            @Override
                            public void onCallback(int resultCode, Map<String, Object> resultMap) {
                                // Same detach check and UI-thread hop as in startFaceMatch.
                                FragmentActivity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleResult(resultCode, resultMap);
                                    }
                                });
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(FaceException error) {
                if (error == null || getActivity() == null) {
                    return;
                }
                ToastUtils.showCustomToast(getActivity(), error.getErrorCode() + ":" + error.getErrorMessage());
            }
        });
    }

    /**
     * A resultCode of 0 means the SDK returned a resultJson, and its error_code then decides the
     * screen. A missing error_code reads as 0, so it counts as success. A nonzero error_code opens
     * VerifyFailureActivity with that code and error_msg. If resultJson fails to parse, errorCode
     * stays -1 and errorMsg stays null, which also leads to the failure screen.
     */
    private void handleResult(int resultCode, Map<String, Object> resultMap) {
        if (resultCode == 0) {
            Log.d(TAG, resultCode + "," + resultMap.get("resultJson"));
            String resultJson = (String) resultMap.get("resultJson");
            int errorCode = -1;
            String errorMsg = null;
            try {
                JSONObject json = new JSONObject(resultJson);
                json.optString("log_id");
                errorCode = json.optInt("error_code");
                errorMsg = json.optString("error_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (errorCode == 0) {
                startActivity(new Intent(getContext(), VerifySuccessActivity.class));
            } else {
                Intent intent = new Intent(getContext(), VerifyFailureActivity.class);
                intent.putExtra("err_code", errorCode);
                intent.putExtra("err_msg", errorMsg);
                startActivity(intent);
            }
        } else {
            // Any other SDK code only shows a toast of "code:resultMsg", and no activity is
            // started.
            ToastUtils.showCustomToast(getActivity(), resultCode + ":" + resultMap.get("resultMsg"));
        }
    }

    /**
     * Any type outside the five listed, the foreigner permanent card included, accepts every name.
     * For the others, the name must be one or more characters in the range U+4E00 to U+9FA5. It
     * may also be two such runs joined by exactly one separator dot. For example, "张三" and "阿卜·杜"
     * pass, while "张·三·四", "John" and the empty string fail.
     */
    boolean isChineseName(String name) {
        if (currentType != CARD_TYPE_MAINLAND_ID_CARD
                && currentType != CARD_TYPE_HONGKONG_ID_CARD
                && currentType != CARD_TYPE_CHINESE_PASSPORT
                && currentType != CARD_TYPE_HONGKONG_RESIDENCE_PERMIT
                && currentType != CARD_TYPE_HONGKONG_NO_CHINESE) {
            return true;
        }
        if (name.contains("●") || name.contains("•") || name.contains("▪")
                || name.contains("·") || name.contains(".")) {
            // The two patterns write the range differently: this one uses regex escapes, and the
            // next uses Java source escapes. Both match the same characters.
            return name.matches("^[\\u4e00-\\u9fa5]+[●•▪·.][\\u4e00-\\u9fa5]+$");
        } else {
            return name.matches("^[\u4e00-\u9fa5]+$");
        }
    }

    /**
     * Follows currentType, not cardType. Each case takes a regex over the whole string, for
     * example: Hong Kong ID "H12345678" or "12345678"; permanent card "ABC" plus 12 digits;
     * passport "E12345678" or "EA1234567"; card without Chinese "HA1234567". Unknown types accept
     * anything.
     */
    boolean isIDCardValid(String idNumber) {
        if (currentType == CARD_TYPE_MAINLAND_ID_CARD) {
            try {
                // Valid only when IDCardUtil returns exactly this message. Any other message, or a
                // ParseException, counts as invalid.
                return IDCardUtil.iDCardValidate(idNumber).equals("该身份证有效");
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        } else if (currentType == CARD_TYPE_HONGKONG_ID_CARD) {
            return idNumber.matches("^[H,M]\\d{10}|[H,M]\\d{8}|\\d{8}$");
        } else if (currentType == CARD_TYPE_FOREIGNER_PERMANENT_CARD) {
            return idNumber.matches("[A-Z]{3}\\d{12}|[a-z]{3}\\d{12}$");
        } else if (currentType == CARD_TYPE_CHINESE_PASSPORT) {
            return idNumber.matches("^[E]\\d{8}|[E][A-Z]\\d{7}$");
        } else if (currentType == CARD_TYPE_HONGKONG_NO_CHINESE) {
            return idNumber.matches("^(HA|MA)\\d{7}$");
        } else if (currentType == CARD_TYPE_HONGKONG_RESIDENCE_PERMIT) {
            // A residence-permit number must have 18 characters and start with 810000, 820000 or
            // 830000. For example, "810000" followed by 12 more characters passes.
            if (idNumber.length() == 18) {
                String prefix = idNumber.substring(0, 6);
                return "810000".equals(prefix) || "820000".equals(prefix) || "830000".equals(prefix);
            }
        } else {
            return true;
        }

        // Reached only by a residence-permit number whose length is not 18.
        return false;
    }

    /**
     * Adds data to bindDatas and hooks three listeners. The clear icon shows only while the field
     * has focus and is not empty. Typing clears the error color, and every change updates
     * data.inputEmpty and the next button. Tapping the icon sets the text to "", which runs the
     * watcher, hides the icon and disables the button.
     */
    protected void bindEditText(final BindData data, final EditText editText, final ImageView imageView) {
        bindDatas.add(data);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    imageView.setVisibility(View.GONE);
                } else {
                    if (editText.getText().toString().isEmpty()) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, but acts only on the first edit after a failed submit.
                checkTextColor(editText, data);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    imageView.setVisibility(View.GONE);
                    data.inputEmpty = true;
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    data.inputEmpty = false;
                }
                // The button is rechecked after the empty flag is updated, so the state it reads
                // is current.
                checkNextBtnState();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    /**
     * Disables btnNext if any bound field is empty. It runs only from afterTextChanged, so before
     * the first edit the button keeps the state it has in the layout.
     */
    private void checkNextBtnState() {
        for (BindData data : bindDatas) {
            if (data.inputEmpty) {
                btnNext.setEnabled(false);
                return;
            }
        }
        btnNext.setEnabled(true);
    }

    /**
     * Restores the normal color once and clears the flag, so later edits skip the color change.
     */
    private void checkTextColor(EditText editText, BindData data) {
        if (data.inputError) {
            editText.setTextColor(getResources().getColor(R.color.text_color));
            data.inputError = false;
        }
    }

    /**
     * Two instances are equal when their names are equal. Neither flag is part of equality.
     */
    static class BindData {
        private final String name;
        boolean inputError = false;
        /**
         * Starts true because the fields begin empty, so checkNextBtnState keeps the button
         * disabled until every field has text.
         */
        boolean inputEmpty = true;

        public BindData(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            BindData bindData = (BindData) obj;
            return Objects.equals(this.name, bindData.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }

    }
}
