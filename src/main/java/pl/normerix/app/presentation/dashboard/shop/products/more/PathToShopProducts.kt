/*
 * Builds the navigation directions for the pathToShopProducts action. create wraps its arguments
 * in a private NavDirections implementation with defaults for everything except contentGroup. Each
 * read of arguments packs them into a new Bundle, and it picks Parcelable or Serializable storage
 * per type at runtime. equals, hashCode and toString treat contentGroup by content, so two
 * instances built from equal arrays match.
 */
package pl.normerix.app.presentation.dashboard.shop.products.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable

abstract class PathToShopProducts {
  public companion object {
    public fun create(
      contentGroup: Array<String>,
      searchable: ShopSearchable? = null,
      query: ShopQuery? = null,
      refinements: Array<ShopProductSearchRefinement>? = null,
      navigationOrigin: NavigationOrigin = NavigationOrigin.DEFAULT,
    ): NavDirections = PathToShopProductsImpl(contentGroup, searchable, query, refinements,
        navigationOrigin)
  }

  private class PathToShopProductsImpl(
    private val contentGroup: Array<String>,
    private val searchable: ShopSearchable? = null,
    private val query: ShopQuery? = null,
    private val refinements: Array<ShopProductSearchRefinement>? = null,
    private val navigationOrigin: NavigationOrigin = NavigationOrigin.DEFAULT,
  ) : NavDirections {
    /**
     * Every instance targets the same navigation action, whatever its arguments.
     */
    public override val actionId: Int get() = R.id.pathToShopProducts

    /**
     * The type checks look at the declared classes, not the values. Parcelable wins when a type is
     * both, and a type that is neither is not written at all.
     */
    public override val arguments: Bundle get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
        // A null searchable is still written, as a null value under its key.
        this.putParcelable("searchable", this@PathToShopProductsImpl.searchable as
            Parcelable?)
      }
      else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
        this.putSerializable("searchable", this@PathToShopProductsImpl.searchable as
            Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
        this.putParcelable("query", this@PathToShopProductsImpl.query as Parcelable?)
      }
      else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
        this.putSerializable("query", this@PathToShopProductsImpl.query as Serializable?)
      }
      // The cast lets a null refinements array pass through as a null entry.
      this.putParcelableArray("refinements", this@PathToShopProductsImpl.refinements as
          Array<Parcelable>?)
      this.putStringArray("contentGroup", this@PathToShopProductsImpl.contentGroup)
      if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
        // navigationOrigin is never null here because create defaults it to DEFAULT.
        this.putParcelable("navigationOrigin", this@PathToShopProductsImpl.navigationOrigin as
            Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
        this.putSerializable("navigationOrigin",
            this@PathToShopProductsImpl.navigationOrigin as Serializable)
      }
    }

    // The refinements array is compared by reference here, but hashed by content.
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PathToShopProductsImpl) return false
      // contentGroup arrays with the same strings in the same order count as equal.
      if (!contentGroup.contentEquals(other.contentGroup)) return false
      if (searchable != other.searchable) return false
      if (query != other.query) return false
      if (refinements != other.refinements) return false
      if (navigationOrigin != other.navigationOrigin) return false
      return true
    }

    public override fun hashCode(): Int {
      // Each field is folded in with the multiplier 31. A null searchable, query or refinements
      // array adds 0, because the nullable hashCode and contentHashCode calls return 0 for null.
      var result = contentGroup.contentHashCode()
      result = 31 * result + searchable.hashCode()
      result = 31 * result + query.hashCode()
      result = 31 * result + refinements.contentHashCode()
      result = 31 * result + navigationOrigin.hashCode()
      return result
    }

    /**
     * Arrays are printed element by element, and a null refinements array prints as null.
     */
    public override fun toString(): String = 
        "PathToShopProducts(contentGroup=${contentGroup.contentToString()}, searchable=$searchable, query=$query, refinements=${refinements.contentToString()}, navigationOrigin=$navigationOrigin)"
  }
}
