/*
 * Lists product gallery images: each String item is inflated into an image row, and its image
 * loads through loadImageUrl at the banner size.
 */
package gallery

import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.databinding.ItemProductGalleryImageBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

public class ProductGalleryAdapter : TypedListAdapter() {
  /**
   * Registers one type only, mapping String items to the image binding inflater and to this
   * holder's constructor.
   */
  private val types = listOf(
      ItemType(String::class, ItemProductGalleryImageBinding::inflate, ::ImageViewHolder))

  override fun getItemTypes() = types

  public inner class ImageViewHolder(binding: ItemProductGalleryImageBinding) :
      BaseViewHolder(binding) {
    override fun bindData(item: Any) {
      (getBinding() as ItemProductGalleryImageBinding).image.loadImageUrl(item as String, R.integer.image_size_banner)
    }
  }
}
