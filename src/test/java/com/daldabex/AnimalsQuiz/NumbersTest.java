/*
 * Robolectric tests of the numbers screen, AllNumbers, opened by the home screen's numbers button.
 * Tapping a number plays its clip and toggles its button. UP counts 1 to 10 and DOWN counts 10 to
 * 1, one number per clip length plus 800 ms. The timing is driven by idle() over the 250 ms clip
 * length registered in AppHost, and the players are read through the fields numberPlayer and
 * countPlayer.
 */
package com.daldabex.AnimalsQuiz;

import static com.daldabex.AnimalsQuiz.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
    private MainActivity home;
    private AllNumbers numbers;

    @Before
    public void setUp() throws Exception {
        registerClips();
        home = open(MainActivity.class, new Intent());
        tap(withText(home, R.string.numbers));
        numbers = follow(home, AllNumbers.class);
    }

    @Test
    public void numbersButtonPlaysPickAndOpensTheNumbers() throws Exception {
        assertEquals("sound_pick", clip(home, "player"));
        assertTrue(hits().contains("&cd=/AllAnimals,"));
    }

    private View button(String name) {
        // Buttons are found by id name, btnNum_ followed by the suffix, such as btnNum_3 or
        // btnNum_UP; a name with no such id gives 0 from getIdentifier.
        return numbers.findViewById(numbers.getResources().getIdentifier("btnNum_" + name, "id", numbers.getPackageName()));
    }

    @Test
    public void numberTapPlaysThatNumberAndTogglesItsButton() throws Exception {
        View three = button("3");
        tap(three);
        assertEquals("number_3", clip(numbers, "numberPlayer"));
        assertTrue(three.isSelected());
        tap(three);
        assertFalse(three.isSelected());
    }

    @Test
    public void countUpAndDownPlayOneNumberEachClipAnd800Ms() throws Exception {
        tap(button("UP"));
        for (int n = 1; n <= 10; n++) {
            assertTrue(button("" + n).isSelected());
            assertEquals("number_" + n, clip(numbers, "countPlayer"));
            // Each step waits for the 250 ms clip to finish plus the 800 ms gap, 1050 ms, so that
            // the next number is playing when the loop checks it.
            idle(CLIP_MS + 800);
        }
        // The count stops after 10: five more seconds leave number_10 as the last clip.
        idle(5000);
        assertEquals("number_10", clip(numbers, "countPlayer"));

        // A fresh AllNumbers, opened on its own, is used to count down from 10 to 1.
        numbers = open(AllNumbers.class, new Intent());
        tap(button("DOWN"));
        for (int n = 10; n >= 1; n--) {
            assertTrue(button("" + n).isSelected());
            assertEquals("number_" + n, clip(numbers, "countPlayer"));
            idle(CLIP_MS + 800);
        }
        idle(5000);
        assertEquals("number_1", clip(numbers, "countPlayer"));
    }

    @Test
    public void backStopsACount() throws Exception {
        tap(button("UP"));
        idle(CLIP_MS + 800);
        // One step in, the count is on 2; after Back, neither the clip nor the selection moves on
        // to 3.
        assertEquals("number_2", clip(numbers, "countPlayer"));
        numbers.onBackPressed();
        idle(5000);
        assertEquals("number_2", clip(numbers, "countPlayer"));
        assertFalse(button("3").isSelected());
    }

    @Test
    public void aCountReleasesEachClipAndClosingTheScreenStopsIt() throws Exception {
        ActivityController<AllNumbers> screen = Robolectric.buildActivity(AllNumbers.class, new Intent()).setup();
        numbers = screen.get();
        tap(button("UP"));
        MediaPlayer first = player(numbers, "countPlayer");
        idle(CLIP_MS + 800);
        // A finished clip's player has been released, State.END, by the time the next number's
        // player takes the field.
        assertEquals(State.END, shadowOf(first).getState());
        MediaPlayer second = player(numbers, "countPlayer");
        // Pausing, stopping and destroying the screen releases the current player, and no later
        // step selects the next button.
        screen.pause().stop().destroy();
        assertEquals(State.END, shadowOf(second).getState());
        idle(5000);
        assertFalse(button("3").isSelected());
    }
}
