/*
 * Builds NavDirections for two filter screens: each companion factory wraps its argument in a
 * private data class that pairs a fixed navigation action id with a Bundle. The Bundle is rebuilt
 * on every read of arguments. Each read picks putParcelable or putSerializable from the argument's
 * declared class. An unsupported type therefore fails only when arguments is read, not when the
 * path is created.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.SortingOptions

abstract class FilterPaths {

    companion object {
        fun brandRefinementPath(brandRefinement: BrandSearchRefinement): NavDirections {
            return PathToDraroRix(brandRefinement)
        }

        /**
         * Like brandRefinementPath, this returns the directions typed as the NavDirections
         * interface, so the concrete classes stay private.
         */
        fun sortingOptionsPath(sortingOptions: SortingOptions): NavDirections {
            return PathToSortingOptions(sortingOptions)
        }
    }

    /**
     * Because this is a data class, two paths built from equal refinements compare equal.
     */
    private data class PathToDraroRix(val brandRefinement: BrandSearchRefinement) : NavDirections {
        override val actionId: Int = R.id.navigationToDraroRix
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // Parcelable is checked first, so a type that implements both interfaces is
                    // stored as a Parcelable under the "brandRefinement" key.
                    Parcelable::class.java.isAssignableFrom(BrandSearchRefinement::class.java) -> {
                        putParcelable("brandRefinement", brandRefinement as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(BrandSearchRefinement::class.java) -> {
                        putSerializable("brandRefinement", brandRefinement as java.io.Serializable)
                    }

                    else -> throw UnsupportedOperationException(BrandSearchRefinement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class PathToSortingOptions(val sortingOptions: SortingOptions) : NavDirections {
        override val actionId: Int = R.id.navigationToSortingOptions
        /**
         * Same rules as PathToDraroRix, under the "sortingOptions" key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(SortingOptions::class.java) -> {
                        putParcelable("sortingOptions", sortingOptions as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(SortingOptions::class.java) -> {
                        putSerializable("sortingOptions", sortingOptions as java.io.Serializable)
                    }

                    else -> throw UnsupportedOperationException(SortingOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
