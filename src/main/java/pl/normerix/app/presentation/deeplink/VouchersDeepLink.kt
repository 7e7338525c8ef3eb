/*
 * Parcelable voucher deep-link targets: the voucher list, or one campaign's voucher.
 */
package pl.normerix.app.presentation.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class VouchersDeepLink : Parcelable {
    @Parcelize
    object Vouchers : VouchersDeepLink()

    /**
     * The entity type is fully qualified because this class's own name, Voucher, shadows it.
     */
    @Parcelize
    data class Voucher(
        val campaignName: String,
        val voucher: pl.normerix.app.data.entities.Voucher? = null,
    ) : VouchersDeepLink()
}
