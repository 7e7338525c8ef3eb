package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.AppSessionConfig

class AppSessionConfigResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {

    /**
     * Result is Any?; callers cast to AppSessionConfig. Qualifier and parameters producer are
     * forwarded untouched.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        AppSessionConfig::class,
        qualifier,
        parametersProducer,
    )
}
