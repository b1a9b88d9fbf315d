/*
 * A plain holder of four question-bank figures with getters; accuracy is a string, so no
 * arithmetic is done on it here.
 */
package com.yunqing.model.bean.exam;

/** The user's question-bank figures. */
public class ExamHome {
    public int questionsDoneSum;
    public int questionsCorrectSum;
    public int mistakeQuestionsSum;
    public String accuracy;

    public int getQuestionsDoneSum() {
        return questionsDoneSum;
    }

    public int getQuestionsCorrectSum() {
        return questionsCorrectSum;
    }

    public int getMistakeQuestionsSum() {
        return mistakeQuestionsSum;
    }

    public String getAccuracy() {
        return accuracy;
    }
}
