/*
 * Wraps one ShopBrand so it can sit among ShopBrandItem entries.
 */
package pl.normerix.app.data.entities

data class ShopBrandDetailsItem(val brand: ShopBrand): ShopBrandItem
