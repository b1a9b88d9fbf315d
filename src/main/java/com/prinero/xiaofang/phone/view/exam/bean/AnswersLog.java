/*
 * Serializable holder pairing a list of questions with summary data about one examination, so the
 * two can be passed as one Serializable value.
 */
package com.prinero.xiaofang.phone.view.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both fields stay null until set; Java serialization of this object also needs each Question in
 * the list to be serializable, or writing fails.
 */
public class AnswersLog implements Serializable{

    private List<Question> questionList;
    private ExaminationBean examination;

    public ExaminationBean getExamination() {
        return examination;
    }

    public void setExamination(ExaminationBean examination) {
        this.examination = examination;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    /**
     * Static nested, so it serializes on its own and holds no reference back to an AnswersLog.
     */
    public static class ExaminationBean implements Serializable{
        private String examinationId;  //考试ID
        private int spendTime;    // 答题用时
        private String examinationTitle; //试卷标题
        /**
         * Kept as a String rather than a number, so callers must parse it before arithmetic;
         * nothing here derives it from the size of questionList.
         */
        private String questionCount;    //题目总数

        public String getExaminationId() {
            return examinationId;
        }

        public void setExaminationId(String examinationId) {
            this.examinationId = examinationId;
        }

        public int getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(int spendTime) {
            this.spendTime = spendTime;
        }

        public String getExaminationTitle() {
            return examinationTitle;
        }

        public void setExaminationTitle(String examinationTitle) {
            this.examinationTitle = examinationTitle;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }
    }


}
