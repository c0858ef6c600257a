// Stand-in for the analytics library's entry point (shrunk name): it hands out the trackers that
// send hits to the log. Only the members that the app calls.
package com.google.a.a.a;

import android.content.Context;

public class aj {
    private static aj instance;
    boolean dryRun;

    /** The one instance for the application. */
    public static synchronized aj a(Context context) {
        if (instance == null) {
            instance = new aj();
        }
        return instance;
    }

    /** In a dry run, hits are built but not sent. */
    public void a(boolean dryRun) {
        this.dryRun = dryRun;
    }

    /** A new tracker for the given property id. */
    public az a(String trackingId) {
        return new az(this, trackingId);
    }
}
