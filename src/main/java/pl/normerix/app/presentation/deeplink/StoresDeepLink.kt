/*
 * Parcelable store deep-link targets: the store list, or one store by id.
 */
package pl.normerix.app.presentation.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.normerix.app.data.entities.Store

sealed class StoresDeepLink : Parcelable {
    @Parcelize
    object Stores : StoresDeepLink()

    /**
     * The store object is optional and defaults to null; storeId is required.
     */
    @Parcelize
    data class StoreDetails(
        val storeId: String,
        val store: Store? = null,
    ) : StoresDeepLink()
}
