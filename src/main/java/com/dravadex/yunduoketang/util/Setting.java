/*
 * Wraps one private SharedPreferences file, yunduo_setting, with a getter and setter per key. Each
 * getInstance builds a new wrapper, but all of them point at the same file, so any instance sees
 * values that another has stored. Missing keys give defaults: "" for text, -1 for the user,
 * company and student ids, and 0 for the school id. The two clear methods remove keys, so later
 * reads return those defaults again.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravadex.yunduoketang.YunApplation;

/**
 * The app's stored settings: school, company and the signed-in user.
 */
public class Setting {
    private SharedPreferences mSp;

    private Setting(Context context) {
        // The application context keeps a long-lived Setting from holding an activity.
        mSp = context.getApplicationContext().getSharedPreferences("yunduo_setting", Context.MODE_PRIVATE);
    }

    public static Setting getInstance(Context context) {
        // Cheap to call each time, because Android caches the preferences object per file name.
        return new Setting(context);
    }

    public String getToken() {
        return mSp.getString("token", "");
    }

    public void setToken(String token) {
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // new value.
        mSp.edit().putString("token", token).apply();
    }

    public String getSchoolUrl() {
        return mSp.getString("schoolUrl", "");
    }

    public void setSchoolUrl(String schoolUrl) {
        mSp.edit().putString("schoolUrl", schoolUrl).apply();
    }

    public long getCompanyId() {
        return mSp.getLong("companyId", -1);
    }

    public void setCompanyId(long companyId) {
        mSp.edit().putLong("companyId", companyId).apply();
    }

    public int getSchoolId() {
        return mSp.getInt("schoolId", 0);
    }

    public void setSchoolId(int schoolId) {
        mSp.edit().putInt("schoolId", schoolId).apply();
    }

    public long getUserId() {
        // -1 is the guest marker that isUnValidUser reads.
        return mSp.getLong("userId", -1);
    }

    public void setUserId(long userId) {
        mSp.edit().putLong("userId", userId).apply();
    }

    public String getTokenSign() {
        return mSp.getString("tokenSign", "");
    }

    public void setTokenSign(String tokenSign) {
        mSp.edit().putString("tokenSign", tokenSign).apply();
    }

    public void setFirst() {
        mSp.edit().putBoolean("first", false).apply();
    }

    public String getSchoolSuffix() {
        return mSp.getString("schoolSuffix", "");
    }

    public void setSchoolSuffix(String schoolSuffix) {
        mSp.edit().putString("schoolSuffix", schoolSuffix).apply();
    }

    public String getTGTUrl() {
        return mSp.getString("TGTUrl", "");
    }

    public void setTGTUrl(String TGTUrl) {
        mSp.edit().putString("TGTUrl", TGTUrl).apply();
    }

    public String getTGTUserName() {
        return mSp.getString("TGTUserName", "");
    }

    public void setTGTUserName(String TGTUserName) {
        mSp.edit().putString("TGTUserName", TGTUserName).apply();
    }

    public String getTGTPWD() {
        return mSp.getString("TGTPWD", "");
    }

    public void setTGTPWD(String TGTPWD) {
        mSp.edit().putString("TGTPWD", TGTPWD).apply();
    }

    /**
     * Forgets the signed-in user, and the single sign-on ticket and account that came with them.
     */
    public void clearUserInfo() {
        // token, stuId and the school keys stay. After this, getUserId gives -1, so isUnValidUser
        // is true.
        mSp.edit().remove("userId").remove("tokenSign").remove("TGTUrl").remove("TGTUserName").remove("TGTPWD").apply();
    }

    /**
     * Forgets the chosen school and its company.
     */
    public void clearLoginSchool() {
        // Afterwards companyId reads -1 and schoolId reads 0.
        mSp.edit().remove("schoolSuffix").remove("schoolUrl").remove("companyId").remove("schoolId").apply();
    }

    public long getStuId() {
        return mSp.getLong("stuId", -1);
    }

    public void setStuId(long stuId) {
        mSp.edit().putLong("stuId", stuId).apply();
    }

    public static Setting getInstance() {
        // Needs YunApplation.context to be set before the first call.
        return new Setting(YunApplation.context);
    }

    /**
     * A guest: no user is signed in.
     */
    public boolean isUnValidUser() {
        // Only -1 counts, so a stored 0 would count as signed in.
        return getUserId() == -1;
    }

    /**
     * The school's question-bank mode, a ThemeModeEnum code (1 when the school gives none).
     */
    public int getTikuMode() {
        return mSp.getInt("tikuMode", 1);
    }

    public void setTikuMode(int tikuMode) {
        // Any int is stored; nothing here checks it against ThemeModeEnum.
        mSp.edit().putInt("tikuMode", tikuMode).apply();
    }

    public String getBlvsSecretKey() {
        return mSp.getString("blvsSecretKey", "");
    }

    public String getBlvsPramsKey() {
        return mSp.getString("blvsPramsKey", "");
    }

    public String getBlvsSdkScretStr() {
        return mSp.getString("blvsSdkScretStr", "");
    }

    public String getCCUserId() {
        return mSp.getString("CCUserId", "");
    }

    public String getCCApiKey() {
        return mSp.getString("CCApiKey", "");
    }

    /** Whether videos play on a mobile network without asking. */
    public boolean isUnWifiPlay() {
        return mSp.getBoolean("unWifiPlay", false);
    }

    /** The furthest position (ms) reached in a video, which a seek may not pass. */
    public long getMyVideoPolyvStudioLength() {
        return mSp.getLong("myVideoPolyvStudioLength", 0);
    }

    public void setMyVideoPolyvStudioLength(long length) {
        // Overwrites the stored value; keeping only the furthest point is up to the caller.
        mSp.edit().putLong("myVideoPolyvStudioLength", length).apply();
    }
}
