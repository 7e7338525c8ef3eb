/*
 * Two discount kinds that decide how CartOrderPromotion.label formats its amount.
 */
package pl.normerix.app.data.entities

enum class CartOrderPromotionType { AMOUNT, PERCENTAGE }
