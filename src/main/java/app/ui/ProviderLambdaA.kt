package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaA : () -> Any {
    /**
     * Resolves the provider anew on each call. The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
