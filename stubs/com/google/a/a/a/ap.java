// Stand-in for the analytics library's hit builders (shrunk name): an app view or an event.
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class ap {
    private final Map<String, String> fields = new HashMap<String, String>();

    /** An app-view hit; the screen name comes from the tracker's fields. */
    public static ap b() {
        ap hit = new ap();
        hit.fields.put("&t", "appview");
        return hit;
    }

    /** An event hit; the value is left out when it is null. */
    public static ap a(String category, String action, String label, Long value) {
        ap hit = new ap();
        hit.fields.put("&t", "event");
        hit.fields.put("&ec", category);
        hit.fields.put("&ea", action);
        hit.fields.put("&el", label);
        if (value != null) {
            hit.fields.put("&ev", value.toString());
        }
        return hit;
    }

    /** The hit's fields. */
    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
