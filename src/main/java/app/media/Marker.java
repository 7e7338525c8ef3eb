/*
 * Abstract base whose int constructor ignores its argument and delegates to the no-argument one.
 */
package app.media;

public abstract class Marker {
    public Marker() {
    }

    public Marker(int i) {
        this();
    }
}
