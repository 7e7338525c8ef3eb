/*
 * Holds an optional cover string and acts as one shop products section.
 */
package pl.normerix.app.data.entities

data class BrandObject(val cover: String?) : ShopProductsSection
