/*
 * Robolectric tests of the home screen, MainActivity. They cover the full-screen window, the
 * buttons' slide-in animations, the banner's loadAd call and the tracked screen. They also cover
 * the related-app tiles, which launch an installed package or, after a delay, open the store page
 * of a missing one, and the more-apps, Facebook, rating, sharing and site links. Each test starts
 * from a freshly set-up activity, and analytics hits are read back from the tracker's log lines.
 */
package com.daldabex.AnimalsQuiz;

import static com.daldabex.AnimalsQuiz.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        registerClips();
        home = open(MainActivity.class, new Intent());
    }

    @Test
    public void homeOpensFullScreenWithButtonsSlidingInAndAdLoaded() {
        assertNotEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This second activity has only been through onCreate, so the slide-in animations attached
        // to the two buttons can be read before any later lifecycle step runs.
        MainActivity created = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(created.findViewById(R.id.imgButton_Learn).getAnimation() instanceof TranslateAnimation);
        assertTrue(created.findViewById(R.id.imgButton_Quiz).getAnimation() instanceof TranslateAnimation);
        // get(0) is the first AdView log line of this test; the banner writes "loadAd" on every
        // loadAd call.
        assertEquals("loadAd", ShadowLog.getLogsForTag("AdView").get(0).msg);
        // The hit prints its fields in key order, so the home screen's name "/" in &cd is followed
        // by a comma and the next field.
        assertTrue(hits().contains("&cd=/,"));
    }

    @Test
    public void relatedAppLaunchesWhenInstalledElseOpensItsStorePage() {
        // A launcher activity is registered only for the first related package, so the package
        // manager can resolve a launch intent for it while the second package stays unknown.
        String installed = home.getString(R.string.app_rel_1);
        ComponentName main = new ComponentName(installed, installed + ".Main");
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        // The related-app tiles are found by tag: "1" belongs to app_rel_1 and "2" to app_rel_2.
        tap(home.getWindow().getDecorView().findViewWithTag("1"));
        // The launch is only looked for after 500 ms of looper time, which lets a delayed response
        // to the tap run first.
        idle(500);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        String missing = home.getString(R.string.app_rel_2);
        tap(home.getWindow().getDecorView().findViewWithTag("2"));
        idle(500);
        // For the missing package nothing is started within 500 ms, yet the RelatedApp event
        // naming it has already been sent.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(hits().contains("/RelatedApp/" + missing));
        idle(700);
        assertEquals("market://details?id=" + missing, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOpensTheMakersStoreList() {
        tap(home.getWindow().getDecorView().findViewWithTag("more_apps"));
        // A 50 ms wait is enough for the more-apps list, far shorter than the delay before a
        // missing app's store page opens.
        idle(50);
        assertTrue(hits().contains("/RelatedApp/more_apps"));
        assertEquals(home.getString(R.string.url_more_apps), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageRatingShareAndSiteLinksStartTheirIntents() {
        tap(withText(home, R.string.facebook));
        assertEquals(home.getString(R.string.message_open_fb), ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.url_FB), shadowOf(home).getNextStartedActivity().getDataString());

        tap(withText(home, R.string.rate));
        // The rating page is this app's own store page, with its package name written into the
        // expected URI.
        assertEquals("market://details?id=com.daldabex.AnimalsQuiz", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(home.getString(R.string.rate_message), ShadowToast.getTextOfLatestToast());

        tap(withText(home, R.string.share));
        // The share tap starts a chooser, and the intent carrying the subject and text travels in
        // its EXTRA_INTENT, as Intent.createChooser builds it.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(home.getString(R.string.share_home), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(withText(home, R.string.site));
        assertEquals("http://" + home.getString(R.string.site), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void screensAndEventsReachTheTrackerAsHits() {
        tap(withText(home, R.string.facebook));
        String hits = hits();
        // These exact substrings rely on the fields being printed in key order: &cd, &t, &tid for
        // the app view and &ea, &ec, &el, &t for the event; a new field falling between them would
        // break the match.
        assertTrue(hits, hits.contains("&cd=/, &t=appview, &tid=" + home.getString(R.string.gaid)));
        assertTrue(hits, hits.contains("&ea=open FB page, &ec=App, &el=home, &t=event"));
    }
}
