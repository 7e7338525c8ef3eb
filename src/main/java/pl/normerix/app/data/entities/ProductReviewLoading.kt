/*
 * A stateless singleton entry of the review section that carries no data.
 */
package pl.normerix.app.data.entities

object ProductReviewLoading : ProductReviewSection
