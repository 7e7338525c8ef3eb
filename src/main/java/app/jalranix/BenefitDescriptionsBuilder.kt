/*
 * Builds the styled benefit text entries for the loyalty status screen. getDescriptions takes a
 * flag and sends the request to one of two private builders. Each builder formats string resources
 * through the context obtained from getLanguageContext, appends each sentence to a
 * SpannableBuilder, then passes selected fragments to applyStyle with bold and, for some, the rose
 * foreground color. The standard builder yields four entries and the VIP builder three, and both
 * share an identical first entry.
 */
package app.jalranix

import android.content.Context
import app.ui.extensions.getLanguageContext
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitDescriptionsAdapter.BenefitDescription
import spans.SpannableBuilder
import spans.TextStyles

class BenefitDescriptionsBuilder(appContext: Context) {

    /**
     * Resolved once at construction, and every string and color lookup in this builder goes
     * through it.
     */
    private val context = appContext.getLanguageContext()

    /**
     * Produces four entries in a fixed order. The third and fourth both style the
     * loyalty_programme fragment, and the fourth also re-bolds the fragments used by entries two
     * and three.
     */
    private fun buildStandardDescriptions(
        pointsForVip: Int,
        pricePerDiamond: Int?
    ): List<BenefitDescription> {
        // The same string is formatted into benefit_1 and then passed to applyStyle, so the bolded
        // text matches the sentence exactly. With pricePerDiamond = 5 it is "5 " followed by the
        // diamond word. A null price interpolates as the text "null".
        val pricePerDiamondString = "$pricePerDiamond ${context.getString(R.string.my_hebe_vip_diamond)}"

        // Fragments that take a format argument, such as benefit_3_1, are formatted with the same
        // pointsForVip as the full sentence, so the styled text carries the same number.
        return listOf(
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_vip_benefit_1, pricePerDiamondString))
                    .applyStyle(
                        context.getString(R.string.my_hebe_vip_benefit_1_1),
                        TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.rose)),
                        TextStyles.bold()
                    )
                    .applyStyle(pricePerDiamondString, TextStyles.bold())
                    .applyStyle(context.getString(R.string.my_hebe_vip_benefit_1_2), TextStyles.bold())
            ),
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_vip_benefit_2))
                    .applyStyle(context.getString(R.string.my_hebe_vip_benefit_2_1), TextStyles.bold())
            ),
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_vip_benefit_3, pointsForVip))
                    .applyStyle(
                        context.getString(R.string.my_hebe_vip_benefit_3_1, pointsForVip),
                        TextStyles.bold()
                    )
                    .applyStyle(
                        context.getString(R.string.loyalty_programme),
                        TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.rose)),
                        TextStyles.bold()
                    )
            ),
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_vip_benefit_4, pointsForVip))
                    .applyStyle(
                        context.getString(R.string.loyalty_programme),
                        TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.rose)),
                        TextStyles.bold()
                    )
                    .applyStyle(context.getString(R.string.my_hebe_vip_benefit_2_1), TextStyles.bold())
                    .applyStyle(context.getString(R.string.my_hebe_vip_benefit_3_1, pointsForVip), TextStyles.bold())
            ),
        )
    }

    /**
     * The first entry is built exactly as in the standard list. The other two use the extended_vip
     * strings, whose sentences and bolded fragments are all formatted with pointsForVip.
     */
    private fun buildVipDescriptions(
        pointsForVip: Int,
        pricePerDiamond: Int?
    ): List<BenefitDescription> {
        val pricePerDiamondString = "$pricePerDiamond ${context.getString(R.string.my_hebe_vip_diamond)}"

        return listOf(
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_vip_benefit_1, pricePerDiamondString))
                    .applyStyle(
                        context.getString(R.string.my_hebe_vip_benefit_1_1),
                        TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.rose)),
                        TextStyles.bold()
                    )
                    .applyStyle(pricePerDiamondString, TextStyles.bold())
                    .applyStyle(context.getString(R.string.my_hebe_vip_benefit_1_2), TextStyles.bold())
            ),
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_extended_vip_benefit_1, pointsForVip))
                    .applyStyle(context.getString(R.string.my_hebe_extended_vip_benefit_1_1, pointsForVip), TextStyles.bold())
                    .applyStyle(context.getString(R.string.my_hebe_extended_vip_benefit_1_2), TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.rose)), TextStyles.bold())
                    .applyStyle(context.getString(R.string.my_hebe_extended_vip_benefit_1_3), TextStyles.bold())
            ),
            BenefitDescription(
                description = SpannableBuilder()
                    .append(context.getString(R.string.my_hebe_extended_vip_benefit_2, pointsForVip))
                    .applyStyle(context.getString(R.string.my_hebe_extended_vip_benefit_2_1), TextStyles.foregroundColor(ContextCompat.getColor(context, R.color.rose)), TextStyles.bold())
                    .applyStyle(context.getString(R.string.my_hebe_extended_vip_benefit_2_2, pointsForVip), TextStyles.bold())
            )
        )
    }

    /**
     * A null pointsForVip becomes -1 before formatting. For example, isVip = true with
     * pointsForVip = null calls buildVipDescriptions(-1, price), so -1 appears in the formatted
     * sentences. pricePerDiamond is passed through even when null.
     */
    fun getDescriptions(
        isVip: Boolean,
        pointsForVip: Int?,
        pricePerDiamond: Int?
    ): List<BenefitDescription> {
        return if (isVip) {
            buildVipDescriptions(pointsForVip ?: -1, pricePerDiamond)
        } else {
            buildStandardDescriptions(pointsForVip ?: -1, pricePerDiamond)
        }
    }
}
