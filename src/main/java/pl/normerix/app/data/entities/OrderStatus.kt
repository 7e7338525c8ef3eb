/*
 * Four order states, each carrying a string resource for its title. @field:StringRes puts the
 * annotation on the backing field, not on the getter.
 */
package pl.normerix.app.data.entities

import androidx.annotation.StringRes
import pl.normerix.app.R

enum class OrderStatus(@field:StringRes val titleRes: Int) {
    IN_PROGRESS(titleRes = R.string.in_progress_status_order),
    SENT(titleRes = R.string.sent_status_order),
    CANCELED(titleRes = R.string.canceled_status_order),
    RETURNED(titleRes = R.string.returned_status_order)
}
