package com.daldabex.AnimalsQuiz;

import static com.daldabex.AnimalsQuiz.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;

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
}
