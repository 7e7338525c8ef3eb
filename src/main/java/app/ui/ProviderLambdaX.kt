package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaX : () -> Any {
    /**
     * Result is typed Any, so callers cast it to the provider type.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
