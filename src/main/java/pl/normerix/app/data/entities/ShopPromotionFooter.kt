/*
 * Stateless single footer item in the ShopPromotionContent family.
 */
package pl.normerix.app.data.entities

data object ShopPromotionFooter : ShopPromotionContent
