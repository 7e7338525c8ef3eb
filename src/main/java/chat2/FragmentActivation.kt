/*
 * Fragment helper that branches on the stored activation flag: the callback runs when the flag is
 * false, and the need-activate-first message is shown when it is true.
 */
package chat2

import androidx.fragment.app.Fragment
import app.ui.extensions.showMessage
import pl.normerix.app.R
import app.account.AppStorage

fun Fragment.requireActivated(onNotActivated: () -> Unit) {
    if (!AppStorage.isActivated()) onNotActivated() else showMessage(R.string.error_need_activate_first)
}
