/*
 * Wraps the ProductReviewsApi resolved from the Koin scope in a ContentWrapper and returns it.
 */
package app.di

import api2.ProductReviewsApi
import app.content.ContentWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsD(params: ParametersHolder): ContentWrapper {
        val single: ProductReviewsApi = get()
        return ContentWrapper(single)
    }
