/*
 * Builds a CardStateProvider from the scope's AccountPrefs and GuestChecker, both passed by
 * position, so their order must match the constructor.
 */
package app.di

import app.account.AccountPrefs
import app.auth.GuestChecker
import pl.normerix.app.presentation.widget.CardStateProvider

internal class WidgetViewModelFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = CardStateProvider(
        scope.get<Any>(AccountPrefs::class, null, null) as AccountPrefs,
        scope.get<Any>(GuestChecker::class, null, null) as GuestChecker,
    )
}
