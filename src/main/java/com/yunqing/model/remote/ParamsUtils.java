package com.yunqing.model.remote;

import android.content.Context;

import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.local.SharedPrefHelper;

import java.util.HashMap;

/**
 * Builds each request's parameters; every request carries the logged-in user id.
 */
public class ParamsUtils {

    private static Context sContext;
    private static ParamsUtils sInstance = new ParamsUtils();

    public static ParamsUtils getInstance(Context context) {
        sContext = context.getApplicationContext();
        return sInstance;
    }

    private static HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", sContext == null ? "0" : SharedPrefHelper.getInstance(sContext).getUserId());
        return params;
    }

    /** The address of the latest version's description. */
    public static String getVersion() {
        return ApiClient.baseUrl() + "version";
    }

    public static HashMap<String, String> login(String username, String password) {
        HashMap<String, String> params = params();
        params.put("username", username);
        params.put("password", password);
        return params;
    }

    /** Sets the password of the user with this phone or name. */
    public static HashMap<String, String> modifyPsw(String phone, String password) {
        HashMap<String, String> params = params();
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }

    /** Parameters of a request about one year ("" for none). */
    public static HashMap<String, String> getMyYear(String year) {
        HashMap<String, String> params = params();
        params.put("year", year);
        return params;
    }

    /** A page of the user's papers: type 2 mock papers, type 3 papers with wrong answers. */
    public HashMap<String, String> examMyFalt(int type, int page, String courseId) {
        HashMap<String, String> params = params();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("courseId", courseId);
        return params;
    }

    /** One paper with the user's answers. */
    public static HashMap<String, String> userAnswer(int id) {
        HashMap<String, String> params = params();
        params.put("id", String.valueOf(id));
        return params;
    }

    public static HashMap<String, String> examRule(String typeId, String courseId) {
        HashMap<String, String> params = params();
        params.put("typeId", typeId);
        params.put("courseId", courseId);
        return params;
    }

    /** The questions of a paper made by the rule. */
    public static HashMap<String, String> examPaper(String typeId, ExamRuleInfo rule) {
        HashMap<String, String> params = examRule(typeId, rule.courseId == null ? "" : rule.courseId);
        params.put("questionCount", String.valueOf(rule.questionCount));
        return params;
    }

    /** A submitted paper: questions holds each question's id and the user's answer. */
    public static HashMap<String, String> examSubmit(String typeId, ExamRuleInfo rule, int spendTime, String questions) {
        HashMap<String, String> params = examRule(typeId, rule.courseId == null ? "" : rule.courseId);
        params.put("title", rule.title);
        params.put("spendTime", String.valueOf(spendTime));
        params.put("questions", questions);
        return params;
    }

    public static HashMap<String, String> courseList(String year) {
        HashMap<String, String> params = params();
        params.put("year", year);
        return params;
    }

    public static HashMap<String, String> courseDetail(String classId, String subjectId) {
        HashMap<String, String> params = params();
        params.put("classId", classId);
        params.put("subjectId", subjectId);
        return params;
    }

    public static HashMap<String, String> liveList(String year, int page) {
        HashMap<String, String> params = params();
        params.put("year", year);
        params.put("page", String.valueOf(page));
        return params;
    }

    /** Asks for an SMS code for this phone. */
    public static HashMap<String, String> modifyPswGetCode(String phone) {
        HashMap<String, String> params = params();
        params.put("phone", phone);
        return params;
    }
}
