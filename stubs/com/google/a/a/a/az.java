// Stand-in for the analytics library's tracker (shrunk name). Each hit is built from the fields
// set on the tracker and the hit's own fields, and sent to android.util.Log under the tag "Analytics".
package com.google.a.a.a;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class az {
    private static final String TAG = "Analytics";
    private final aj analytics;
    private final Map<String, String> fields = new TreeMap<String, String>();

    az(aj analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    /** Sets a field that every later hit carries. */
    public void a(String key, String value) {
        fields.put(key, value);
    }

    /** Sends one hit; its own fields win over the tracker's. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<String, String>(fields);
        sent.putAll(hit);
        if (!analytics.dryRun) {
            // The real tracker hands hits on for dispatch to the analytics service; this stub only
            // writes them to the log.
            Log.println(r.a().level, TAG, "hit " + sent);
        }
    }
}
