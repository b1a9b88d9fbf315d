/*
 * Static helpers that score a list of Question objects by Question.isRight and format an elapsed
 * time.
 */
package com.prinero.xiaofang.phone.view.exam.utils;

import com.prinero.xiaofang.phone.view.exam.bean.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * A paper's figures. A question left unanswered counts as wrong.
 */
public class CommenUtils {

    /**
     * An empty list gives 0, and a null list throws.
     */
    public static int getRightNum(List<Question> questions) {
        int right = 0;
        for (Question question : questions) {
            if (question.isRight()) right++;
        }
        return right;
    }

    public static int getErrorNum(List<Question> questions) {
        // Every question that is not right counts here, so right plus wrong always equals the list
        // size.
        return questions.size() - getRightNum(questions);
    }

    /** The sum of the scores of the questions answered right. */
    public static int getAllScore(List<Question> questions) {
        int score = 0;
        for (Question question : questions) {
            if (question.isRight()) score += question.score;
        }
        return score;
    }

    public static ArrayList<Question> getErrorList(List<Question> questions) {
        ArrayList<Question> errors = new ArrayList<>();
        for (Question question : questions) {
            if (!question.isRight()) errors.add(question);
        }
        return errors;
    }

    /** Seconds as hh:mm:ss. */
    public static String changeTime(int seconds) {
        // Hours are not wrapped: for example, 3725 seconds gives 01:02:05 and 90000 gives
        // 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
