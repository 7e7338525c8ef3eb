/*
 * Rebuilds LBXCategoryFiltersFragment's arguments from a navigation bundle: a required content
 * group array, plus optional refinements and query.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery

/**
 * Arguments of LBXCategoryFiltersFragment, read from the keys that ShopProductsPaths.moreLbxCategories writes.
 */
data class LBXCategoryFiltersFragmentArgs(
    val contentGroup: Array<String>,
    val refinements: Array<ShopProductSearchRefinement>? = null,
    val query: ShopQuery? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LBXCategoryFiltersFragmentArgs {
            // The class loader is set before any parcelable is read, so the bundle can unparcel
            // the app's entity classes.
            bundle.classLoader = LBXCategoryFiltersFragmentArgs::class.java.classLoader
            // getParcelableArray returns Parcelable elements, so each one is cast; a wrong element
            // type throws ClassCastException, and a missing key leaves refinements null.
            val refinements = bundle.getParcelableArray("refinements")
                ?.map { it as ShopProductSearchRefinement }?.toTypedArray()
            // A missing contentGroup throws IllegalArgumentException, while a missing query just
            // stays null.
            return LBXCategoryFiltersFragmentArgs(
                bundle.getStringArray("contentGroup")
                    ?: throw IllegalArgumentException("Required argument \"contentGroup\" is missing or null"),
                refinements,
                bundle.getParcelable("query"),
            )
        }
    }
}
