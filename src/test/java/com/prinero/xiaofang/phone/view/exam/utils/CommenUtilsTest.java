/*
 * Unit-tests CommenUtils' scoring and time formatting on plain Question objects, with no Android
 * runtime.
 */
package com.prinero.xiaofang.phone.view.exam.utils;

import static org.junit.Assert.assertEquals;

import com.prinero.xiaofang.phone.view.exam.bean.Question;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CommenUtilsTest {

    private static Question question(String id, String answer, String userAnswer, int score) {
        Question question = new Question();
        question.questionId = id;
        question.answer = answer;
        question.userAnswer = userAnswer;
        question.score = score;
        return question;
    }

    @Test
    public void scoresCountOnlyRightAnswersAndUnansweredIsWrong() {
        // Questions 1 and 4 are right, question 2 is wrong and question 3 is unanswered, which
        // still counts as an error.
        List<Question> paper = Arrays.asList(question("1", "A", "A", 2), question("2", "B", "C", 3),
                question("3", "C", null, 5), question("4", "D", "D", 4));
        assertEquals(2, CommenUtils.getRightNum(paper));
        assertEquals(2, CommenUtils.getErrorNum(paper));
        // Only right answers score: 2 from question 1 plus 4 from question 4 gives 6.
        assertEquals(6, CommenUtils.getAllScore(paper));
        // The error list keeps the paper's order, so question 2 comes before 3.
        assertEquals("2", CommenUtils.getErrorList(paper).get(0).questionId);
        assertEquals("3", CommenUtils.getErrorList(paper).get(1).questionId);
    }

    @Test
    public void timeIsHoursMinutesSeconds() {
        assertEquals("00:00:00", CommenUtils.changeTime(0));
        // Seconds are split into hours, minutes and seconds, each two digits: 75 is 0 h 1 min 15 s
        // and 3661 is 1 h 1 min 1 s.
        assertEquals("00:01:15", CommenUtils.changeTime(75));
        assertEquals("01:01:01", CommenUtils.changeTime(3661));
    }
}
