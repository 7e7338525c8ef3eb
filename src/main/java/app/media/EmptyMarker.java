/*
 * Shared Marker singleton carrying no data, built through the ignored int constructor.
 */
package app.media;

public final class EmptyMarker extends Marker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    public EmptyMarker() {
        super(0);
    }
}
