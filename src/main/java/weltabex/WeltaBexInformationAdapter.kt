/*
 * Renders WeltaBex description items as one text block: the item's name followed by clickable link
 * text. A tap on the link passes the item's link URL to the callback supplied to the adapter.
 */
package weltabex

import android.text.method.LinkMovementMethod
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.appendClickableText
import spans.SpannableBuilder
import pl.normerix.app.data.entities.WeltaBexDescription
import pl.normerix.app.databinding.ItemWeltaBexInformationDescriptionBinding

class WeltaBexInformationAdapter(
        private val onLinkClicked: (String?) -> Unit
) : TypedListAdapter() {
    private val features = listOf(
            ItemType(
                    WeltaBexDescription::class,
                    ItemWeltaBexInformationDescriptionBinding::inflate,
                    ::DescriptionViewHolder
            )
    )

    override fun getItemTypes(): List<ItemType<*>> = features

    inner class DescriptionViewHolder(
            binding: ItemWeltaBexInformationDescriptionBinding
    ) : BaseViewHolder(binding) {

        init {
            binding.let {
                // LinkMovementMethod routes taps to the clickable spans in the text. It is set
                // once in init because each holder is reused across many binds.
                it.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        override fun bindData(data: Any) {
            bindItem(data as WeltaBexDescription)
        }

        protected fun bindItem(item: WeltaBexDescription) {
            (getBinding() as ItemWeltaBexInformationDescriptionBinding).let { itemBinding ->
                with(itemView.context){
                    // The whole text is rebuilt on every bind, so a recycled holder's old link is
                    // replaced. The URL is looked up when the link is clicked, not when the item
                    // is bound.
                    itemBinding.descriptionText.text = SpannableBuilder()
                            .append(item.getName(itemView.context))
                            .appendClickableText(
                                    text = item.getLinkText(itemView.context),
                                    onClick = { onLinkClicked(item.getLinkUrl(itemView.context)) },
                                    context = itemView.context
                            )
                }
            }
        }
    }
}
