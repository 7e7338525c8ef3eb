/*
 * Sealed marker shared by ShopPromotion and ShopPromotionFooter.
 */
package pl.normerix.app.data.entities

sealed interface ShopPromotionContent
