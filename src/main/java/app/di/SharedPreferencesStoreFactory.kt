/*
 * Wraps the scope's SharedPreferences in a new SignUpTokenStorage. PreferencesStoreFactory builds
 * GuestCartStorage from the same unqualified SharedPreferences definition, and the params holder
 * is ignored.
 */
package app.di

import android.content.SharedPreferences
import app.auth3.SignUpTokenStorage
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedPreferencesStoreFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val preferences = scope.get<SharedPreferences>(qualifier = null, parameters = null)
        return SignUpTokenStorage(preferences)
    }
}
