package app.media;

import kotlin.collections.CollectionsKt;

public abstract class UpdateCustomerUseCaseFactory {
    public static UpdateCustomerUseCase create() {
        // Returns a new instance on each call, built with an empty list and false.
        return new UpdateCustomerUseCase(CollectionsKt.emptyList(), false);
    }
}
