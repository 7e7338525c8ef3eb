/*
 * Builds a DeepLinkRouter from the scope's Context, AuthTokenManager and DeepLinkParametersMapper;
 * DeepLinkParametersMapperFactory creates that mapper type.
 */
package app.di

import android.content.Context
import app.auth3.AuthTokenManager
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.DeepLinkRouter

internal class DeepLinkRouterFactory {
    /**
     * The unnamed mapper argument comes last, after the two named ones, which stay in their
     * constructor positions.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = DeepLinkRouter(
        context = scope.get<Any>(Context::class, null, null) as Context,
        authTokenManager = scope.get<Any>(AuthTokenManager::class, null, null) as AuthTokenManager,
        scope.get<Any>(DeepLinkParametersMapper::class, null, null) as DeepLinkParametersMapper,
    )
}
