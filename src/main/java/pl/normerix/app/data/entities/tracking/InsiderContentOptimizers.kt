/*
 * Six content-optimizer flags, all off by default; the converter functions split them into
 * per-screen optimizer objects.
 */
package pl.normerix.app.data.entities.tracking

data class InsiderContentOptimizers(
    val hideBasketButton: Boolean = false,
    val hideCtaBannerCloseButton: Boolean = false,
    val reverseBasketBannersOrder: Boolean = false,
    val emphasizeRiskReducers: Boolean = false,
    val hideProductQuantitySelector: Boolean = false,
    val reverseProductNameAndDescriptionOrder: Boolean = false,
)
