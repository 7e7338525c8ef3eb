/*
 * Context helpers that read resources or configuration, or start outside activities through
 * implicit intents. Each call stands alone, with no shared state.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import app.widget.LocaleContextWrapper

fun Context.getLanguageContext(): Context =
    LocaleContextWrapper.wrapContext(this)

fun Context.getStringByName(name: String) : String {
    // If no string resource has this name, getIdentifier returns 0, and getString(0) then throws
    // Resources.NotFoundException.
    val id = resources.getIdentifier(name, "string", packageName)
    return this.getString(id)
}

fun Context.isDarkTheme(): Boolean {
    // Masks away every uiMode bit except the night bits, so both UI_MODE_NIGHT_NO and
    // UI_MODE_NIGHT_UNDEFINED yield false.
    return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

fun Context.dialPhone(phoneNumber: String) {
    // Throws ActivityNotFoundException if no installed app handles ACTION_DIAL; the same holds for
    // ACTION_SENDTO below.
    startActivity(
        Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNumber")
        )
    )
}

fun Context.sendEmail(email: String) {
    startActivity(
        Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:$email")
        )
    )
}
