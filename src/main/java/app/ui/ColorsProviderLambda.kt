package app.ui

import provider.ColorsProvider
import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda used as a [Lazy] initializer.
 */
internal object ColorsProviderLambda : () -> ColorsProvider {
    /**
     * Reads the dependencies at call time; used with lazy, it runs once per owner.
     */
    override fun invoke(): ColorsProvider =
        ServiceLocator.colorsProvider
}
