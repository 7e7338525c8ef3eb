/*
 * Builds a DeepLinkParametersMapper that takes no dependencies from the scope.
 */
package app.di

import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper

internal class DeepLinkParametersMapperFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = DeepLinkParametersMapper()
}
