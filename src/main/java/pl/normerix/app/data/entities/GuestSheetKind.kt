/*
 * Lists the two guest sheet variants, favorites and notifications, each pairing a drawable with
 * header and body string resources, so one enum value is enough to build a sheet.
 */
package pl.normerix.app.data.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.normerix.app.R

/**
 * Illustration, header and body resources shown on the guest sheet.
 */
enum class GuestSheetKind(
    @DrawableRes val asset: Int,
    @StringRes val header: Int,
    @StringRes val body: Int
) {
    FAVORITES(
        asset = R.drawable.icon_favorites,
        header = R.string.sign_in_header_favorites,
        body = R.string.sign_in_text_favorites
    ),
    NOTIFY(
        asset = R.drawable.icon_notifications,
        header = R.string.notifications_sign_in_header,
        body = R.string.notifications_sign_in_text
    )
}
