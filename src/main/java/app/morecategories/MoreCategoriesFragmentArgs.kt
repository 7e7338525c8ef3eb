/*
 * Holds navigation arguments and rebuilds them from a Bundle. contentGroup is required;
 * searchable, refinements and query are optional and come back null when their key is absent or
 * holds null.
 */
package app.morecategories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable

data class MoreCategoriesFragmentArgs @JvmOverloads constructor(
    val contentGroup: Array<String>,
    val searchable: ShopSearchable? = null,
    val refinements: Array<ShopProductSearchRefinement>? = null,
    val query: ShopQuery? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreCategoriesFragmentArgs {
            // Without the app's class loader, the bundle may be unable to unmarshal app-defined
            // Parcelable or Serializable values.
            bundle.classLoader = MoreCategoriesFragmentArgs::class.java.classLoader
            val searchable: ShopSearchable?
            if (bundle.containsKey("searchable")) {
                // Checked only when the key is present: a ShopSearchable implementing neither
                // Parcelable nor Serializable makes this throw UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) && !Serializable::class.java.isAssignableFrom(
                        ShopSearchable::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${ShopSearchable::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
                searchable = bundle.get("searchable") as ShopSearchable?
            } else {
                searchable = null
            }
            val refinements: Array<ShopProductSearchRefinement>?
            val refinementsArray =
                if (bundle.containsKey("refinements")) bundle.getParcelableArray("refinements") else null
            // A Parcelable array cannot be cast to an array of refinements as a whole, so each
            // element is cast and copied into a new typed array; an element of another type throws
            // ClassCastException.
            if (refinementsArray != null) {
                val refinementsArrayList =
                    ArrayList<ShopProductSearchRefinement>(refinementsArray.size)
                for (obj in refinementsArray) {
                    refinementsArrayList.add(obj as ShopProductSearchRefinement)
                }
                refinements = refinementsArrayList.toTypedArray()
            } else {
                refinements = null
            }
            val query: ShopQuery?
            if (bundle.containsKey("query")) {
                if (!Parcelable::class.java.isAssignableFrom(ShopQuery::class.java) && !Serializable::class.java.isAssignableFrom(
                        ShopQuery::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${ShopQuery::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
                query = bundle.get("query") as ShopQuery?
            } else {
                query = null
            }
            // A missing key and a key holding null both throw IllegalArgumentException, with
            // different messages.
            if (!bundle.containsKey("contentGroup")) throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
            return MoreCategoriesFragmentArgs(
                bundle.getStringArray("contentGroup") ?: throw IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value."),
                searchable, refinements, query
            )
        }
    }

}
