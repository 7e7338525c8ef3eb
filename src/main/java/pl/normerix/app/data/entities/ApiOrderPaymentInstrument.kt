/*
 * Holds the order's payment_method_id field, read as an ApiPaymentInstrumentType constant.
 */
package pl.normerix.app.data.entities

import com.squareup.moshi.Json

data class ApiOrderPaymentInstrument(
        @Json(name = "payment_method_id") val paymentMethod: ApiPaymentInstrumentType
)
