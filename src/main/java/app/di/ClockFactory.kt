/*
 * Builds a new RefreshSignal with no dependencies taken from the scope.
 */
package app.di

import app.cart2.RefreshSignal

internal class ClockFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = RefreshSignal()
}
