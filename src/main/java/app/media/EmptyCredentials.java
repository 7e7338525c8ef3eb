/*
 * Shared Credentials singleton carrying no data, built through the ignored int constructor.
 */
package app.media;

public final class EmptyCredentials extends Credentials {
    public static final EmptyCredentials INSTANCE = new EmptyCredentials();

    public EmptyCredentials() {
        super(0);
    }
}
