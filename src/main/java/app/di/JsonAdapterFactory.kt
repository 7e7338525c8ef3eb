/*
 * Builds an InsiderNotificationDispatcher with no dependencies taken from the scope.
 */
package app.di

import notifications.InsiderNotificationDispatcher

internal class JsonAdapterFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any =
        InsiderNotificationDispatcher()
}
