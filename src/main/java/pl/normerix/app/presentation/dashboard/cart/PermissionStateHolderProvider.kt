package pl.normerix.app.presentation.dashboard.cart

import android.content.ComponentCallbacks
import app.notifications2.PermissionStateHolder

/**
 * Each call resolves again. A null qualifier or parameters is passed on as it is.
 */
class PermissionStateHolderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> PermissionStateHolder {
    // Resolves the dependency from the scope bound to the callbacks.
    override fun invoke(): PermissionStateHolder = rd.a_2.a(callbacks).e(
        PermissionStateHolder::class,
        qualifier,
        parameters,
    )
}
