package variants

import android.graphics.Color
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductTextVariant
import pl.normerix.app.data.entities.ProductVariant
import pl.normerix.app.databinding.ItemProductVariantBinding
import pl.normerix.app.databinding.ItemProductVariantColorBinding

/**
 * The variants of a product (ProductDetails.bindVariants): colour variants as a swatch with the
 * label, the others as label and price. A tap on a variant other than the selected one hands it on.
 */
class ProductVariantsAdapter(private val onVariantSelected: (ProductVariant) -> Unit) : TypedListAdapter() {

    private val types = listOf(
        ItemType(ProductColorVariant::class, ItemProductVariantColorBinding::inflate, ::ColorVariantHolder),
        ItemType(ProductTextVariant::class, ItemProductVariantBinding::inflate, ::TextVariantHolder),
    )

    override fun getItemTypes(): List<ItemType<*>> = types

    inner class ColorVariantHolder(private val binding: ItemProductVariantColorBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            val variant = item as ProductColorVariant
            binding.colorLabel.text = variant.label
            // The value is the colour itself; one that can't be parsed leaves the swatch as it is.
            runCatching { Color.parseColor(variant.value) }.onSuccess(binding.swatch::setBackgroundColor)
            binding.colorContainer.isSelected = variant.isSelected
            binding.root.setOnClickListener { if (!variant.isSelected) onVariantSelected(variant) }
        }
    }

    inner class TextVariantHolder(private val binding: ItemProductVariantBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            val variant = item as ProductTextVariant
            binding.primaryText.text = variant.label
            binding.secondaryText.text = variant.price.orEmpty()
            binding.root.isSelected = variant.isSelected
            binding.root.setOnClickListener { if (!variant.isSelected) onVariantSelected(variant) }
        }
    }
}
