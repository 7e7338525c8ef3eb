/*
 * A stateless singleton ShopProductsSection, so every reference to it is the same instance.
 */
package pl.normerix.app.data.entities

object ShopProductsLoading : ShopProductsSection
