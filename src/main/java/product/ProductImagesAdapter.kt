package product

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.databinding.ItemProductImageBinding
import image.CornerRadiusTransform

class ProductImagesAdapter(val imageAction: (Int) -> Unit) : TypedListAdapter() {
    
    override val itemTypes = listOf(
        ItemType(
            String::class,
            ItemProductImageBinding::inflate,
            ::ImageViewHolder),
    )
    
    inner class ImageViewHolder(binding: ItemProductImageBinding) : BaseViewHolder(binding) {
        
        init {
            // The position is read at click time, so it follows item moves. It is NO_POSITION (-1)
            // if the holder is no longer bound.
            itemView.setOnClickListener { imageAction(this.bindingAdapterPosition) }
        }
        
        override fun bindData(item: Any) {
            // Items are image URL strings, since ItemType routes only String items to this holder.
            bindImage(item as String)
        }
        
        protected fun bindImage(imageUrl: String) = with (binding as ItemProductImageBinding) {
            productImage.loadImageUrl(imageUrl, 2131361806, transform = CornerRadiusTransform(16))
        }
    }
    
}
