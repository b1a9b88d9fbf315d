package com.yunqing.model.remote;

import android.content.Context;

import com.prinero.xiaofang.phone.app.AppContext;
import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.local.SharedPrefHelper;

import java.util.HashMap;

/**
 * Builds each request's parameters; every request carries the logged-in user id.
 */
public class ParamsUtils {

    private static final ParamsUtils sInstance = new ParamsUtils();

    public static ParamsUtils getInstance(Context context) {
        return sInstance;
    }

    private static HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefHelper.getInstance(AppContext.getInstance()).getUserId());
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

    /** A page of Q&A questions: type 0 the user's own, type 1 the essence ones. */
    public HashMap<String, String> getMyQuestion(int page, String courseId, String coursewareId, int type) {
        HashMap<String, String> params = params();
        params.put("page", String.valueOf(page));
        params.put("courseId", courseId);
        params.put("coursewareId", coursewareId);
        params.put("type", String.valueOf(type));
        return params;
    }

    public static HashMap<String, String> qaDetail(int type, String coursewareId, String questionId) {
        HashMap<String, String> params = params();
        params.put("type", String.valueOf(type));
        params.put("coursewareId", coursewareId);
        params.put("questionId", questionId);
        return params;
    }

    /** A new question; images holds the uploaded images' URLs, comma-separated. */
    public static HashMap<String, String> qaSave(String classId, String courseId, String coursewareId, String courseware,
                                                 String faqTitle, String faqContent, String proType, String images) {
        HashMap<String, String> params = params();
        params.put("classId", classId);
        params.put("courseId", courseId);
        params.put("coursewareId", coursewareId);
        params.put("courseware", courseware);
        params.put("faqTitle", faqTitle);
        params.put("faqContent", faqContent);
        params.put("proType", proType);
        params.put("faqImg", images);
        return params;
    }

    public static HashMap<String, String> qaAnswer(String questionId, String answerContent, String images) {
        HashMap<String, String> params = questionDelete(questionId);
        params.put("answerContent", answerContent);
        params.put("answerImg", images);
        return params;
    }

    public static HashMap<String, String> questionDelete(String questionId) {
        HashMap<String, String> params = params();
        params.put("questionId", questionId);
        return params;
    }

    /** The choices of the question form: classes of a year, courses of a class, chapters of a course. */
    public static HashMap<String, String> qaSelect(String year, String classId, String courseId) {
        HashMap<String, String> params = getMyYear(year);
        params.put("classid", classId);
        params.put("courseid", courseId);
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
        params.put("subjectId", subjectId == null ? "" : subjectId);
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
