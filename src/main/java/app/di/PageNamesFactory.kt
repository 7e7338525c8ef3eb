/*
 * Returns a new PageNames with no dependencies; CompositeServiceFactory2 passes one as the last
 * ScreenTracker argument.
 */
package app.di

import analytics.PageNames
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PageNamesFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PageNames()
    }
}
