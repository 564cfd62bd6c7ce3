/*
 * Generates arithmetic questions for the solo quiz base. nextQuestion first passes the current
 * score to commitScore. Then makeSum fills the shared questionText, answerTexts and correctAnswer
 * fields from the Random that loadQuestions creates with createSeededRandom(0). The level is asked
 * / 5, so it rises by one every five questions, widening the operand range and then the set of
 * operators.
 */
package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Quick Maths: one sum at a time with four answers and TIME_LIMIT seconds to pick. Every right
 * answer scores a point; the first wrong answer or time-out ends the run.
 */
public final class QuickMathsGame extends SoloQuizGame {
    public Random random;

    public QuickMathsGame(GameActivity activity) {
        super(activity);
    }

    /** Fills the question and answers with a sum whose size grows with the score; returns the answer. */
    public static int makeSum(QuizGameView quiz, Random random, int level) {
        // Operands run 1..max, so at level 2 they run 1..16.
        int max = 10 + level * 3;
        int a = 1 + random.nextInt(max);
        int b = 1 + random.nextInt(max);
        // Levels 0 to 2 (the first fifteen questions) draw only addition or subtraction; from
        // level 3 on, multiplication and division join them.
        int op = random.nextInt(level < 3 ? 2 : 4);
        int result;
        String sign;
        if (op == 0) {
            result = a + b;
            sign = " + ";
        } else if (op == 1) {
            // Swapping puts the larger operand first, so the difference is never negative.
            if (a < b) {
                int t = a;
                a = b;
                b = t;
            }
            result = a - b;
            sign = " − ";
        } else if (op == 2) {
            a = 2 + random.nextInt(9);
            result = a * b;
            sign = " × ";
        } else {
            // Building the dividend as quotient × divisor makes every division exact: a = 7 and b
            // = 4 give "28 ÷ 4 = ?" with answer 7.
            b = 2 + random.nextInt(9);
            result = a;
            a = result * b;
            sign = " ÷ ";
        }
        quiz.questionText = a + sign + b + " = ?";
        quiz.correctAnswer = random.nextInt(4);
        int[] used = new int[4];
        for (int i = 0; i < 4; i++) {
            int value = result;
            if (i != quiz.correctAnswer) {
                boolean taken = true;
                while (taken) {
                    // Wrong answers lie within 5 of the result, floored at 0. The loop redraws
                    // until the value differs from the result and from every slot already filled,
                    // which includes the correct slot if it came earlier.
                    value = Math.max(0, result + random.nextInt(11) - 5);
                    taken = value == result;
                    for (int j = 0; j < i; j++) {
                        taken |= used[j] == value;
                    }
                }
            }
            used[i] = value;
            quiz.answerTexts[i] = String.valueOf(value);
        }
        return result;
    }

    @Override
    public void loadQuestions() {
        this.random = this.createSeededRandom(0);
        this.asked = 0;
    }

    @Override
    public boolean nextQuestion() {
        if (this.isFinished()) {
            return false;
        }
        this.commitScore(this.scores[0]);
        makeSum(this, this.random, this.asked / 5);
        this.asked++;
        return true;
    }

    @Override
    public float getQuestionTextSize() {
        return this.dp(34.0f);
    }

    @Override
    public String getHowToText() {
        return this.getFormattedString(new Object[0], R.string.howto_quick_maths_play);
    }
}
