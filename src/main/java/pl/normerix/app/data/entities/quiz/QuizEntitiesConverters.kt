/*
 * Maps API scratch-card and quiz responses to dashboard items. A scratch response with its own
 * link keeps its own link, product id, coupon and extra info. Without a link, those four fields
 * come from a product drawn from its list, and once scratched today the stored offer product is
 * preferred. Quiz links get a params query value appended, and Quiz4 links also get a QuizType
 * value. Type and size names go through the lenient ScratchType and ScratchSize lookups, and
 * missing variant or period lists become empty lists.
 */
package pl.normerix.app.data.entities.quiz

import app.account.AccountPrefs
import android.net.Uri
import pl.normerix.app.data.entities.ApiMobileQuiz
import pl.normerix.app.data.entities.ApiMobileScratch
import pl.normerix.app.data.entities.ApiMobileScratchProduct
import app.scratch.isScratchedToday

/**
 * The four reward fields come either all from the response or all from one chosen product, never a
 * mix of both.
 */
fun ApiMobileScratch.toMobileScratch(accountManager: AccountPrefs): DashboardScratchItem {
	val link: String?
	val productId: String?
	val additionalInfo: String?
	val couponCode: String?

	if (this.link != null) {
		link = this.link
		productId = this.productId
		additionalInfo = this.additionalInfo
		couponCode = this.couponCode
	} else {
		// The list is read once into a local for the choice below; the productsList mapping
		// further down reads the property again.
		val productsList = productsList
		val productToShow: ApiMobileScratchProduct?

		// Prefer the offered product when available, otherwise pick a random one
		productToShow =
			if (accountManager.isScratchedToday() && accountManager.scratchOfferProductId != null) {
				// Once scratched today, repeated calls return the stored offer product; an id
				// missing from the list falls back to random. An empty list gives no product.
				productsList?.firstOrNull { it.productId == accountManager.scratchOfferProductId }
					?: productsList?.randomOrNull()
			} else {
				// Not scratched today, or no stored offer id: a fresh random pick, so two
				// conversions can show different products.
				productsList?.randomOrNull()
			}
		// With no product chosen, all four fields are null.
		link = productToShow?.link
		productId = productToShow?.productId
		additionalInfo = productToShow?.additionalInfo
		couponCode = productToShow?.couponCode
	}
	return MobileScratch(
		id = id,
		imageUrl = imageUrl,
		colorImageUrl = colorImageUrl,
		scratchCardTitle = title,
		scratchCardDescription = scratchDescription,
		productsList = productsList?.map { it.toScratchProduct() },
		underScratchImageUrl = underScratchImageUrl,
		underScratchProductId = productId,
		rewardDescription = rewardDescription,
		fallbackRewardDescription = fallbackRewardDescription,
		buttonTitle = buttonTitle,
		ctaButtonTitle = null,
		link = link,
		couponCode = couponCode,
		additionalInfo = additionalInfo
	)
}

private fun ApiMobileScratchProduct.toScratchProduct(): ScratchProduct {
	return ScratchProduct(
		link = link,
		underScratchProductId = productId,
		couponCode = couponCode,
		additionalInfo = additionalInfo,
	)
}

fun ApiMobileQuiz.toMobileQuiz(
	encryptedLoyaltyCardId: String,
	scratchType: ScratchType
): DashboardScratchItem {
	// The builder keeps the link's existing query and appends params set to the encrypted card id,
	// encoding it.
	val linkUri = Uri.parse(link)
		.buildUpon()
		.appendQueryParameter(
			"params",
			encryptedLoyaltyCardId
		)
		.build()

	return MobileQuiz(
		id = id,
		type = scratchType,
		imageUrl = imageUrl,
		size = null,
		colorImageUrl = colorImageUrl,
		link = linkUri.toString(),
		inactiveLink = null,
		underScratchProductId = product,
		underScratchImageUrl = colorImageUrl,
		scratchCardTitle = null,
		scratchCardInfotipLink = null,
		scratchCardDescription = null,
		rewardDescription = null,
		buttonTitle = null,
		ctaButtonTitle = null,
		additionalInfo = null,
		assetVariants = null,
		activePeriods = null,
	)
}

/**
 * The when covers all three quiz types, so a new type must be given a QuizType value here before
 * this compiles.
 */
private fun toUri(url: String?, params: String?, type: ApiQuiz4Type): String {
	return Uri.parse(url)
		.buildUpon()
		.appendQueryParameter("params", params)
		.appendQueryParameter(
			"QuizType",
			when(type) {
				ApiQuiz4Type.DAILY -> "Daily"
				ApiQuiz4Type.FINAL -> "Final"
				ApiQuiz4Type.WEEKLY -> "Weekly"
			},
		)
		.build()
		.toString()
}

fun ApiMobileQuiz4.toMobileQuiz(params: String?): DashboardScratchItem {
	// The type's enum name is lowercased for lookup, so DAILY maps to ScratchType.DAILY, while a
	// null size falls to LARGE.
	return MobileQuiz(
		id = id,
		type = ScratchType.fromString(type.name),
		imageUrl = imageUrl,
		size = ScratchSize.fromString(size?.name),
		colorImageUrl = colorImageUrl,
		link = toUri(link, params, type),
		inactiveLink = toUri(inactiveLink, params, type),
		underScratchProductId = underScratchProductId,
		underScratchImageUrl = underScratchImageUrl,
		scratchCardTitle = scratchCardTitle,
		scratchCardInfotipLink = scratchCardInfotipLink,
		scratchCardDescription = scratchCardDescription,
		rewardDescription = rewardDescription,
		buttonTitle = buttonTitle,
		ctaButtonTitle = ctaButtonTitle,
		additionalInfo = additionalInfo,
		assetVariants = assetVariants?.map {
			// Each variant's size goes through the same lookup, so unknown names give LARGE.
			AssetVariant(
				dateFrom = it.dateFrom,
				dateTo = it.dateTo,
				size = ScratchSize.fromString(it.size.name),
				imageUrl = it.imageUrl,
			)
		} ?: listOf(),
		activePeriods = activePeriods?.map {
			ActivePeriod(
				dateFrom = it.dateFrom,
				dateTo = it.dateTo,
			)
		} ?: listOf(),
	)
}
