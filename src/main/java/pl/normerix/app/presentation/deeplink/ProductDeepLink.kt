/*
 * Parcelable product deep-link targets; AddProductReview is a data-free singleton.
 */
package pl.normerix.app.presentation.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ProductDeepLink : Parcelable {

    @Parcelize
    object AddProductReview : ProductDeepLink()
}
