package app.io;

import contracts.AppLogger;

import cart.CartSyncService;

/**
 * A collection of static methods related to closeables.
 */
public abstract class CloseableUtils {

    /**
     * Closes [AutoCloseable] if not null. If closing fails while [cause] is set, the failure is added
     * to [cause] as a suppressed exception; without a [cause] the failure is thrown.
     *
     * @param cause  An exception that got thrown when processing passed closeable in try-with-resources.
     * @param closeable Closeable to close
     */
    public static final void closeSuppressed(AutoCloseable closeable, Throwable cause) {
        // A null closeable is skipped, so callers can pass a resource that was never opened.
        if(closeable != null) {
            if(cause == null) {
                CartSyncService.close(closeable);
            }
            else {
                // With a cause present, a close failure must not replace the original exception,
                // so it is attached to the cause.
                try {
                    CartSyncService.close(closeable);
                }
                catch (Throwable closeFailure) {
                    AppLogger.addSuppressed(cause, closeFailure);
                }
            }
        }
    }
}
