package gallery

import extensions.loadImage
import pl.normerix.app.databinding.ItemProductGalleryImageBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

public class ProductGalleryAdapter : TypedListAdapter() {
  /**
   * There is one item type: every String in the list is bound by ImageViewHolder.
   */
  private val types = listOf(
      ItemType(String::class, ItemProductGalleryImageBinding::inflate, ::ImageViewHolder))

  override fun getItemTypes() = types

  public inner class ImageViewHolder(binding: ItemProductGalleryImageBinding) :
      BaseViewHolder<String, ItemProductGalleryImageBinding>(binding) {
    override fun bind(item: String) {
      binding.productImage.loadImage(item, 2131361806)
    }
  }
}
