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
        mSp = context.getApplicationContext().getSharedPreferences("yunduo_setting", Context.MODE_PRIVATE);
    }

    public static Setting getInstance(Context context) {
        return new Setting(context);
    }

    public String getToken() {
        return mSp.getString("token", "");
    }

    public void setToken(String token) {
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

    /**
     * Forgets the signed-in user.
     */
    public void clearUserInfo() {
        mSp.edit().remove("userId").remove("tokenSign").apply();
    }

    /**
     * Forgets the chosen school and its company.
     */
    public void clearLoginSchool() {
        mSp.edit().remove("schoolSuffix").remove("schoolUrl").remove("companyId").remove("schoolId").apply();
    }

    public static Setting getInstance() {
        return new Setting(YunApplation.context);
    }

    /**
     * A guest: no user is signed in.
     */
    public boolean isUnValidUser() {
        return getUserId() == -1;
    }

    /**
     * The school's question-bank mode, a ThemeModeEnum code (1 when the school gives none).
     */
    public int getTikuMode() {
        return mSp.getInt("tikuMode", 1);
    }

    public void setTikuMode(int tikuMode) {
        mSp.edit().putInt("tikuMode", tikuMode).apply();
    }
}
