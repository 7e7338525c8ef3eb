/*
 * Static accessor that returns the shared LayoutConfiguration.DEFAULT instance on every call.
 */
package app.media;

public abstract class LayoutConfigDefaults {
    public static LayoutConfiguration defaultConfig() {
        return LayoutConfiguration.DEFAULT;
    }
}
