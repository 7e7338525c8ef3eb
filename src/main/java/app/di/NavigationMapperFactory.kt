/*
 * Builds a NavigationMapper that receives the scope's SentryManager; resolution throws if no
 * SentryManager is defined.
 */
package app.di

import app.monitoring.SentryManager
import navigation.NavigationMapper

internal class NavigationMapperFactory {
    fun create(scope: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): Any = NavigationMapper(
        sentryManager = scope.get<Any>(SentryManager::class, null, null) as SentryManager,
    )
}
