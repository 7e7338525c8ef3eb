/*
 * Builds a BenefitDescriptionsBuilder from the Android Context held in the Koin scope.
 * FactoryBindingFive's interactor requests this type as its third dependency.
 */
package app.di

import android.content.Context
import app.jalranix.BenefitDescriptionsBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingContext : Lambda<BenefitDescriptionsBuilder>(2), Function2<Scope, ParametersHolder, BenefitDescriptionsBuilder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BenefitDescriptionsBuilder = create(scope, parameters)
    /**
     * If no Context definition is reachable from this scope, Koin's lookup throws and no builder
     * is made.
     */
    fun create(scope: Scope, parameters: ParametersHolder): BenefitDescriptionsBuilder = BenefitDescriptionsBuilder(
        scope.get(Context::class),
    )
}
