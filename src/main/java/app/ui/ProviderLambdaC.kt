package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaC : () -> Any {
    /**
     * Resolves the provider anew on each call; callers cast the Any result.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
