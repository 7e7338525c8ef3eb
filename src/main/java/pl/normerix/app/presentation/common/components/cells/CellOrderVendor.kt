/*
 * A vendor row made of an embedded CellOrderInfo (binding.info) plus up to three product
 * thumbnails and a "+N" label for any images beyond three. bind and set both build one URL-or-null
 * entry per product and hand the list to showProductImages.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorveVexWithDetails
import pl.normerix.app.data.entities.OrderShipment
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.CellOrderVendorBinding

class CellOrderVendor(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    private val binding = CellOrderVendorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The slot is hidden when the index is out of range, the URL is null, or loadImageUrl returns
     * null. This method can only hide a slot, and showProductImages has already set visibility by
     * count.
     */
    private fun loadProductImage(imageUrls: List<String?>, imageIndex: Int, imageView: ImageView) {
        var isImageSet = false
        imageUrls.getOrNull(imageIndex)?.let { imageUrl ->
            isImageSet = imageView.loadImageUrl(imageUrl, placeholder = R.drawable.bg_placeholder_square) != null
        }

        if (!isImageSet) {
            imageView.hide()
        }
    }

    /**
     * Example: with 5 URLs, all three slots are shown and the label reads "+2". With 2 URLs, the
     * third slot and the label are hidden.
     */
    private fun showProductImages(view: View, imageUrls: List<String?>) {
        with(binding) {
            val productImagesCount = imageUrls.size

            itemsView.setVisible(productImagesCount > 0)

            firstProductImage.setVisible(productImagesCount > 0)
            secondProductImage.setVisible(productImagesCount > 1)
            thirdProductImage.setVisible(productImagesCount > 2)
            moreImagesLabel.setVisible(productImagesCount > 3)

            loadProductImage(imageUrls, 0, firstProductImage)
            loadProductImage(imageUrls, 1, secondProductImage)
            loadProductImage(imageUrls, 2, thirdProductImage)

            if (productImagesCount > 3) {
                moreImagesLabel.text = "+${productImagesCount - 3}"
            }
        }
    }

    fun bind(item: OrderShipment, onSupplierClicked: (id: String?, type: ProductOfferSource) -> Unit) {
        binding.info.bind(item, onSupplierClicked)
        // Null images stay in the list, so each still takes a slot and counts toward the "+N"
        // total.
        val imageUrls = item.items.map { it.image }
        showProductImages(this, imageUrls)
    }

    fun set(item: TorveVexWithDetails) {
        binding.info.setItemsCount(item.torveVex.items.size)
        // Each detail contributes its first image, or null when it has none.
        val imageUrls = item.details.map { it.images.firstOrNull() }
        showProductImages(this, imageUrls)
    }

    fun getBinding(): CellOrderVendorBinding {
        return binding
    }
}
