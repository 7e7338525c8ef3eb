/*
 * A pickup-shop row that shows a fulfilment badge and lead-time text, the current opening status,
 * the store details, an optional "see on map" link and a choose button. bind drives each private
 * step in turn from the same Store. Every step sets visibility both ways, so a recycled cell does
 * not keep state from a previous store.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.extensions.bindStoreInfo
import app.ui.extensions.setVisible
import app.ui.extensions.underlineText
import pl.normerix.app.R
import pl.normerix.app.data.entities.OpenedStoreStatus
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.isOpenedNow
import pl.normerix.app.databinding.CellPickupShopBinding

class CellPickUpShop(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    private val binding = CellPickupShopBinding.inflate(LayoutInflater.from(context), this, true)

    /** Badge colours depend only on isFulfilmentQualified. */
    private fun resolveFulfilmentColors(store: Store): Pair<Int, Int> =
        when (store.fulfilmentData?.isFulfilmentQualified) {
            // Qualified stores get the express badge colours, the same green also used for the
            // "open" status tint.
            true -> R.color.pdp_badge_delivery_background_express to R.color.pdp_badge_delivery_text_express
            // fallback for false and for missing fulfilment data
            else -> R.color.legacy_dark_lavender to R.color.legacy_dark_cornflower
        }

    /**
     * The view is made visible first, so a view hidden for an UNDETERMINED store on an earlier
     * bind reappears for a store whose status is known. OPENED and CLOSED set both the text and
     * the tint of the compound drawable.
     */
    private fun updateOpeningStatus(view: TextView, store: Store) {
        view.setVisible(true)
        when (store.isOpenedNow()) {
            OpenedStoreStatus.OPENED -> {
                view.setText(R.string.parcel_shop_open)
                view.compoundDrawableTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(view.context, R.color.pdp_badge_delivery_background_express)
                )
            }
            OpenedStoreStatus.CLOSED -> {
                view.setText(R.string.parcel_shop_closed)
                view.compoundDrawableTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(view.context, R.color.legacy_dark_amaryllis)
                )
            }
            OpenedStoreStatus.UNDETERMINED -> {
                view.setVisible(false)
            }
        }
    }

    /**
     * A null callback hides the link. Otherwise the click listener captures this store and the
     * text is underlined before the link is shown.
     */
    private fun setupSeeOnMap(function: ((Store) -> Unit)?, store: Store) {
        function?.let { seeOnMap ->
            binding.seeOnMapButton.setOnClickListener {
                seeOnMap(store)
            }
            binding.seeOnMapButton.underlineText()
            binding.seeOnMapButton.setVisible(true)
        } ?: run {
            binding.seeOnMapButton.setVisible(false)
        }
    }

    /**
     * The badge needs only badgeText, and its colours come from resolveFulfilmentColors. The
     * lead-time text needs leadTimeText and also treats a null isFulfilmentQualified as false.
     */
    private fun setupFulfilment(store: Store) {
        // Fulfilment badge
        store.fulfilmentData?.badgeText?.let { badgeText ->
            val (backgroundRes, textRes) = resolveFulfilmentColors(store)
            binding.fulfilmentBadge.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, backgroundRes))
            binding.fulfilmentBadge.text = badgeText
            binding.fulfilmentBadge.setTextColor(ContextCompat.getColor(context, textRes))
            binding.fulfilmentBadge.setVisible(true)
        } ?: binding.fulfilmentBadge.setVisible(false)

        // Fulfilment lead time text:
        store.fulfilmentData?.leadTimeText?.let { labelFulfilmentDelivery ->
            binding.fulfilmentQualifiedDetailsText.text = labelFulfilmentDelivery
            // show ONLY IF isFulfilmentQualified == true
            binding.fulfilmentQualifiedDetailsText.setVisible(store.fulfilmentData?.isFulfilmentQualified ?: false)
        } ?: binding.fulfilmentQualifiedDetailsText.setVisible(false)
    }

    /**
     * The optional map callback defaults to null, which hides the map link. The choose button
     * hands back both the store and the shippingMethodId given here.
     */
    fun bind(
        store: Store,
        shippingMethodId: String,
        function: ((Store) -> Unit)? = null,
        choosePointAction: (Store, String) -> Unit
    ) {
        setupFulfilment(store)
        updateOpeningStatus(binding.currentOpeningStatusText, store)
        bindStoreInfo(
            binding.addressHeaderText,
            binding.addressContentText,
            binding.storeNameText,
            binding.openHoursText,
            store
        )
        setupSeeOnMap(function, store)

        // The listener is replaced on every bind, so a recycled cell never reports the previous
        // store.
        binding.button.setOnClickListener { choosePointAction(store, shippingMethodId) }
    }

    fun getBinding(): CellPickupShopBinding {
        return binding
    }
}
