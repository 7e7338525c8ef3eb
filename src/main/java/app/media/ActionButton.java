package app.media;

public abstract class ActionButton {
    public ActionButton() {
    }

    /**
     * The int argument is ignored. This behaves like ActionButton().
     */
    public ActionButton(int i) {
        this();
    }

    public abstract String getCaption();
}
