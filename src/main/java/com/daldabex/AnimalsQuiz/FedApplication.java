/*
 * Application subclass that the activities cast getApplication() to for tracking. onCreate reads
 * the gaid string resource, then initTracker builds gaTracker from it, after which trackScreen and
 * trackEvent pass their data to gaTracker.
 */
package com.daldabex.AnimalsQuiz;

import android.app.Application;

import com.google.a.a.a.aj;
import com.google.a.a.a.ap;
import com.google.a.a.a.az;
import com.google.a.a.a.r;

public class FedApplication extends Application {
    //GA tracking
    private static aj analyticsInstance;
    aj analytics;
    private String gaId = "";
    /**
     * Stays null until initTracker runs from onCreate, so both track methods depend on onCreate
     * having finished.
     */
    az gaTracker = null;

    private void initTracker() {
        analyticsInstance = aj.a(this);
        r.a().a(5);
        analytics = aj.a(getApplicationContext());
        analytics.a(false);

        gaTracker = analytics.a(gaId);
    }

    public void trackScreen(String name) {
        gaTracker.a("&t", "appview");
        gaTracker.a("&cd", name);
        gaTracker.a(ap.b().a());
    }

    public void trackEvent(String category, String action, String label, Long value) {
        gaTracker.a(ap.a(category, action, label, value).a());
    }

    @Override
    public void onCreate() {
        gaId = getResources().getString(R.string.gaid);
        super.onCreate();
        initTracker();
    }
}
