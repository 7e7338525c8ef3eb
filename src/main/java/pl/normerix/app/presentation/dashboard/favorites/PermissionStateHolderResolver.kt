/*
 * Puts a Koin lookup of PermissionStateHolder behind a no-argument function. Invoking it resolves
 * from the ComponentCallbacks' scope with the qualifier and parameters supplied at construction.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.notifications2.PermissionStateHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PermissionStateHolderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {

    /**
     * Callers cast the Any? result to PermissionStateHolder at the call site.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        PermissionStateHolder::class,
        qualifier,
        parametersProducer,
    )
}
