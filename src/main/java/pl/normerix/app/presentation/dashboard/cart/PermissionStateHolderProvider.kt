/*
 * Looks up PermissionStateHolder in the Koin scope tied to the given ComponentCallbacks whenever
 * it is invoked.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.notifications2.PermissionStateHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier and the parameters factory may be null and are forwarded as given; this class
 * keeps no result between calls.
 */
class PermissionStateHolderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PermissionStateHolder {
    // Resolves the dependency from the scope bound to the callbacks.
    override fun invoke(): PermissionStateHolder = callbacks.getKoinScope().get(
        PermissionStateHolder::class,
        qualifier,
        parameters,
    )
}
