/*
 * Notification categories, each tied to the drawable resource shown as its icon.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.R

enum class AppNotificationType(val icon: Int) {
    PROMOTIONS(R.drawable.ic_push_promo),
    REVIEWS(R.drawable.ic_push_review),
    MY_HEBE_VIP(R.drawable.ic_push_vip),
    OTHERS(R.drawable.ic_push_other),
}
