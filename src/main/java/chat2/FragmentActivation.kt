package chat2

import androidx.fragment.app.q_2
import app.ui.extensions.showMessage
import pl.normerix.app.R
import app.account.AppStorage

/**
 * The callback runs only while AppStorage reports not activated.
 */
fun q_2.requireActivated(onNotActivated: () -> Unit) {
    if (!AppStorage.isActivated()) onNotActivated() else showMessage(R.string.error_need_activate_first)
}
