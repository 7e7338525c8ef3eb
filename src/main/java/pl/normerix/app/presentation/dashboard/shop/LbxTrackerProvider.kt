/*
 * Resolves an LBXTracker from Koin every time it is invoked, in the scope that getKoinScope yields
 * for the stored ComponentCallbacks, passing the optional qualifier and parameters through.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.lbx.LBXTracker

class LbxTrackerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : Function0<LBXTracker> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LBXTracker =
        callbacks.getKoinScope().get(LBXTracker::class, qualifier, parameters)
}
