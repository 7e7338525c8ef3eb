package app.ui.extensions

import android.widget.TextView
import pl.normerix.app.R
import pl.normerix.app.data.entities.Store

/** Fills a store's street, postal code and city, name and opening hours into the given views. */
fun bindStoreInfo(
    addressHeaderText: TextView,
    addressContentText: TextView,
    storeNameText: TextView,
    openHoursText: TextView,
    store: Store,
) {
    addressHeaderText.text = store.address.address1
    addressContentText.text = addressContentText.context.getString(
        R.string.common_address_city_template, store.address.postalCode, store.address.city
    )
    storeNameText.text = store.name
    openHoursText.text = store.storeHours
}
