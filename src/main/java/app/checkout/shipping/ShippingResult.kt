package app.checkout.shipping

import android.content.Intent
import androidx.fragment.app.q_2
import pl.normerix.app.data.entities.Store

fun q_2.setStoreResult(
    store: Store,
    shippingMethodId: String
) = this.requireActivity().run {
    val intent = Intent()
    intent.putExtra("SELECTED_SHIPPING_STORE", store)
    intent.putExtra("shippingMethodId", shippingMethodId)
    // The caller receives result code 5 with both extras. The activity then closes.
    setResult(5, intent)
    finish()
}
