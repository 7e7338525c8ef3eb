/*
 * Holds one loyalty transaction decoded by kotlinx.serialization, mapping longer JSON keys to
 * shorter property names.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default settings every key must be present; only the String?
 * fields accept null, and points and dates stay unparsed strings.
 */
@Serializable
data class ApiLoyaltyTransactionItem(
    val transactionPoints: String?,
    @SerialName("transactionActivityDate")
    val transactionDate: String?,
    @SerialName("transactionActionInfo")
    val actionName: String,
    @SerialName("transactionExternalTransactionNumber")
    val transactionNumber: String?,
    @SerialName("transactionValidityDate")
    val expirationDate: String?,
    val isVipTransaction: Boolean,
    val isVipExtensionRedemption: Boolean,
    val isVipRedemption: Boolean,
    @SerialName("isHideTransaction")
    val hideTransaction: Boolean,
)
