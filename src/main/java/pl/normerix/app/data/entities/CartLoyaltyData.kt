/*
 * Builds the styled loyalty summary shown in the cart. message picks one of three layouts from the
 * diamond counts. Each private builder appends a formatted string resource, optionally the
 * next-diamond text in bold, then the bold regulations label, and finally a diamond icon drawn
 * over the placeholder text "img".
 */
package pl.normerix.app.data.entities

import spans.SpannableBuilder
import spans.TextStyles.bold
import spans.TextStyles.image
import android.content.Context
import pl.normerix.app.R

data class CartLoyaltyData(
    val awardedDiamondsValue: Int,
    val maxDiamondsValue: Int?,
    val receiveNextDiamondAfter: String?,
) {

    /**
     * Requires receiveNextDiamondAfter to be non-null; a null value throws at the !! below.
     */
    private fun diamondsMessage(context: Context): SpannableBuilder =
        SpannableBuilder()
            .append(
                context.getString(
                    R.string.loyalty_cart_summary_diamonds_message,
                    awardedDiamondsValue,
                    receiveNextDiamondAfter,
                ),
            )
            .appendStyled(receiveNextDiamondAfter!!, bold())
            .appendStyled(context.getString(R.string.loyalty_promo_code_regulations), bold())
            .appendStyled("img", image(context, R.drawable.ic_diamond_sm))

    private fun maxDiamondsMessage(context: Context): SpannableBuilder =
        SpannableBuilder()
            .append(context.getString(R.string.loyalty_cart_summary_max_diamonds_message, awardedDiamondsValue))
            .appendStyled(context.getString(R.string.loyalty_promo_code_regulations), bold())
            .appendStyled("img", image(context, R.drawable.ic_diamond_sm))

    /**
     * Like diamondsMessage, this needs receiveNextDiamondAfter to be non-null because of the !!
     * assertion.
     */
    private fun noDiamondsMessage(context: Context): SpannableBuilder =
        SpannableBuilder()
            .append(context.getString(R.string.loyalty_cart_summary_all_diamonds_message, receiveNextDiamondAfter))
            .appendStyled(receiveNextDiamondAfter!!, bold())
            .appendStyled(context.getString(R.string.loyalty_promo_code_regulations), bold())
            .appendStyled("img", image(context, R.drawable.ic_diamond_sm))

    fun message(context: Context): SpannableBuilder =
        when {
            // Checked first, so awarded 0 with max 0 gives the no-diamonds message rather than the
            // max message.
            awardedDiamondsValue == 0                                     -> noDiamondsMessage(context)
            // For example, awarded 5 with max 5 takes this branch; a null max never does and falls
            // through to diamondsMessage.
            maxDiamondsValue != null && awardedDiamondsValue >= maxDiamondsValue -> maxDiamondsMessage(context)
            else                                                          -> diamondsMessage(context)
        }
}
