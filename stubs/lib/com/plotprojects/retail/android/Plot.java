// Stand-in for the Plot Projects geofencing SDK, which no registry serves; a plain stand-in that keeps its
// enabled state and segmentation properties in memory (no location, no network). Like a fresh
// install it starts disabled until enable() is called.
package com.plotprojects.retail.android;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class Plot {

    private static boolean initialized;
    private static boolean enabled;
    private static final Map<String, String> segmentation = new HashMap<>();

    private Plot() {
    }

    public static synchronized void init(Activity activity) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void enable() {
        enabled = true;
    }

    public static synchronized void disable() {
        enabled = false;
    }

    public static synchronized void setStringSegmentationProperty(String property, String value) {
        segmentation.put(property, value);
    }

    public static synchronized String getStringSegmentationProperty(String property) {
        return segmentation.get(property);
    }
}
