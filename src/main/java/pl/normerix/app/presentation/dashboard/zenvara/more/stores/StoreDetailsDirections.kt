/*
 * Builds the navigation action to the store details screen, carrying the chosen store as its
 * argument. The outer class cannot be created, so callers only use create, which wraps the store
 * in a private NavDirections.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.Store

class StoreDetailsDirections private constructor() {
  private data class PathToStoreDetails(
    val store: Store
  ) : NavDirections {
    override val actionId: Int = R.id.path_to_store_details

    override val arguments: Bundle
      get() {
        val _args = Bundle()
        // Store's class decides how it goes under the "store" key: as a Parcelable if it
        // implements it, otherwise as a Serializable; if neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Store::class.java)) {
          _args.putParcelable("store", this.store as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Store::class.java)) {
          _args.putSerializable("store", this.store as Serializable)
        } else {
          throw UnsupportedOperationException(Store::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return _args
      }
  }

  public companion object {
    public fun create(store: Store): NavDirections = PathToStoreDetails(store)
  }
}
