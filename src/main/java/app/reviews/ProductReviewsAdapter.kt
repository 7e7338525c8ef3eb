package app.reviews

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.ProductReview
import pl.normerix.app.databinding.ItemCellReviewBinding

/** The reviews of a product, one review cell each; a cell's options button hands its review on. */
class ProductReviewsAdapter(private val onOptionsClicked: (ProductReview) -> Unit) : TypedListAdapter() {

    private val types = listOf(ItemType(ProductReview::class, ItemCellReviewBinding::inflate, ::ReviewHolder))

    override fun getItemTypes(): List<ItemType<*>> = types

    inner class ReviewHolder(private val binding: ItemCellReviewBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            val review = item as ProductReview
            // Only a review that has a translation gets the toggle between the two texts.
            if (review.translatedReview == null) {
                binding.review.bindWithoutLanguageToggle(review, onOptionsClicked)
            } else {
                binding.review.bindWithLanguageToggle(review, onOptionsClicked)
            }
        }
    }
}
