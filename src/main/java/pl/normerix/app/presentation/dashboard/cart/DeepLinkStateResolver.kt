/*
 * Resolves the DashboardDeepLinkState from Koin each time it is invoked, so it can back a lazy
 * property on an Android component.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState

// Looks the deep link state up in the Koin scope of the given callbacks.
class DeepLinkStateResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DashboardDeepLinkState {
    override fun invoke(): DashboardDeepLinkState {
        // The component's own scope is used when it has one, otherwise Koin's root scope.
        val resolveScope = callbacks.getKoinScope()
        // Throws when no definition matches the type and qualifier.
        return resolveScope.get<DashboardDeepLinkState>(
            DashboardDeepLinkState::class,
            qualifier,
            parameters
        )
    }
}
