package app.media;

public abstract class Config {
    public static final UpdateCustomerAddressUseCase EMPTY = new UpdateCustomerAddressUseCase();

    public Config() {
    }

    /**
     * The int argument is ignored. This behaves exactly like the no-argument constructor.
     */
    public Config(int i) {
        this();
    }

    public abstract Author getAuthor();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract MessageStatus getStatus();

    public abstract boolean isActive();

    public abstract long getDuration();
}
