/*
 * Holds a product's catalogue data as a Parcelable model and derives its price display and badges
 * from the raw fields. omnibusPrices chooses one of two rule sets by useRetailPricesFlag, and each
 * set returns the first branch of its when that matches. getBadges builds three badge groups from
 * promotionBadges, taking text and colors from Context resources. userMaximumQuantity is the only
 * mutable state. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and each nullable value is preceded by a 0/1 presence int.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import pl.normerix.app.R

/**
 * userMaximumQuantity is a var in the primary constructor, so changing it also changes equals,
 * hashCode and copy results; it starts equal to maximumQuantity.
 */
data class ProductDetails(
    val id: String,
    val shortId: String?,
    val name: String?,
    val htmlDescription: String?,
    val shortDescription: String?,
    val containsRichDescription: Boolean?,
    val price: Double?,
    val specialPrice: Double?,
    val currency: AppCurrency,
    val images: List<String>,
    val weight: String?,
    val unitOfMeasure: String?,
    val quantityInUnitOfMeasure: Double?,
    val minOrderQuantity: Int?,
    val masterId: String?,
    val variants: ProductVariants?,
    val rating: Float,
    val reviewsCount: Int,
    val badge: ProductBadgeData,
    val additionalInformation: ProductAdditionalInformation,
    val ingredients: String?,
    val isAvailable: Boolean,
    val productSetId: String?,
    val maximumQuantity: Int,
    var userMaximumQuantity: Int = maximumQuantity,
    val defaultVariantId: String?,
    val brand: String?,
    val productPromotions: List<ProductPromotion>?,
    val primaryCategoryId: String?,
    val stockLevel: Long?,
    val offerSource: ProductOfferSource,
    val supplierInfo: SupplierInfo?,
    val isOnSalePromotion: Boolean,
    val isOnLoyalPromotion: Boolean,
    val isGuest: Boolean,
    val omnibusPrice: OmnibusPrice?,
    val retailPrice: Double?,
    val useRetailPricesFlag: Boolean,
    val promotionBadges: PromotionBadges?,
    val isOfflineProduct: Boolean = false,
    val priceWithCouponData: PriceWithCouponData?,
) : Parcelable, ShopProductsSection {

    /**
     * Computed again on every access; nothing is cached, so later changes to the inputs show up on
     * the next read.
     */
    val omnibusPrices: ProductOmnibusPrice
        get() {
            return if (useRetailPricesFlag) {
                getNewOmnibusPrices()
            } else {
                getOldOmnibusPrices()
            }
        }

    /**
     * Order matters: a guest loyalty promotion with a special price wins even when omnibusPrice is
     * null, and in that case a null omnibus value is passed on.
     */
    private fun getOldOmnibusPrices(): ProductOmnibusPrice {
        return when {
            isLoyaltyGuestPromotion() && specialPrice != null -> {
                ProductOmnibusPrice.OldLoyaltyPromotion(omnibusPrice?.price, specialPrice)
            }
            specialPrice != null && omnibusPrice != null -> {
                ProductOmnibusPrice.OldPromotion(omnibusPrice.price, price)
            }
            else -> ProductOmnibusPrice.NoOmnibus
        }
    }

    /**
     * The coupon case is checked first, so a coupon price hides every promotion and retail case
     * below it whenever an omnibus price exists.
     */
    private fun getNewOmnibusPrices(): ProductOmnibusPrice {
        return when {
            omnibusPrice != null && priceWithCouponData != null -> {
                ProductOmnibusPrice.PriceWithCoupon(omnibusPrice = omnibusPrice.price)
            }
            isLoyaltyGuestPromotion() && specialPrice != null -> {
                ProductOmnibusPrice.LoyaltyPromotion(
                    omnibusPrice = omnibusPrice?.price,
                    loyaltyPrice = specialPrice,
                )
            }
            // Applies only when the special price is strictly below the omnibus price. Example:
            // omnibus 50, special 40, price 60 gives omnibusPercentage (50-40)/50 = 20 and
            // regularPricePercentage (60-40)/60 = 33.
            specialPrice != null && omnibusPrice != null && specialPrice < omnibusPrice.price -> {
                val percentage: Int? =
                    getPricePercentage(
                        originalPrice = omnibusPrice.price,
                        newPrice = specialPrice,
                    )
                // If specialPrice is above price, the ratio is negative and getPricePercentage
                // returns null.
                val priceDropPercentage: Int? = if (price != null) {
                    getPricePercentage(
                        originalPrice = price,
                        newPrice = specialPrice,
                    )
                } else {
                    null
                }

                // The two percentages are shown together or not at all; one null value, such as a
                // drop of 1% or less, also hides the other.
                val hasPercentages = percentage != null && priceDropPercentage != null

                ProductOmnibusPrice.Promotion(
                    omnibusPrice = omnibusPrice.price,
                    omnibusPercentage = if (hasPercentages) percentage else null,
                    regularPricePercentage = if (hasPercentages) priceDropPercentage else null,
                    regularPrice = price,
                )
            }
            // Example: retail 100 and special 80 give RetailPrice(100, 20).
            retailPrice != null && specialPrice != null && specialPrice < retailPrice -> {
                ProductOmnibusPrice.RetailPrice(retailPrice, getPricePercentage(retailPrice, specialPrice))
            }
            // Used only when no cheaper special price matched above, so this compares the regular
            // price with the retail price.
            retailPrice != null && price != null && price < retailPrice -> {
                ProductOmnibusPrice.RetailPrice(retailPrice, getPricePercentage(retailPrice, price))
            }
            else -> ProductOmnibusPrice.NoOmnibus
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////

    fun getBadges(context: Context): HorizontalBadges {
        // Each group is built on its own from promotionBadges; a missing promotionBadges gives
        // null plus two empty lists.
        val everyoneBadge: ProductBadge? = getEveryoneBadge(context)
        val verticalBadges: List<ProductBadge> = getVerticalBadges(context)
        val horizontalBadges: List<ProductBadge> = getHorizontalBadges(context)

        return HorizontalBadges(everyoneBadge, verticalBadges, horizontalBadges)
    }

    fun getEveryoneBadge(context: Context): ProductBadge? {
        // Returns null when there are no promotion badges or no everyone badge.
        val everyoneBadge = promotionBadges?.everyoneBadge ?: return null

        // Custom text takes precedence over the default resource text.
        val badgeContent: String =
            everyoneBadge.promotionBadgeCustomText ?: context.getString(R.string.hebe_products_badge_text_everyone)

        // The novelty color applies only when the custom text matches the novelty text; null
        // custom text leaves the color null even though the default text is shown.
        return ProductBadge(
            badgeContent,
            badgeColor = getNoveltyBadgeColor(context, everyoneBadge.promotionBadgeCustomText),
        )
    }

    fun clearUserMaximumQuantity() {
        // Undoes any reduction made by updateUserMaximumQuantity.
        this.userMaximumQuantity = this.maximumQuantity
    }

    fun updateUserMaximumQuantity(quantity: Int) {
        // Subtracts from maximumQuantity, not from the current value, so repeated calls replace
        // each other. Example: max 10, quantity 4 gives 6; quantity 12 gives -2, and isOrderable
        // then returns false.
        this.userMaximumQuantity = this.maximumQuantity - quantity
    }

    /**
     * In legacy mode this follows the conditions of getOldOmnibusPrices, except that the loyalty
     * guest branch here does not require a special price.
     */
    fun hasOldOmnibus(): Boolean {
        if (useRetailPricesFlag) {
            return false
        }

        return when {
            isLoyaltyGuestPromotion() -> {
                true
            }
            specialPrice != null && omnibusPrice != null -> {
                true
            }
            else -> false
        }
    }

    fun isLoyaltyGuestPromotion(): Boolean {
        // Only an explicit true for both values counts; a null loyalty flag is treated as false.
        return badge.isLoyalPromotion == true && isGuest == true
    }

    /**
     * A case-sensitive check on the first character of id.
     */
    fun isMaster() = id.startsWith("M")

    fun isNovelty(): Boolean {
        // A null badge set or a null vertical list gives false.
        return promotionBadges?.verticalBadges?.contains(ProductVerticalBadges.NOVELTY) ?: false
    }

    fun isOrderable(): Boolean {
        // Zero or a negative limit makes the product not orderable.
        return this.userMaximumQuantity > 0
    }

    fun isProductOnPromotion(): Boolean {
        // Legacy mode: any special price counts as a promotion, whatever the omnibus value.
        if (!useRetailPricesFlag) {
            return specialPrice != null
        }

        // Omnibus prices
        val omnibusPrice = omnibusPrice
        return when {
            specialPrice != null && omnibusPrice != null -> {
                // Equal prices do not count as a promotion; only a strictly lower special price
                // does.
                return specialPrice < omnibusPrice.price
            }
            else -> false
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private fun isNoveltyBadge(context: Context, promotionBadgeText: String?): Boolean {
        // Uppercased with Locale.ROOT so the result does not depend on the device locale; a match
        // requires the resource string to equal this uppercased text.
        val badgeText: String? = promotionBadgeText?.uppercase(Locale.ROOT)

        return badgeText == context.getString(R.string.hebe_products_badge_text_novelty)
    }

    private fun getNoveltyBadgeColor(context: Context, promotionBadgeText: String?): Int? {
        return if (isNoveltyBadge(context, promotionBadgeText)) {
            // Returns a resolved color int, not a resource id.
            context.getColor(R.color.hebe_products_product_badge_novelty_background)
        } else {
            null
        }
    }

    private fun getVerticalBadges(context: Context): List<ProductBadge> {
        val badges = mutableListOf<ProductBadge>()
        // Returns an empty list when either level is null; otherwise badges keep the input order.
        val verticalBadges = promotionBadges?.verticalBadges ?: return emptyList()

        verticalBadges.forEach { badge ->
            when (badge) {
                ProductVerticalBadges.NOVELTY -> {
                    badges += ProductBadge(
                        context.getString(R.string.hebe_products_badge_text_novelty),
                        badgeColor = context.getColor(R.color.hebe_products_product_badge_novelty_background),
                    )
                }
                ProductVerticalBadges.LOYAL_PROMOTION -> {
                    // The loyal promotion badge is added only when a positive loyalty price
                    // exists.
                    if (isLoyaltyPriceGreaterThenZero()) {
                        badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_loyal_promotion))
                    }
                }
                ProductVerticalBadges.ONLY_IN_HEBE -> {
                    // This badge and the loyal promotion badge have no color, so the display
                    // default applies.
                    badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_only_in_hebe))
                }
            }
        }

        // Returns a read-only copy of the builder list.
        return badges.toList()
    }

    private fun isLoyaltyPriceGreaterThenZero(): Boolean {
        val loyaltyPrice = this.badge.loyaltyPrice

        // A null price, or one of zero or below, gives false.
        return loyaltyPrice != null && loyaltyPrice.toDouble() > 0.0
    }

    private fun getHorizontalBadges(context: Context): List<ProductBadge> {
        val badges = mutableListOf<ProductBadge>()
        // As with vertical badges, there is one label per entry in input order and no color.
        val horizontalBadges = promotionBadges?.horizontalBadges ?: return emptyList()

        horizontalBadges.forEach { badge ->
            when (badge) {
                ProductHorizontalBadges.DERMOCOSMETICS -> {
                    badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_dermocosmetics))
                }
                ProductHorizontalBadges.KOREAN -> {
                    badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_korean))
                }
                ProductHorizontalBadges.JAPAN -> {
                    badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_japan))
                }
                ProductHorizontalBadges.NATURAL -> {
                    badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_natural))
                }
                ProductHorizontalBadges.VEGAN -> {
                    badges += ProductBadge(context.getString(R.string.hebe_products_badge_text_vegan))
                }
            }
        }

        // Returns the mutable builder list itself, unlike getVerticalBadges.
        return badges
    }

    private fun getPricePercentage(originalPrice: Double, newPrice: Double): Int? {
        val percentile = calculatePercentile(originalPrice = originalPrice, newPrice = newPrice)
        // Truncated toward zero: 100 to 98.5 gives 1.5, which becomes 1.
        val percentage = (percentile * 100).toInt()
        // Drops of 1% or less, and any price increase, give null, so small or negative discounts
        // are not shown.
        return if (percentage > 1) {
            percentage
        } else {
            null
        }
    }

    private fun calculatePercentile(originalPrice: Double, newPrice: Double): Double {
        // A fraction of the original price: 50 to 40 gives 0.2, and a newPrice above originalPrice
        // gives a negative value.
        return (originalPrice - newPrice) / originalPrice
    }

    ///////////////////////////////////////////////////////////////////////////
    // Android
    ///////////////////////////////////////////////////////////////////////////

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readParcelable(ProductDetails::class.java.classLoader)!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProductVariants.CREATOR.createFromParcel(parcel),
        parcel.readFloat(),
        parcel.readInt(),
        ProductBadgeData.CREATOR.createFromParcel(parcel),
        ProductAdditionalInformation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            // A leading 0 means writeToParcel stored a null list.
            null
        } else {
            // The element count comes from the size written before the items.
            val size = parcel.readInt()
            val result = ArrayList<ProductPromotion>(size)

            // Each promotion is read inline with its CREATOR, matching the item writes without
            // flags.
            repeat(size) {
                result.add(ProductPromotion.CREATOR.createFromParcel(parcel))
            }

            result
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        ProductOfferSource.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) SupplierInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) OmnibusPrice.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) PromotionBadges.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) PriceWithCouponData.CREATOR.createFromParcel(parcel) else null,
    )

    /**
     * Every field is written in constructor order. Adding, removing or reordering a field requires
     * the same change in the parcel constructor, or every following read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shortId)
        parcel.writeString(name)
        parcel.writeString(htmlDescription)
        parcel.writeString(shortDescription)
        // A nullable Boolean uses two ints: presence, then a 1 or 0 value.
        if (containsRichDescription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (containsRichDescription == true) 1 else 0)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (specialPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(specialPrice)
        }
        // Written with writeParcelable, which the constructor reads back with readParcelable using
        // this class's loader.
        parcel.writeParcelable(currency, flags)
        parcel.writeStringList(images)
        parcel.writeString(weight)
        parcel.writeString(unitOfMeasure)
        if (quantityInUnitOfMeasure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(quantityInUnitOfMeasure)
        }
        if (minOrderQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minOrderQuantity)
        }
        parcel.writeString(masterId)
        if (variants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects after a presence flag are written inline, and the constructor reads
            // them with each type's CREATOR.
            variants.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(rating)
        parcel.writeInt(reviewsCount)
        // badge and additionalInformation are non-null, so they get no presence flag.
        badge.writeToParcel(parcel, flags)
        additionalInformation.writeToParcel(parcel, flags)
        parcel.writeString(ingredients)
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(productSetId)
        parcel.writeInt(maximumQuantity)
        // The user-adjusted limit is saved, so a restored instance keeps its current orderability.
        parcel.writeInt(userMaximumQuantity)
        parcel.writeString(defaultVariantId)
        parcel.writeString(brand)
        if (productPromotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader can size its list and loop the right number of
            // times.
            parcel.writeInt(productPromotions.size)

            productPromotions.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(primaryCategoryId)
        if (stockLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(stockLevel)
        }
        // Stored by enum name and restored with valueOf, which throws for a name the enum does not
        // define.
        parcel.writeString(offerSource.name)
        if (supplierInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            supplierInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isOnSalePromotion) 1 else 0)
        parcel.writeInt(if (isOnLoyalPromotion) 1 else 0)
        parcel.writeInt(if (isGuest) 1 else 0)
        if (omnibusPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            omnibusPrice.writeToParcel(parcel, flags)
        }
        if (retailPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(retailPrice)
        }
        parcel.writeInt(if (useRetailPricesFlag) 1 else 0)
        if (promotionBadges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotionBadges.writeToParcel(parcel, flags)
        }
        // Non-null Booleans are a single 1 or 0 int.
        parcel.writeInt(if (isOfflineProduct) 1 else 0)
        if (priceWithCouponData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceWithCouponData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * The companion object is named CREATOR because Android looks up that field to rebuild
     * Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetails> {
        override fun createFromParcel(parcel: Parcel): ProductDetails {
            return ProductDetails(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetails?> {
            // Gives an array of nulls of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
