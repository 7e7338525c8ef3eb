package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaF0 : () -> Any {
    /**
     * Looks up the provider on each call; the Any result needs a cast.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
