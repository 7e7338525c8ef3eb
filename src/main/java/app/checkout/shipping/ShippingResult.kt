/*
 * Passes a chosen store and shipping method id back to the host activity's caller with result code
 * 5, then finishes that activity.
 */
package app.checkout.shipping

import android.content.Intent
import androidx.fragment.app.Fragment
import pl.normerix.app.data.entities.Store

fun Fragment.setStoreResult(
    store: Store,
    shippingMethodId: String
) = this.requireActivity().run {
    val intent = Intent()
    intent.putExtra("SELECTED_SHIPPING_STORE", store)
    intent.putExtra("shippingMethodId", shippingMethodId)
    setResult(5, intent)
    finish()
}
