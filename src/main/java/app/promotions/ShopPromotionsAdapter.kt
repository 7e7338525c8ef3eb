package app.promotions

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopPromotionFooter
import pl.normerix.app.databinding.ItemBannerCategoryBinding
import pl.normerix.app.databinding.ItemMoreInfoFooterBinding
import spans.SpannableBuilder
import spans.TextStyles

class ShopPromotionsAdapter(
  private val onPromotionClick: (ShopPromotion, Int) -> Unit,
  private val onMoreInfoClick: () -> Unit
) : TypedListAdapter() {

  override fun getItemTypes(): List<ItemType<*>> = itemTypes

  private val itemTypes = listOf(
    ItemType(ShopPromotion::class, ItemBannerCategoryBinding::inflate) {
      PromotionBannerViewHolder(it)
    },
    ItemType(ShopPromotionFooter::class, ItemMoreInfoFooterBinding::inflate) {
      PromotionFooterViewHolder(it)
    }
  )

  inner class PromotionFooterViewHolder(binding: ItemMoreInfoFooterBinding) :
    BaseViewHolder(binding) {

    init {
      // The footer is static, so its click listener and text are set once here and bindData has
      // nothing to do.
      itemView.setOnClickListener { onMoreInfoClick() }
      binding.firstText.text = SpannableBuilder().append(itemView.context.getString(R.string.promotion_more_info_prefix))
        .appendStyled(
          itemView.context.getString(R.string.promotion_more_info),
          TextStyles.labelStyle(),
          TextStyles.valueStyle()
        )
    }

    override fun bindData(item: Any) {
      // nothing to do
    }
  }

  inner class PromotionBannerViewHolder(private val binding: ItemBannerCategoryBinding) :
    BaseViewHolder(binding) {

    init {
      itemView.setOnClickListener {
        // item is read when the click happens, so the listener uses whatever was bound last.
        val promotion = item as ShopPromotion
        // indexOf returns the first equal entry, so duplicate promotions report the same position,
        // and it yields -1 if the promotion is no longer in items.
        onPromotionClick(promotion, items.indexOf(promotion))
      }
    }

    override fun bindData(item: Any) {
      item as ShopPromotion
      binding.image.loadImageUrl(item.image, R.drawable.placeholder)
    }
  }
}
