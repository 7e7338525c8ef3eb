/*
 * Resolves NotificationPermissionViewModel from the ComponentCallbacks' Koin scope on each invoke,
 * using the stored qualifier and parameter producer.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.notifications2.NotificationPermissionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NotificationPermissionViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {

    /**
     * It is fetched with a plain scope get rather than through a ViewModelStore as in the
     * ViewModelLazy classes, so its lifetime follows its Koin definition.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        NotificationPermissionViewModel::class,
        qualifier,
        parametersProducer,
    )
}
