package handler

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

/**
 * A screen that owns a Koin scope. Implementations hand it in as model; Koin reads it as the
 * AndroidScopeComponent scope.
 */
interface Lifecycle : AndroidScopeComponent {
    val model: Scope?

    override val scope: Scope
        get() = checkNotNull(model)

    fun release() {
    }

    abstract class Helper {
        companion object {
            /**
             * attach has an empty body, so calling it has no effect.
             */
            @JvmStatic
            fun attach(lifecycle: Lifecycle) {
            }
        }
    }
}
