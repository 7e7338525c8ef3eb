/*
 * Shows product images from a list of URL strings. Each string is bound to an
 * ItemProductImageBinding holder that loads the URL with rounded corners, and a tap reports the
 * row's adapter position through imageAction.
 */
package product

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.databinding.ItemProductImageBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProductImagesAdapter(val imageAction: (Int) -> Unit) : TypedListAdapter() {
    
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            String::class,
            ItemProductImageBinding::inflate,
            ::ImageViewHolder),
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes
    
    inner class ImageViewHolder(binding: ItemProductImageBinding) : BaseViewHolder(binding) {
        
        init {
            // The listener is set once per holder and reads bindingAdapterPosition at tap time, so
            // it follows rebinding. The value may be RecyclerView.NO_POSITION (-1) while the
            // holder is being removed.
            itemView.setOnClickListener { imageAction(this.bindingAdapterPosition) }
        }
        
        override fun bindData(item: Any) {
            bindImage(item as String)
        }
        
        protected fun bindImage(imageUrl: String) = with (getBinding() as ItemProductImageBinding) {
            // RoundedCorners(16) gives the loaded image a 16-pixel corner radius through Glide.
            image.loadImageUrl(imageUrl, R.integer.image_size_banner, transformation = RoundedCorners(16))
        }
    }
    
}
