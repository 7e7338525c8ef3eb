package app.di

import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper

internal class DeepLinkParametersMapperFactory {
    /**
     * Takes nothing from scope; each call returns a new mapper.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = DeepLinkParametersMapper()
}
