package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import app.notifications2.PermissionStateHolder

class PermissionStateHolderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {

    /**
     * Typed as Any?, so callers cast to PermissionStateHolder; both optional arguments are
     * forwarded as given.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        PermissionStateHolder::class,
        qualifier,
        parametersProducer,
    )
}
