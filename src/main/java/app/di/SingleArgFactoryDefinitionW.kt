/*
 * Builds a TorviZaSearch on InPostApi rather than ApiService, resolving it from the scope by type.
 */
package app.di

import api2.InPostApi
import app.torviza.TorviZaSearch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsW(params: ParametersHolder): TorviZaSearch {
        val single: InPostApi = get()
        return TorviZaSearch(single)
    }
