package app.di

import app.account.AccountPrefs
import app.auth.GuestChecker
import pl.normerix.app.presentation.widget.CardStateProvider

internal class WidgetViewModelFactory {
    /**
     * Builds a CardStateProvider from account preferences and the guest check.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = CardStateProvider(
        accountPrefs = scope.e(AccountPrefs::class, null, null) as AccountPrefs,
        guestChecker = scope.e(GuestChecker::class, null, null) as GuestChecker,
    )
}
