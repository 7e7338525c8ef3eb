package app.di

import android.content.Context
import app.auth3.AuthTokenManager
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.OneLinkDeepLinkRouter

internal class OneLinkRouterFactory {
    /**
     * Takes the same three dependencies as DeepLinkRouter, so both routers resolve the same mapper
     * type.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = OneLinkDeepLinkRouter(
        context = scope.e(Context::class, null, null) as Context,
        authTokenManager = scope.e(AuthTokenManager::class, null, null) as AuthTokenManager,
        deepLinkParametersMapper = scope.e(DeepLinkParametersMapper::class, null, null) as DeepLinkParametersMapper,
    )
}
