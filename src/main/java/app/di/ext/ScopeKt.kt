/*
 * Picks the Koin scope for an Android component: an AndroidScopeComponent's own scope first, then
 * its KoinComponent container's root scope, else the global container's root scope. The check
 * order makes the own scope win when both interfaces apply.
 */
package app.di.ext

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Opt-in is required because scopeRegistry is marked as Koin internal API.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getScope(): Scope {
    return when (this) {
        is AndroidScopeComponent -> scope
        is KoinComponent -> getKoin().scopeRegistry.rootScope
        else -> GlobalContext.get().scopeRegistry.rootScope
    }
}
