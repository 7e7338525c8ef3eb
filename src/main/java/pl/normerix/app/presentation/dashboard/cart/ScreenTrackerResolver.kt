/*
 * Supplies a ScreenTracker on demand by resolving it in Koin each time it is called.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.analytics2.ScreenTracker

// Looks the tracker up in the Koin scope of the given callbacks.
class ScreenTrackerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScreenTracker {
    override fun invoke(): ScreenTracker {
        // Uses the component's own scope when it is a Koin scope component, otherwise the root
        // scope.
        val resolveScope = callbacks.getKoinScope()
        // Throws if no ScreenTracker definition matches.
        return resolveScope.get<ScreenTracker>(ScreenTracker::class, qualifier, parameters)
    }
}
