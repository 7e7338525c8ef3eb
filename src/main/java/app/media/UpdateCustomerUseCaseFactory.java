/*
 * Builds a new MessagesWithPaginationInfo holding an empty message list and the flag false on
 * every call.
 */
package app.media;

import app.messages.MessagesWithPaginationInfo;
import kotlin.collections.CollectionsKt;

public abstract class UpdateCustomerUseCaseFactory {
    public static MessagesWithPaginationInfo create() {
        return new MessagesWithPaginationInfo(CollectionsKt.emptyList(), false);
    }
}
