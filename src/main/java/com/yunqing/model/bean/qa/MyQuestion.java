/*
 * Holds one Q&A question with its title, content, image, author nickname, answer count, update
 * time, essence flag and courseware id. It is Serializable, so the whole question can be
 * serialized at once.
 */
package com.yunqing.model.bean.qa;

import java.io.Serializable;

/** A question of the Q&A, in a list and as the head of its detail. */
public class MyQuestion implements Serializable {
    public int id;
    public String faqTitle;
    public String faqContent;
    public String faqImg;
    public String nickName;
    public int answerNum;
    public long updateDate;
    /**
     * An int flag, not a boolean; this class gives its values no meaning of its own.
     */
    public int isEssence;
    public String coursewareId;

    public int getId() {
        return id;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public String getFaqContent() {
        return faqContent;
    }

    public String getFaqImg() {
        return faqImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public String getCoursewareId() {
        return coursewareId;
    }
}
