// Stand-in for the analytics library's logger (shrunk name): it holds the log priority at which
// hits are written.
package com.google.a.a.a;

import android.util.Log;

public class r {
    private static final r instance = new r();
    int level = Log.INFO;

    public static r a() {
        return instance;
    }

    /** The android.util.Log priority for hits. */
    public void a(int level) {
        this.level = level;
    }
}
