package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaY : () -> Any {
    /**
     * Resolves the provider on each call; the Any result needs a cast by callers.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
