package app.media;

public final class MediaContent extends Author {
    /**
     * Single shared instance. The 0 passed to Author is ignored.
     */
    public static final MediaContent INSTANCE = new MediaContent();

    public MediaContent() {
        super(0);
    }
}
