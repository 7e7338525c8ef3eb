/*
 * Declares what a dashboard scratch card offers as home page content: identity, images, texts,
 * reward and coupon data, and values worked out for a given date, such as image URL, size,
 * activation date and whether the card, timer or CTA button applies.
 */
package pl.normerix.app.data.entities.quiz

import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.HomePageContentBody

interface DashboardScratchItem : HomePageContentBody {
	val id: String

	/**
	 * Members that take a date let implementations choose their value for the moment passed in.
	 */
	fun imageUrl(date: LocalDateTime): String
	val underScratchImageUrl: String?
	val colorImageUrl: String?
	fun scratchCardActivationDate(date: LocalDateTime): LocalDateTime?
	val buttonTitle: String?
	val scratchCardInfotipLink: String?

	val scratchType: ScratchType
	val scratchData: ScratchData?
	val couponCode: String?
	val rewardDescription: String?
	val fallbackRewardDescription: String?

	val underScratchProductId: String?
	val scratchCardTitle: String?
	val scratchCardDescription: String?
	val additionalInfo: String?
	val ctaButtonTitle: String?

	fun shouldShowCtaButton(date: LocalDateTime): Boolean
	fun actionLink(date: LocalDateTime): String?

	fun shouldShowTimer(date: LocalDateTime): Boolean

	fun imageSize(date: LocalDateTime): ScratchSize

	fun isScratchActive(date: LocalDateTime): Boolean
}
