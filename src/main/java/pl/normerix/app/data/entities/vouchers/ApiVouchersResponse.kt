/*
 * Models a vouchers reply: ApiCode entries read from the JSON key "code", plus a status code and a
 * message.
 */
package pl.normerix.app.data.entities.vouchers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiVouchersResponse(
    @SerialName("code")
    val apiCode: List<ApiCode>,
    @SerialName("FunctionStatusCode")
    val functionStatusCode: String,
    @SerialName("message")
    val message: String,
)
