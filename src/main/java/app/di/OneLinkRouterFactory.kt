/*
 * Builds a OneLinkDeepLinkRouter from the same three dependencies DeepLinkRouterFactory uses:
 * Context, AuthTokenManager and DeepLinkParametersMapper.
 */
package app.di

import android.content.Context
import app.auth3.AuthTokenManager
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.OneLinkDeepLinkRouter

internal class OneLinkRouterFactory {
    /**
     * Dependencies are resolved left to right in argument order, so a failure on Context stops the
     * other two lookups.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = OneLinkDeepLinkRouter(
        context = scope.get<Any>(Context::class, null, null) as Context,
        authTokenManager = scope.get<Any>(AuthTokenManager::class, null, null) as AuthTokenManager,
        scope.get<Any>(DeepLinkParametersMapper::class, null, null) as DeepLinkParametersMapper,
    )
}
