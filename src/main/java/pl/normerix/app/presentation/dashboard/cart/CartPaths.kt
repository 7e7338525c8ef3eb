/*
 * Builds the navigation actions the cart screen can take, each as a NavDirections object that
 * pairs a fixed action id with a Bundle of arguments. The companion object's builders are the only
 * entry points. Four actions carry no arguments; the rest wrap their inputs in private data
 * classes. Those classes build a fresh Bundle each time arguments is read, choosing putParcelable
 * or putSerializable by checking the declared argument type at runtime.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Abstract and with no members of its own, so it is only used through its companion builders and
 * nested classes.
 */
abstract class CartPaths {

    /**
     * Every builder returns NavDirections, so callers never depend on the private path classes.
     */
    companion object Factory {

        /**
         * Actions without arguments return ActionOnlyNavDirections, whose arguments Bundle is
         * empty; the next three builders work the same way.
         */
        fun notificationsSettingsPath(): NavDirections {
            return ActionOnlyNavDirections(2131297771)
        }

        fun notificationsPermissionPath(): NavDirections {
            return ActionOnlyNavDirections(2131297772)
        }

        fun wishlistPath(): NavDirections {
            return ActionOnlyNavDirections(2131297776)
        }

        fun orderInterruptedPath(): NavDirections {
            return ActionOnlyNavDirections(2131297782)
        }

        /**
         * Only stores the event, so any failure to serialize it shows up later, when arguments is
         * read during navigation, not here.
         */
        fun omnibusSheetPath(omnibusEventType: OmnibusEvent): NavDirections {
            return PathToOmnibusSheet(omnibusEventType)
        }

        /**
         * The index is passed through unchecked, so any range rule belongs to whoever reads it.
         */
        fun cartActionsPath(
            cartItem: CartItem,
            index: Int,
            isOnWishlist: Boolean,
        ): NavDirections {
            return PathToCartActions(cartItem, index, isOnWishlist)
        }

        fun addCouponPath(cartId: String): NavDirections {
            return PathToAddCoupon(cartId)
        }

        fun notifyAvailablePath(
            product: ProductDetails,
            contentGroup: Array<String>,
        ): NavDirections {
            return PathToNotifyAvailable(product, contentGroup)
        }

        /**
         * weltaBexDetails defaults to null so callers without supplier details can omit it;
         * supplierId may be null as well.
         */
        fun weltaBexPath(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
            weltaBexDetails: ApiSupplierDetailsObject? = null,
        ): NavDirections {
            return PathToWeltaBex(supplierId, productOfferSource, weltaBexDetails)
        }

        /**
         * Carries the same supplierId and productOfferSource keys as weltaBexPath, but has no
         * details argument and uses a different action id.
         */
        fun marketplaceSupplierInfoPath(supplierId: String?, productOfferSource: ProductOfferSource): NavDirections {
            return PathToMarketplaceSupplierInfo(supplierId, productOfferSource)
        }
    }

    /**
     * Being a data class, two paths built from equal events compare equal and hash alike.
     */
    private data class PathToOmnibusSheet(val omnibusEventType: OmnibusEvent) : NavDirections {

        override val actionId: Int = 2131297779

        /**
         * A custom getter, not a stored Bundle, so every read yields a new Bundle and changes to
         * one read never reach the next.
         */
        override val arguments: Bundle get() = Bundle().apply {
            // The check runs on the declared class, not the runtime instance, and Parcelable is
            // tested first. For example, if OmnibusEvent is an enum, it is Serializable through
            // java.lang.Enum but not Parcelable, so the second branch stores it.
            if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                putParcelable("omnibusEventType", omnibusEventType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                putSerializable("omnibusEventType", omnibusEventType as Serializable)
            } else {
                // Thrown from inside the getter, so it surfaces at the moment navigation reads the
                // arguments.
                throw UnsupportedOperationException(
                    OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    private data class PathToCartActions(
        val cartItem: CartItem,
        val index: Int,
        val isOnWishlist: Boolean = false,
    ) : NavDirections {

        override val actionId: Int = 2131297727

        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("isOnWishlist", isOnWishlist)
            // If this check throws, the Bundle is never returned, so the isOnWishlist value
            // already put is discarded with it.
            if (Parcelable::class.java.isAssignableFrom(CartItem::class.java)) {
                putParcelable("cartItem", cartItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CartItem::class.java)) {
                putSerializable("cartItem", cartItem as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CartItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putInt("index", index)
        }
    }

    private data class PathToAddCoupon(val cartId: String) : NavDirections {

        override val actionId: Int = 2131297716

        override val arguments: Bundle get() = Bundle().apply {
            // cartId is non-null, so this key always holds a real string.
            putString("cartId", cartId)
        }
    }

    private data class PathToNotifyAvailable(
        val product: ProductDetails,
        val contentGroup: Array<String>,
    ) : NavDirections {

        override val actionId: Int = 2131297774

        /**
         * contentGroup is an Array, and data-class equality compares arrays by reference, so two
         * paths with arrays of equal content are still unequal.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putStringArray("contentGroup", contentGroup)
        }
    }

    private data class PathToWeltaBex(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource,
        val weltaBexDetails: ApiSupplierDetailsObject?,
    ) : NavDirections {

        override val actionId: Int = 2131297788

        override val arguments: Bundle get() = Bundle().apply {
            // putString accepts null, so a null supplierId is still written as a null value under
            // this key.
            putString("supplierId", supplierId)
            if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                putParcelable("productOfferSource", productOfferSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                putSerializable("productOfferSource", productOfferSource as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The nullable casts let a null weltaBexDetails pass through, so the default from
            // weltaBexPath is stored as null under this key instead of failing the cast.
            if (Parcelable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                putParcelable("weltaBexDetails", weltaBexDetails as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                putSerializable("weltaBexDetails", weltaBexDetails as Serializable?)
            }
        }
    }

    private data class PathToMarketplaceSupplierInfo(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource,
    ) : NavDirections {

        override val actionId: Int = 2131297763

        override val arguments: Bundle get() = Bundle().apply {
            // Uses the same keys and branch order as PathToWeltaBex, so a destination reading
            // supplierId and productOfferSource sees the same layout from either path.
            putString("supplierId", supplierId)
            if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                putParcelable("productOfferSource", productOfferSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                putSerializable("productOfferSource", productOfferSource as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
