package com.yunqing.model.bean.exam;

import java.util.List;

/** A page of the user's papers, and the rule of a new mock paper. */
public class ImitateBean {
    public PaperScoreList paperScoreList;
    public ExamRuleInfo rulePame;

    public PaperScoreList getPaperScoreList() {
        return paperScoreList;
    }

    public ExamRuleInfo getRulePame() {
        return rulePame;
    }

    public static class PaperScoreList {
        public List<MyFaltBean> list;
        public int totalCount;

        public List<MyFaltBean> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
