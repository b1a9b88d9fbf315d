/*
 * Application subclass that exposes itself through a static instance and holds two question lists
 * for passing between screens. ExamActivity sets both lists before it opens the report.
 */
package com.prinero.xiaofang.phone.app;

import android.app.Application;

import com.prinero.xiaofang.phone.view.exam.bean.Question;

import java.util.List;

/**
 * The application: it also holds the questions of the exam report on screen.
 */
public class AppContext extends Application {

    private List<Question> allList;
    private List<Question> errorList;

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static AppContext sInstance;

    public static AppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Returns the exact list object that was last set, or null if none has been set yet.
     */
    public List<Question> getAllList() {
        return allList;
    }

    public void setAllList(List<Question> allList) {
        this.allList = allList;
    }

    public List<Question> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<Question> errorList) {
        this.errorList = errorList;
    }
}
