/*
 * Builds the NavDirections that home-screen code hands to Jetpack Navigation. Each factory
 * function in the companion either returns an ActionOnlyNavDirections with a fixed action id, or
 * wraps its arguments in a private data class. That class pairs one action id with a Bundle built
 * in its arguments getter. The Bundle is rebuilt on every read of arguments, so nothing is shared
 * between reads or between paths. Argument types are checked only when navigation reads arguments,
 * not when a path is created.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.MobilePaperItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.MobileScratch
import pl.normerix.app.data.market.Market
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * HomePaths is never instantiated. The private constructor and private subclasses leave the
 * factory functions as the only way to get a path, and callers only ever see it as NavDirections.
 */
sealed class HomePaths private constructor() {
    /**
     * Action classes factory.
     *
     * Should be used to access action classes in order to get navigation directions
     * associated with actions declared in application navigation resources.
     */
    companion object Factory {
        /**
         * These actions take no arguments from the caller. Only the action id is handed to ActionOnlyNavDirections.
         */
        fun pathToFirstDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToFirstDestination)
        fun pathToSecondDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToSecondDestination)
        fun pathToThirdDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToThirdDestination)
        fun pathToFourthDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToFourthDestination)
        fun pathToFifthDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToFifthDestination)
        fun pathToSixthDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToSixthDestination)
        fun pathToSeventhDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToSeventhDestination)
        fun pathToEighthDestination(): NavDirections = ActionOnlyNavDirections(R.id.goToEighthDestination)

        /**
         * Each of these stores its single argument as given in a one-field data class. A type that
         * is neither Parcelable nor Serializable is only reported when arguments is read, as an
         * UnsupportedOperationException.
         */
        fun pathToPaper(paper: MobilePaperItem): NavDirections = PathToPaper(paper)
        fun pathToQuiz(mobileQuiz: MobileQuiz): NavDirections = PathToQuiz(mobileQuiz)
        fun pathToScratch(scratchOffer: MobileScratch): NavDirections = PathToScratch(scratchOffer)
        fun pathToOmnibusSheet(omnibusEventType: OmnibusEvent): NavDirections = PathToOmnibusSheet(omnibusEventType)

        /**
         * The contentGroup array is kept by reference and only read when arguments runs. A change
         * to the caller's array between building the path and navigating therefore changes the
         * string array written to the Bundle.
         */
        fun pathToNotifyAvailable(
            product: ProductDetails,
            contentGroup: Array<String>,
        ): NavDirections = PathToNotifyAvailable(product, contentGroup)

        /**
         * Optional arguments left out become null entries in the bundle, not missing keys, as long
         * as the type check in arguments picks a branch.
         */
        fun pathToShopProducts(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
            refinements: Array<ShopProductSearchRefinement>? = null,
        ): NavDirections = PathToShopProducts(contentGroup, searchable, query, refinements)

        /**
         * Unlike actionToCategories, this path needs a ShopCategory and uses the goToCategories
         * action rather than more_categories.
         */
        fun pathToCategories(
            category: ShopCategory,
            contentGroup: Array<String>,
        ): NavDirections = PathToCategories(category, contentGroup)

        /**
         * Carries only the content group, under the same "contentGroup" key used by the other
         * paths that take one.
         */
        fun pathToBrands(contentGroup: Array<String>): NavDirections = PathToBrands(contentGroup)

        /**
         * Both strings are non-null by type, so the popup always receives real values under
         * "title" and "description".
         */
        fun pathToConsentPopup(
            title: String,
            description: String,
        ): NavDirections = PathToConsentPopup(title, description)

        /**
         * The order id travels as a plain String under the "orderId" key; no format is checked
         * here.
         */
        fun pathToCheckoutOrderSummary(
            orderId: String,
        ): NavDirections = PathToCheckoutOrderSummary(orderId)

        /**
         * supplierId may be null and is still written, so the destination sees the "supplierId"
         * key present with a null value rather than missing.
         */
        fun pathToMarketplaceSupplierInfo(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
        ): NavDirections = PathToMarketplaceSupplierInfo(supplierId, productOfferSource)

        /**
         * Only the two markets are required; the destination Uri and the OneLinkDeepLink may each
         * be null and are then stored as null entries.
         */
        fun pathToDeepLinkChangeCountry(
            currentMarket: Market,
            targetMarket: Market,
            targetDestination: Uri?,
            oneLinkDeepLink: OneLinkDeepLink?,
        ): NavDirections = PathToDeepLinkChangeCountry(currentMarket, targetMarket, targetDestination, oneLinkDeepLink)

        /**
         * Home header, search shortcut and see-more actions. An action the current graph does not
         * hold is skipped by the navigate helper.
         */
        fun actionToCategories(contentGroup: Array<String>): NavDirections = PathToMoreCategories(contentGroup)
        /**
         * Each returns a fresh ActionOnlyNavDirections whose arguments is an empty Bundle, so the
         * destinations reached here get no arguments from this class.
         */
        fun actionToNotificationsDisabled(): NavDirections = ActionOnlyNavDirections(R.id.pathToNotificationPermission)
        fun actionToSearchShortcut(): NavDirections = ActionOnlyNavDirections(R.id.onSuccessScanner)
        fun actionToShortcutPage(): NavDirections = ActionOnlyNavDirections(R.id.pathToStores)
        fun actionToNotifications(): NavDirections = ActionOnlyNavDirections(R.id.actionToNotifications)
        fun actionToLoyaltyCard(): NavDirections = ActionOnlyNavDirections(R.id.actionToLoyaltyCard)
        fun actionToNotifyMeConfirmation(): NavDirections = ActionOnlyNavDirections(R.id.actionToNotifyMeConfirmation)
        fun actionToSeeMore(): NavDirections = ActionOnlyNavDirections(R.id.actionToSeeMore)
    }

    /**
     * Action to:
     * - Navigate to paper list
     */
    private data class PathToPaper(
        val paper: MobilePaperItem,
    ) : NavDirections {
        /**
         * actionId is an action id that is fixed per class, not per instance. The destination
         * looks up each argument by the key string used in arguments, so a key renamed here must be
         * renamed where it is read.
         */
        override val actionId: Int = R.id.goToPaper

        /**
         * The check is made on the declared class MobilePaperItem, not on the runtime object, so
         * every instance takes the same branch. A type implementing both interfaces is stored as
         * Parcelable because that branch is tested first.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(MobilePaperItem::class.java)) {
                putParcelable("paper", paper as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MobilePaperItem::class.java)) {
                putSerializable("paper", paper as Serializable)
            } else {
                // This is thrown when arguments is read, not when the path is built, so a type that drops
                // both interfaces only fails at navigation time. Enums take the Serializable
                // branch because every Kotlin enum is Serializable.
                throw UnsupportedOperationException(
                    MobilePaperItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * Action to:
     * - Navigate to quiz
     */
    private data class PathToQuiz(
        val mobileQuiz: MobileQuiz,
    ) : NavDirections {
        /**
         * Stored under "mobileQuiz". As with the other single-object paths, the branch is chosen
         * once per type, so a MobileQuiz that is Parcelable is never written with putSerializable.
         */
        override val actionId: Int = R.id.goToQuiz

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(MobileQuiz::class.java)) {
                putParcelable("mobileQuiz", mobileQuiz as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MobileQuiz::class.java)) {
                putSerializable("mobileQuiz", mobileQuiz as Serializable)
            } else {
                throw UnsupportedOperationException(
                    MobileQuiz::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * Action to:
     * - Navigate to Scratch
     */
    private data class PathToScratch(
        val scratchOffer: MobileScratch,
    ) : NavDirections {
        override val actionId: Int = R.id.goToScratch

        /**
         * The key is "scratchOffer", matching the constructor property rather than the
         * MobileScratch type name, and that is the name a reader of this Bundle must use.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(MobileScratch::class.java)) {
                putParcelable("scratchOffer", scratchOffer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MobileScratch::class.java)) {
                putSerializable("scratchOffer", scratchOffer as Serializable)
            } else {
                throw UnsupportedOperationException(
                    MobileScratch::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * Action to:
     * - Navigate to Omnibus sheet
     */
    private data class PathToOmnibusSheet(
        val omnibusEventType: OmnibusEvent,
    ) : NavDirections {
        override val actionId: Int = R.id.goToOmnibusSheet

        /**
         * If OmnibusEvent is an enum that is not Parcelable, it falls to the Serializable branch
         * and is written with putSerializable under "omnibusEventType".
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                putParcelable("omnibusEventType", omnibusEventType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                putSerializable("omnibusEventType", omnibusEventType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * Because this is a data class holding an Array, equals and hashCode compare the array by
     * identity. Two paths built with equal-content but distinct contentGroup arrays are therefore
     * not equal.
     */
    private data class PathToNotifyAvailable(
        val product: ProductDetails,
        val contentGroup: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.goToNotifyAvailable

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
            // This line runs only after the product has been stored. If the throw above fires, the
            // Bundle is never completed and no content group is written.
            putStringArray("contentGroup", contentGroup)
        }
    }

    /**
     * Action to:
     * - Navigate to the categories list
     */
    private data class PathToMoreCategories(
        val contentGroup: Array<String>,
    ) : NavDirections {
        /**
         * Reached through actionToCategories. It sends only the content group, with no
         * ShopCategory, unlike PathToCategories.
         */
        override val actionId: Int = R.id.more_categories

        override val arguments: Bundle get() = Bundle().apply {
            putStringArray("contentGroup", contentGroup)
        }
    }

    /**
     * Action to:
     * - Navigate to consent popup
     */
    private data class PathToConsentPopup(
        val title: String,
        val description: String,
    ) : NavDirections {
        override val actionId: Int = R.id.goToConsentPopup

        override val arguments: Bundle get() = Bundle().apply {
            // Keys are written in the order title then description, but Bundle lookup is by key,
            // so the order does not matter to the reader.
            putString("title", title)
            putString("description", description)
        }
    }

    /**
     * Action to:
     * - Navigate to checkout order summary
     */
    private data class PathToCheckoutOrderSummary(
        val orderId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.goToCheckoutSummary

        /**
         * The Bundle holds just this one key, so the summary screen has only the order id to load
         * from.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("orderId", orderId)
        }
    }

    /**
     * Action to:
     * - Navigate to shop products
     */
    private data class PathToShopProducts(
        val contentGroup: Array<String>,
        val searchable: ShopSearchable? = null,
        val query: ShopQuery? = null,
        val refinements: Array<ShopProductSearchRefinement>? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.goToShopProducts

        /**
         * Unlike the other classes, there is no else branch that throws. If ShopSearchable or
         * ShopQuery were neither Parcelable nor Serializable, that key would simply be absent and
         * no exception would occur. The nullable casts let a null argument through as a null
         * entry.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                putParcelable("searchable", searchable as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                putSerializable("searchable", searchable as Serializable?)
            }
            // Checked independently of searchable, so a call with only a query still writes
            // "searchable" as a null entry. For example, pathToShopProducts(arrayOf("home"), query
            // = q) yields searchable null, query q, refinements null and contentGroup ["home"].
            if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                putParcelable("query", query as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                putSerializable("query", query as Serializable?)
            }
            // Passing Array<ShopProductSearchRefinement> to putParcelableArray only compiles
            // because that element type is a Parcelable subtype. A null array is stored as a null
            // entry.
            putParcelableArray("refinements", refinements)
            putStringArray("contentGroup", contentGroup)
        }
    }

    /**
     * Action to:
     * - Navigate to categories
     */
    private data class PathToCategories(
        val category: ShopCategory,
        val contentGroup: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.goToCategories

        override val arguments: Bundle get() = Bundle().apply {
            // ShopCategory is required, so unlike the optional values in PathToShopProducts the
            // casts here are non-null and a type mismatch throws.
            if (Parcelable::class.java.isAssignableFrom(ShopCategory::class.java)) {
                putParcelable("category", category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShopCategory::class.java)) {
                putSerializable("category", category as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ShopCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Written last, after the category. The same key name is used by PathToBrands,
            // PathToMoreCategories and PathToShopProducts.
            putStringArray("contentGroup", contentGroup)
        }
    }

    /**
     * Action to:
     * - Navigate to brands
     */
    private data class PathToBrands(
        val contentGroup: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.goToBrands

        override val arguments: Bundle get() = Bundle().apply {
            // Only the content group is passed, so the brands screen receives no preselected
            // category or query from this path.
            putStringArray("contentGroup", contentGroup)
        }
    }

    private data class PathToMarketplaceSupplierInfo(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource
    ) : NavDirections {
        override val actionId: Int = R.id.goToMarketplaceSupplierInfo

        override val arguments: Bundle get() = Bundle().apply {
            // Written before the type check below. If productOfferSource cannot be stored and the
            // getter throws, this value is lost along with the rest of the Bundle.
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

    private data class PathToDeepLinkChangeCountry(
        val currentMarket: Market,
        val targetMarket: Market,
        val targetDestination: Uri?,
        val oneLinkDeepLink: OneLinkDeepLink?,
    ) : NavDirections {
        /**
         * The four values are written in a fixed order: current market, target market,
         * destination, deep link. A throw on Market stops the build before either nullable value
         * is reached.
         */
        override val actionId: Int = R.id.goToDeeplinkChangeCountry

        override val arguments: Bundle get() = Bundle().apply {
            // Market is checked twice with the same class, so both markets always take the same
            // put method and share one failure mode.
            if (Parcelable::class.java.isAssignableFrom(Market::class.java)) {
                putParcelable("currentMarket", currentMarket as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Market::class.java)) {
                putSerializable("currentMarket", currentMarket as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Market::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Same test as for currentMarket. Only the key differs, and it is what lets the
            // destination tell the two markets apart.
            if (Parcelable::class.java.isAssignableFrom(Market::class.java)) {
                putParcelable("targetMarket", targetMarket as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Market::class.java)) {
                putSerializable("targetMarket", targetMarket as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Market::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // android.net.Uri implements Parcelable, so this first branch is the one taken. A null
            // destination becomes a null "targetDestination" entry.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("targetDestination", targetDestination as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("targetDestination", targetDestination as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Nullable like the Uri, so a call without a deep link still writes the
            // "oneLinkDeepLink" key with a null value, provided the type passes one of the two
            // checks.
            if (Parcelable::class.java.isAssignableFrom(OneLinkDeepLink::class.java)) {
                putParcelable("oneLinkDeepLink", oneLinkDeepLink as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(OneLinkDeepLink::class.java)) {
                putSerializable("oneLinkDeepLink", oneLinkDeepLink as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    OneLinkDeepLink::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
