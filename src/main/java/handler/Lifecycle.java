package handler;

import org.koin.core.scope.Scope;

public interface Lifecycle {
    Scope getScope();

    void release();

    public abstract class Helper {
        /**
         * attach has an empty body, so calling it has no effect.
         */
        public static void attach(Lifecycle lifecycle) {
        }
    }
}
