/*
 * Pairs one question with a wrapped list of its answers. The answers sit two levels deep, under
 * answerList.list, and each has text, an image, the author's nickname and a date.
 */
package com.yunqing.model.bean.qa;

import java.util.List;

/** A question with its answers. */
public class QaDetail {
    public MyQuestion question;
    public AnswerListBean answerList;

    public MyQuestion getQuestion() {
        return question;
    }

    public AnswerListBean getAnswerList() {
        return answerList;
    }

    public static class AnswerListBean {
        /**
         * Stays null when not set, so read getAnswerList() and then getList() with a null check on
         * each.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One answer. */
        public static class ListBean {
            public String answerContent;
            public String answerImg;
            public String nickName;
            public long answerDate;

            public String getAnswerContent() {
                return answerContent;
            }

            public String getAnswerImg() {
                return answerImg;
            }

            public String getNickName() {
                return nickName;
            }

            public long getAnswerDate() {
                return answerDate;
            }
        }
    }
}
