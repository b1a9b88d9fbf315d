package com.prinero.xiaofang.phone.view.exam.bean;

import java.io.Serializable;
import java.util.List;

/** One question of a paper: its options, the right answer and the user's answer. */
public class Question implements Serializable {
    public String questionId;
    public String content;
    public List<String> options;
    public String answer;
    public String userAnswer;
    public int score;

    public boolean isRight() {
        return answer != null && answer.equals(userAnswer);
    }
}
