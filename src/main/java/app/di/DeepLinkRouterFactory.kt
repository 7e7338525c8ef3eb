package app.di

import android.content.Context
import app.auth3.AuthTokenManager
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.DeepLinkRouter

internal class DeepLinkRouterFactory {
    /**
     * Named arguments make the constructor's parameter order irrelevant; the lookups still run top
     * to bottom, Context first.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = DeepLinkRouter(
        context = scope.e(Context::class, null, null) as Context,
        authTokenManager = scope.e(AuthTokenManager::class, null, null) as AuthTokenManager,
        deepLinkParametersMapper = scope.e(DeepLinkParametersMapper::class, null, null) as DeepLinkParametersMapper,
    )
}
