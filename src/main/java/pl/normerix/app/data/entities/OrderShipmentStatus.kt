/*
 * Lists the states a shipment can be in, each tied to a string resource for its title. The four
 * LEGACY entries from IN_PROGRESS through RETURNED reuse the title strings of the matching
 * OrderStatus entries.
 */
package pl.normerix.app.data.entities

import androidx.annotation.StringRes
import pl.normerix.app.R

enum class OrderShipmentStatus(
    @field:StringRes val titleRes: Int
) {
    /**
     * CREATED takes its title from the order tag string, not from a package_tag one like the
     * entries after it.
     */
    CREATED(titleRes = R.string.new_order_tag),
    IN_PROGRESS(titleRes = R.string.package_tag_in_progress),
    UNCLAIMED(titleRes = R.string.package_tag_unclaimed),
    PACKED(titleRes = R.string.package_tag_packed),
    WAITING_FOR_DECISION(titleRes = R.string.package_tag_waiting_for_decision),
    SENT(titleRes = R.string.package_tag_sent),
    READY_TO_COLLECT(titleRes = R.string.package_tag_ready_to_collect),
    DELIVERED(titleRes = R.string.package_tag_delivered),
    COLLECTED(titleRes = R.string.package_tag_collected),
    CANCELED(titleRes = R.string.package_tag_canceled),
    IN_PROGRESS_LEGACY(titleRes = R.string.in_progress_status_order),
    SENT_LEGACY(titleRes = R.string.sent_status_order),
    CANCELED_LEGACY(titleRes = R.string.canceled_status_order),
    RETURNED_LEGACY(titleRes = R.string.returned_status_order),
    /**
     * Unlike the other LEGACY entries, this title string has no counterpart in OrderStatus.
     */
    PAYMENT_ERROR_LEGACY(titleRes = R.string.payment_error_status_order),
    UNKNOWN(titleRes = R.string.unknown_status_order)
}
