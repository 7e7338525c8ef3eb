/*
 * Converts an amount, optionally plus a second one added exactly via BigDecimal, to rounded whole
 * cents.
 */
package app.pricing

import kotlin.math.roundToInt
import java.math.BigDecimal

object PriceRounder {

    fun sumToCents(amount: Double, amount2: Double?): Int {
        val price = if (amount2 != null) {
            // Adding 0.1 and 0.2 gives 0.3, and 30 cents.
            BigDecimal(amount.toString()).add(BigDecimal(amount2.toString())).toDouble()
        } else {
            amount
        }
        return (price * 100).roundToInt()
    }
}
