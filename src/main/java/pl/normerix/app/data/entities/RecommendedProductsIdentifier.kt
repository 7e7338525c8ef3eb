package pl.normerix.app.data.entities

import android.os.Parcelable

/**
 * Identifies a source of recommended products.
 */
interface RecommendedProductsIdentifier : Parcelable {
    /** Name of this source of products. */
    val name: String?
}
