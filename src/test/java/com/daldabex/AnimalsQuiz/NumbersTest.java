package com.daldabex.AnimalsQuiz;

import static com.daldabex.AnimalsQuiz.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            idle(CLIP_MS + 800);
        }
        idle(5000);
        assertEquals("number_10", clip(numbers, "countPlayer"));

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
        assertEquals("number_2", clip(numbers, "countPlayer"));
        numbers.onBackPressed();
        idle(5000);
        assertEquals("number_2", clip(numbers, "countPlayer"));
        assertFalse(button("3").isSelected());
    }
}
