// Stand-in for Google Analytics' event hit builder.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills a map with Measurement Protocol event fields; a() returns a copy.
 */
public class g {

    private final Map<String, String> hit = new HashMap<>();

    public g() {
        hit.put("t", "event");
    }

    // Category.
    public g a(String category) {
        hit.put("ec", category);
        return this;
    }

    // Action.
    public g b(String action) {
        hit.put("ea", action);
        return this;
    }

    // Label.
    public g c(String label) {
        hit.put("el", label);
        return this;
    }

    // Value.
    public g a(long value) {
        hit.put("ev", String.valueOf(value));
        return this;
    }

    // Builds the hit.
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
