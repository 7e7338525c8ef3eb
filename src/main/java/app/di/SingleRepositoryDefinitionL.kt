/*
 * Builds a LoginUseCase from AccountPrefs and AuthRepository looked up in the scope; unlike most
 * definitions here, it takes no ApiService directly.
 */
package app.di

import app.account.AccountPrefs
import app.auth.LoginUseCase
import auth.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Single definition
 */
internal fun Scope.definitionWithAnalyticsL(params: ParametersHolder): LoginUseCase {
        val single: AccountPrefs = get()
        val param: AuthRepository = get()
        return LoginUseCase(single, param)
    }
