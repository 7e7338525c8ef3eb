package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import app.notifications2.NotificationPermissionViewModel

class NotificationPermissionViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {

    /**
     * Plain lookup with no ViewModelStore involved; the Any? result must be cast by callers.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        NotificationPermissionViewModel::class,
        qualifier,
        parametersProducer,
    )
}
