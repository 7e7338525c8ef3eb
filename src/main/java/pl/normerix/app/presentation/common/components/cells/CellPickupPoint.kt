/*
 * A pickup-point row that shows an optional marker image, a name, an address, an optional labelled
 * description, an optional "see on map" link and a choose button. Each optional part is hidden
 * when its input is null and shown again otherwise, so rebinding a recycled cell is consistent.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.underlineText
import pl.normerix.app.R
import pl.normerix.app.databinding.CellPickupPointBinding

class CellPickupPoint(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    private val binding = CellPickupPointBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The label is used only when a description exists. A null label falls back to the default
     * description-label string.
     */
    private fun setupDescription(description: String?, label: String?) {
        if (description == null) {
            binding.descriptionLabel.hide()
            binding.descriptionText.hide()
        } else {
            binding.descriptionLabel.show()
            binding.descriptionLabel.text = label ?: context.getString(R.string.cell_pickup_point_description_label)
            binding.descriptionText.show()
            binding.descriptionText.text = description
        }
    }

    /**
     * markerImage is a drawable resource id, and null hides the marker.
     */
    private fun setupMarkerImage(markerImage: Int?) {
        if (markerImage == null) {
            binding.prilaRexMarker.hide()
        } else {
            binding.prilaRexMarker.show()
            binding.prilaRexMarker.setImageResource(markerImage)
        }
    }

    private fun setupSeeOnMapButton(onSeeOnMap: (() -> Unit)?) {
        if (onSeeOnMap == null) {
            binding.seeOnMapButton.hide()
        } else {
            binding.seeOnMapButton.setOnClickListener { onSeeOnMap() }
            binding.seeOnMapButton.underlineText()
            binding.seeOnMapButton.show()
        }
    }

    /**
     * The callbacks take no arguments, so the caller must capture any point data itself. The
     * choose button's listener is replaced on each bind.
     */
    fun bind(markerImage: Int?, name: String, address: String, description: String?, onSeeOnMap: (() -> Unit)? = null, choosePointAction: () -> Unit, label: String? = null) {
        setupMarkerImage(markerImage)
        binding.textFour.text = name
        binding.textThree.text = address
        setupDescription(description, label)
        setupSeeOnMapButton(onSeeOnMap)

        binding.button.setOnClickListener { choosePointAction() }
    }

    fun getBinding(): CellPickupPointBinding {
        return binding
    }
}
