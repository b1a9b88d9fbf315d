/*
 * Wraps one private preferences file, with a getter or setter per key for first-run flags, login
 * state, saved credentials, Q&A selections, course data and the chosen year. Each call to
 * getInstance builds a new wrapper, but Android hands back the same preferences object for the
 * same file name, so all wrappers see the same values. Every setter writes with apply(), which
 * updates memory at once and saves to disk in the background, so a read right after a write
 * already sees the new value.
 */
package com.yunqing.model.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and login state.
 */
public class SharedPrefHelper {
    private final SharedPreferences mPreferences;

    private SharedPrefHelper(Context context) {
        // Uses the application context, so the wrapper does not hold on to the caller's context.
        mPreferences = context.getApplicationContext().getSharedPreferences("xiaofang", Context.MODE_PRIVATE);
    }

    public static SharedPrefHelper getInstance(Context context) {
        return new SharedPrefHelper(context);
    }

    public boolean isFirstIn() {
        // Defaults to true, so a fresh install counts as the first start until setFirstIn(false)
        // is stored.
        return mPreferences.getBoolean("firstIn", true);
    }

    public void setFirstIn(boolean value) {
        mPreferences.edit().putBoolean("firstIn", value).apply();
    }

    public boolean isFirstInVersion3() {
        return mPreferences.getBoolean("firstInVersion3", true);
    }

    public void setFirstInVersion3(boolean value) {
        mPreferences.edit().putBoolean("firstInVersion3", value).apply();
    }

    public boolean isLogin() {
        // Defaults to false: with nothing stored, the user counts as logged out.
        return mPreferences.getBoolean("login", false);
    }

    public void setIsLogin(boolean value) {
        mPreferences.edit().putBoolean("login", value).apply();
    }

    public String getUserId() {
        // An empty string when no user is stored. ParamsUtils sends this value as userId on every
        // request, and UserDB looks it up, so it must match the saved User's id.
        return mPreferences.getString("userId", "");
    }

    public void setUserId(String value) {
        mPreferences.edit().putString("userId", value).apply();
    }

    public String getLoginUsername() {
        return mPreferences.getString("loginUsername", "");
    }

    public void setLoginUsername(String value) {
        mPreferences.edit().putString("loginUsername", value).apply();
    }

    public String getLoginPassword() {
        return mPreferences.getString("loginPassword", "");
    }

    public void setLoginPassword(String value) {
        mPreferences.edit().putString("loginPassword", value).apply();
    }

    public String getQACourseId() {
        return mPreferences.getString("qACourseId", "");
    }

    public void setQACourseId(String value) {
        mPreferences.edit().putString("qACourseId", value).apply();
    }

    public String getQACourseWareId() {
        return mPreferences.getString("qACourseWareId", "");
    }

    public void setQACourseWareId(String value) {
        mPreferences.edit().putString("qACourseWareId", value).apply();
    }

    public void setCourseWareId(String value) {
        mPreferences.edit().putString("courseWareId", value).apply();
    }

    public void setSelectCourseType(String value) {
        mPreferences.edit().putString("selectCourseType", value).apply();
    }

    public String getCourseDetailJson() {
        return mPreferences.getString("courseDetailJson", "");
    }

    public void setCourseDetailJson(String value) {
        mPreferences.edit().putString("courseDetailJson", value).apply();
    }

    public void setExamTag(int value) {
        mPreferences.edit().putInt("examTag", value).apply();
    }

    public void setMainTypeId(String value) {
        mPreferences.edit().putString("mainTypeId", value).apply();
    }

    public void setYearList(String value) {
        mPreferences.edit().putString("yearList", value).apply();
    }

    public String getCurYear() {
        return mPreferences.getString("curYear", "");
    }

    public void setCurYear(String value) {
        mPreferences.edit().putString("curYear", value).apply();
    }
}
