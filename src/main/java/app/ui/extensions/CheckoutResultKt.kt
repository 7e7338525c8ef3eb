package app.ui.extensions

import androidx.fragment.app.Fragment

/**
 * Ends the checkout activity with result code 2, which the cart that started it reports as a
 * checkout error (see finishWithResult3/finishWithResult4 for the other codes).
 */
fun Fragment.finishWithResult() {
    val currentActivity = requireActivity()
    currentActivity.setResult(2)
    currentActivity.finish()
}
