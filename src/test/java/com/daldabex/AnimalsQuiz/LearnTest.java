/*
 * Robolectric tests of the animal-learning screen opened by the home screen's Learn button, class
 * LearnNumbers. They cover the first animal shown, stepping forward and back with wrap-around at
 * both ends, random picks, stopping the sound, the full-screen picture and sharing. Names are
 * checked against the title in each animal's raw data file, and sounds against the raw clip the
 * activity's player field holds.
 */
package com.daldabex.AnimalsQuiz;

import static com.daldabex.AnimalsQuiz.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    private MainActivity home;
    private LearnNumbers learn;

    @Before
    public void setUp() throws Exception {
        registerClips();
        home = open(MainActivity.class, new Intent());
        tap(home.findViewById(R.id.imgButton_Learn));
        learn = follow(home, LearnNumbers.class);
    }

    private String name() {
        return ((TextView) learn.findViewById(R.id.txName)).getText().toString();
    }

    private String picture() {
        return drawn((ImageView) learn.findViewById(R.id.imageViewMain));
    }

    @Test
    public void learnButtonPlaysPickAndOpensTheAnimals() throws Exception {
        // The home screen's player field still holds the pick sound that the Learn tap played.
        assertEquals("sound_pick", clip(home, "player"));
        assertNotNull(learn);
    }

    @Test
    public void firstAnimalIsTheBatWithPictureClipTitleAndText() throws Exception {
        assertEquals("animal_bat", picture());
        // Opening on the bat plays its own clip, number_bat, in the learn screen's player.
        assertEquals("number_bat", clip(learn, "player"));
        assertEquals(title(learn, "bat"), name());
        assertEquals("A bat is a mammal that can fly.", ((TextView) learn.findViewById(R.id.txAbout)).getText().toString());
        assertTrue(hits().contains("&cd=/LearnAnimals,"));
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsRandomPicksAndStopSilences() throws Exception {
        tap(withText(learn, R.string.next));
        assertEquals("animal_bear", picture());
        assertEquals(title(learn, "bear"), name());
        // After Next the player holds sound_pick, the button sound, not the bear's clip.
        assertEquals("sound_pick", clip(learn, "player"));
        tap(withText(learn, R.string.previous));
        // From the bear, two Previous taps go back past the bat and wrap to the last animal, the
        // zebra; one Next from the zebra wraps round to the bat.
        tap(withText(learn, R.string.previous));
        assertEquals("animal_zebra", picture());
        assertEquals(title(learn, "zebra"), name());
        tap(withText(learn, R.string.next));
        assertEquals("animal_bat", picture());

        tap(withText(learn, R.string.random));
        // The random pick cannot be known, so the name is tied to whatever picture is shown:
        // animal_bear gives the key bear and the title from data_bear.
        assertEquals(title(learn, picture().substring("animal_".length())), name());
        tap(withText(learn, R.string.stop));
        // Stop leaves the player field null, which clip() reports as null.
        assertNull(clip(learn, "player"));
    }

    @Test
    public void pictureTapOpensItFullScreenWhereATapWigglesIt() {
        tap(learn.findViewById(R.id.imageViewMain));
        // The full-screen view shows the same drawable with the animal's title as caption, and a
        // tap on it starts a RotateAnimation.
        FullscreenActivity full = follow(learn, FullscreenActivity.class);
        assertEquals("Bat", ((TextView) full.findViewById(R.id.txCaption)).getText().toString());
        ImageView image = full.findViewById(R.id.imFullscreen);
        assertEquals("animal_bat", drawn(image));
        tap(image);
        assertTrue(image.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void shareSendsTheAnimalsLinkAndTracksIt() {
        tap(withText(learn, R.string.share));
        Intent share = shadowOf(learn).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(learn.getString(R.string.share_title_detail), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is url_share_detail followed by the key and a slash, bat/ for the first
        // animal, and the event's label is that same key.
        assertEquals(learn.getString(R.string.url_share_detail) + "bat/", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(hits().contains("&ea=Share Detail, &ec=App, &el=bat, &t=event"));
    }
}
