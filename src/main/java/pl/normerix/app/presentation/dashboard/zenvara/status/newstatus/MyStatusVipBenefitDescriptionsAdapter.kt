/*
 * Shows a list of BenefitDescription rows, each putting its SpannableBuilder into the row's text
 * view. getItemTypes registers one item type, linking BenefitDescription to the row binding's
 * inflate and to BenefitDescriptionViewHolder.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import pl.normerix.app.databinding.ItemMyStatusVipBenefitDescriptionBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import spans.SpannableBuilder

class MyStatusVipBenefitDescriptionsAdapter :
    TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(
            BenefitDescription::class,
            ItemMyStatusVipBenefitDescriptionBinding::inflate
        ) { BenefitDescriptionViewHolder(it) }
    )

    inner class BenefitDescriptionViewHolder(private val binding: ItemMyStatusVipBenefitDescriptionBinding) :
        BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // The cast throws ClassCastException for any item that is not a BenefitDescription.
            binding.text.setText((item as BenefitDescription).description)
        }
    }

    data class BenefitDescription(val description: SpannableBuilder)
}
