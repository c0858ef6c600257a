/*
 * Robolectric tests of the picture quiz, QuizActivity. Each round shows four different animals,
 * and the question names one of them. A right answer scores and locks the round until a new one
 * starts 2100 ms later. A wrong answer costs a life and takes that choice out of play, and the
 * fifth wrong answer opens GameOverActivity with the score. Choices are told apart by their tags,
 * which hold the animal key, matched against the title in that animal's data file.
 */
package com.daldabex.AnimalsQuiz;

import static com.daldabex.AnimalsQuiz.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * CHOICES and LABELS run in parallel: LABELS[i] is the text label that belongs to the picture
     * CHOICES[i].
     */
    private static final int[] CHOICES = { R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD };
    private static final int[] LABELS = { R.id.txCountryA, R.id.txCountryB, R.id.txCountryC, R.id.txCountryD };
    private MainActivity home;
    private QuizActivity quiz;

    @Before
    public void setUp() throws Exception {
        registerClips();
        home = open(MainActivity.class, new Intent());
        tap(home.findViewById(R.id.imgButton_Quiz));
        quiz = follow(home, QuizActivity.class);
    }

    /** The first choice that is (or is not) the one the question names, and still answers. */
    private ImageView choice(boolean right) throws Exception {
        String question = text(R.id.txQuestion);
        for (int id : CHOICES) {
            ImageView view = quiz.findViewById(id);
            // Choices whose tag is the empty string are skipped as no longer answering; when right
            // is false, the first remaining choice whose title differs from the question is taken.
            if (!"".equals(view.getTag()) && title(quiz, (String) view.getTag()).equals(question) == right) {
                return view;
            }
        }
        throw new AssertionError("no such choice");
    }

    private View label(ImageView choice) {
        for (int i = 0; i < CHOICES.length; i++) {
            if (CHOICES[i] == choice.getId()) {
                return quiz.findViewById(LABELS[i]);
            }
        }
        throw new AssertionError();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private String lives() {
        return drawn((ImageView) quiz.findViewById(R.id.imLives));
    }

    @Test
    public void quizButtonPlaysPickAndOpensTheQuiz() throws Exception {
        assertEquals("sound_pick", clip(home, "player"));
        assertNotNull(quiz);
    }

    @Test
    public void roundShowsFourPicturesAndTheQuestionOfOne() throws Exception {
        Set<String> shown = new HashSet<String>();
        int named = 0;
        for (int id : CHOICES) {
            ImageView view = quiz.findViewById(id);
            String key = (String) view.getTag();
            assertEquals("animal_" + key, drawn(view));
            shown.add(key);
            // Counts the choices whose title equals the question: exactly one must match, and the
            // set of tags shows that all four keys differ.
            named += title(quiz, key).equals(text(R.id.txQuestion)) ? 1 : 0;
        }
        assertEquals(4, shown.size());
        assertEquals(1, named);
        assertEquals("lives_5", lives());
        assertEquals("0", text(R.id.txScore));
        assertTrue(hits().contains("&cd=/Quiz,"));
    }

    @Test
    public void rightAnswerScoresLocksTapsAndStartsANewRoundAfterThePause() throws Exception {
        ImageView right = choice(true);
        ImageView wrong = choice(false);
        tap(right);
        assertEquals("1", text(R.id.txScore));
        assertEquals("sound_correct", clip(quiz, "player"));
        assertEquals(View.VISIBLE, label(right).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.lnrCorrect).getVisibility());
        // After a right answer the other choices dim to alpha 0.2, while the right one stays at 1.
        assertEquals(0.2f, wrong.getAlpha(), 0);
        assertEquals(1f, right.getAlpha(), 0);

        // Further taps in the answered round change neither the score nor the lives.
        tap(right);
        tap(wrong);
        assertEquals("1", text(R.id.txScore));
        assertEquals("lives_5", lives());

        // The label stays until exactly 2100 ms after the right answer: at 2099 ms it still shows,
        // and at 2100 ms the new round has hidden it and restored full alpha.
        idle(2099);
        assertEquals(View.VISIBLE, label(right).getVisibility());
        idle(1);
        assertEquals(View.GONE, label(right).getVisibility());
        assertEquals(1f, wrong.getAlpha(), 0);
        tap(choice(true));
        assertEquals("2", text(R.id.txScore));
    }

    @Test
    public void wrongAnswerCostsOneLifeAndThatChoiceAnswersNoMore() throws Exception {
        ImageView wrong = choice(false);
        tap(wrong);
        assertEquals("sound_wrong", clip(quiz, "player"));
        assertEquals("lives_4", lives());
        assertEquals(View.VISIBLE, label(wrong).getVisibility());
        // A wrongly chosen picture dims to 0.4, not to the 0.2 used for the other choices after a
        // right answer.
        assertEquals(0.4f, wrong.getAlpha(), 0);

        // Tapping the same wrong choice again costs no second life.
        tap(wrong);
        assertEquals("lives_4", lives());
        assertEquals("0", text(R.id.txScore));
    }

    @Test
    public void livesPictureWiggles() {
        View lives = quiz.findViewById(R.id.imLives);
        tap(lives);
        assertTrue(lives.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void fifthWrongAnswerEndsTheGameWithTheScoreAndAgainStartsANewQuiz() throws Exception {
        // Within one round the three wrong choices are each taken once, since used ones are
        // skipped, leaving lives_2; then the right one scores 1, a new round starts after 2100 ms,
        // a fourth wrong answer gives lives_1 and the fifth finishes the quiz.
        for (int i = 0; i < 3; i++) {
            tap(choice(false));
        }
        tap(choice(true));
        idle(2100);
        tap(choice(false));
        assertEquals("lives_1", lives());
        assertFalse(quiz.isFinishing());
        tap(choice(false));
        assertTrue(quiz.isFinishing());

        GameOverActivity over = follow(quiz, GameOverActivity.class);
        // The game-over screen shows the quiz's score, 1 from the single right answer.
        assertEquals("1", ((TextView) over.findViewById(R.id.txScore)).getText().toString());
        tap(withText(over, R.string.again));
        // Again closes the game-over screen and starts a new QuizActivity.
        assertTrue(over.isFinishing());
        follow(over, QuizActivity.class);
    }
}
