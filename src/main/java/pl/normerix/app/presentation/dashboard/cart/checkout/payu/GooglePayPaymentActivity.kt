/*
 * Runs a Google Pay payment through PayU's GooglePayService for a calling fragment. start packs
 * the basket, amount, payment method, shipment, items, coupon and market into intent extras and
 * launches this activity for a result. onCreate reads those extras through lazy fields, builds a
 * Cart with a market-based currency and asks the service for a card. A result arriving under
 * REQUEST_GOOGLE_PAY_SERVICE is mapped to a GooglePayPaymentResult, returned to the fragment and
 * the activity finishes. Every other result is passed to the superclass.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.pricing.PriceRounder
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart
import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import pl.normerix.app.data.entities.CartShipment
import pl.normerix.app.data.entities.GooglePayPaymentResult
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.market.Market

class GooglePayPaymentActivity : AppCompatActivity() {

    companion object {
        private const val KEY_BASKET_ID = "basketId"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_PAYMENT_METHOD = "paymentMethod"
        private const val KEY_CART_SHIPMENT = "cartShipment"
        private const val KEY_CART_ITEMS = "cartItems"
        private const val KEY_COUPON_CODE = "couponCode"
        private const val KEY_MARKET = "market"
        private const val KEY_GOOGLE_PAY_PAYMENT_RESULT = "googlePayPaymentResult"

        // Used both as the request code for starting this activity and as its result code.
        private const val REQUEST_GOOGLE_PAY_PAYMENT = 6
        /**
         * Request code that onActivityResult handles itself; results under any other code go to
         * the superclass.
         */
        private const val REQUEST_GOOGLE_PAY_SERVICE = 1236
        /**
         * Result code mapped to Error; the else branch maps every other unknown code to Error as
         * well.
         */
        private const val RESULT_GOOGLE_PAY_ERROR = 1

        fun start(
            fragment: Fragment,
            basketId: String,
            amount: Double,
            method: SelectedPaymentMethod.GooglePay,
            cartShipment: CartShipment,
            cartItems: List<Parcelable>,
            couponCode: String?,
            market: Market
        ) {
            val intent = Intent(fragment.requireContext(), GooglePayPaymentActivity::class.java).apply {
                putExtra(KEY_BASKET_ID, basketId)
                putExtra(KEY_AMOUNT, amount)
                putExtra(KEY_PAYMENT_METHOD, method)
                putExtra(KEY_CART_SHIPMENT, cartShipment)
                // Copied into an ArrayList because putParcelableArrayListExtra takes an ArrayList,
                // not a List.
                putParcelableArrayListExtra(KEY_CART_ITEMS, ArrayList(cartItems))
                putExtra(KEY_COUPON_CODE, couponCode)
                putExtra(KEY_MARKET, market)
            }
            // Started from the fragment, so the result goes to that fragment's onActivityResult
            // under REQUEST_GOOGLE_PAY_PAYMENT.
            fragment.startActivityForResult(intent, REQUEST_GOOGLE_PAY_PAYMENT)
        }

        private fun readBasketId(activity: GooglePayPaymentActivity) =
            activity.intent?.extras?.getString(KEY_BASKET_ID)

        /**
         * getDouble gives 0.0 when the key is absent, so this is null only when the intent or its
         * extras are null.
         */
        private fun readAmount(activity: GooglePayPaymentActivity) =
            activity.intent?.extras?.getDouble(KEY_AMOUNT)

        private fun readPaymentMethod(activity: GooglePayPaymentActivity) =
            activity.intent?.extras?.getParcelable<SelectedPaymentMethod.GooglePay>(KEY_PAYMENT_METHOD)

        private fun readCartShipment(activity: GooglePayPaymentActivity) =
            activity.intent?.extras?.getParcelable<CartShipment>(KEY_CART_SHIPMENT)

        private fun readCartItems(activity: GooglePayPaymentActivity) =
            activity.intent?.getParcelableArrayListExtra<pl.normerix.app.data.entities.CartItem>(KEY_CART_ITEMS)

        private fun readCouponCode(activity: GooglePayPaymentActivity) =
            activity.intent?.extras?.getString(KEY_COUPON_CODE)

        private fun readMarket(activity: GooglePayPaymentActivity) =
            activity.intent?.getSerializableExtra(KEY_MARKET) as? Market

        private fun createGooglePayService(activity: GooglePayPaymentActivity) =
            GooglePayService(activity)
    }

    /**
     * Lazy, so each extra is read from the intent on first use after the activity exists and is
     * then cached.
     */
    private val basketId by lazy { readBasketId(this) }
    private val amount by lazy { readAmount(this) }
    private val paymentMethod by lazy { readPaymentMethod(this) }
    private val cartShipment by lazy { readCartShipment(this) }
    private val cartItems by lazy { readCartItems(this) }
    private val couponCode by lazy { readCouponCode(this) }
    private val market by lazy { readMarket(this) }
    private val googlePayService by lazy { createGooglePayService(this) }

    private fun buildCart(
        amount: Double,
        additionalCharge: Double?,
        market: Market?
    ): Cart {
        // The optional surcharge from the payment method is combined with the amount by
        // PriceRounder before it goes into the Cart.
        val totalPrice = PriceRounder.sumToCents(amount, additionalCharge)

        // For example, Market.SK gives EUR, Market.CZ gives CZK, and both PL and a missing market
        // give PLN.
        val currency = when (market) {
            Market.CZ -> Currency.CZK
            Market.SK -> Currency.EUR
            Market.PL, null -> Currency.PLN
        }

        return Cart.Builder()
            .withTotalPrice(totalPrice)
            .withCurrency(currency)
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_GOOGLE_PAY_SERVICE) {
            val result = when (resultCode) {
                Activity.RESULT_OK -> {
                    // Both the returned data and the parsed response are forced non-null, so a
                    // missing one throws rather than producing Error.
                    val responseData = googlePayService.handleGooglePayResultData(data!!)
                    GooglePayPaymentResult.Success(
                        basketId = basketId!!,
                        amount = amount!!,
                        method = paymentMethod!!,
                        token = responseData!!.googlePayToken,
                        cartShipment = cartShipment!!,
                        cartItems = cartItems!!.toList(),
                        couponCode = couponCode
                    )
                }

                Activity.RESULT_CANCELED -> GooglePayPaymentResult.Canceled
                RESULT_GOOGLE_PAY_ERROR -> GooglePayPaymentResult.Error
                else -> GooglePayPaymentResult.Error
            }

            // The result code is REQUEST_GOOGLE_PAY_PAYMENT (6), not RESULT_OK, so the caller has
            // to match on 6 to read the result extra.
            Intent().apply {
                putExtra(KEY_GOOGLE_PAY_PAYMENT_RESULT, result)
                setResult(REQUEST_GOOGLE_PAY_PAYMENT, this)
            }

            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The amount is required, while the surcharge may be absent through the safe call on
        // paymentMethod.
        val cart = buildCart(amount!!, paymentMethod?.additionalPaymentCharge, market)

        // posId and merchantName are forced non-null, so a missing payment method extra throws
        // here during onCreate.
        googlePayService.requestGooglePayCard(
            cart,
            paymentMethod?.posId!!,
            paymentMethod?.merchantName!!
        )
    }
}
