/*
 * Creates a new ReviewController with no constructor arguments, reading neither the scope nor the
 * params holder.
 */
package app.di

import app.review.ReviewController
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReviewControllerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ReviewController()
    }
}
