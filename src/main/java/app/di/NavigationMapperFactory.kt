package app.di

import app.monitoring.SentryManager
import navigation.NavigationMapper

internal class NavigationMapperFactory {
    /**
     * NavigationMapper gets only SentryManager; each call makes a new one.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = NavigationMapper(
        sentryManager = scope.e(SentryManager::class, null, null) as SentryManager,
    )
}
