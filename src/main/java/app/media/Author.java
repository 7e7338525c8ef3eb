package app.media;

public abstract class Author {
    public Author() {
    }

    /**
     * The int argument is ignored. This behaves like Author().
     */
    public Author(int i) {
        this();
    }
}
