/*
 * Shows a loyalty-points history as a recycler list, one row per ApiLoyaltyTransactionItem. Each
 * row has a points badge, the action name, an optional date, and a detail section with the
 * transaction number and expiration date, which an arrow icon toggles. The constructor's
 * redemptionPoints is the amount shown as a deduction on VIP redemption rows. Every bind resets
 * the section, the arrow rotation and the toggle state, because view holders are reused for
 * different items.
 */
package app.loyalty.history

import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.recycler.BaseViewHolder
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiLoyaltyTransactionItem
import pl.normerix.app.databinding.ItemLoyaltyHistoryBinding

class LoyaltyHistoryAdapter(val redemptionPoints: Int) : TypedListAdapter() {
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(ApiLoyaltyTransactionItem::class,
            ItemLoyaltyHistoryBinding::inflate) {
            LoyaltyHistoryViewHolder(
                it
            )
        }
    )

    inner class LoyaltyHistoryViewHolder(private val binding: ItemLoyaltyHistoryBinding) :
        BaseViewHolder(binding) {
        override fun bindData(item: Any) = bindItem(item as ApiLoyaltyTransactionItem)

        private fun bindItem(item: ApiLoyaltyTransactionItem) {
            // The flag is local to this bind and is captured by the click listener below. Each
            // rebind therefore installs a fresh listener that starts in the collapsed state.
            var expandable = true
            with(binding) {
                // The section is collapsed first so that a recycled row left expanded by a
                // previous item does not open for the new one.
                binding.container.hide()
                bindPoints(item)
                secondText.text = item.actionName

                if (item.transactionDate == null) {
                    thirdText.hide()
                } else {
                    thirdText.text = item.transactionDate
                    thirdText.show()
                }
                item.transactionNumber?.let { sixthText.text = it }
                item.expirationDate?.let { fourthText.text = it }
                // The rotation is reset because animateArrow turns the arrow by a relative 180
                // degrees. A recycled row left expanded would otherwise show its arrow pointing
                // the wrong way.
                secondIcon.rotation = 0f
                // The arrow is shown only when both transactionNumber and expirationDate are
                // present.
                if (item.transactionNumber == null || item.expirationDate == null) {
                    secondIcon.invisible()
                } else {
                    secondIcon.show()
                }

                // Each tap flips both the section and the flag. The arrow turns another 180
                // degrees each time, so after two taps it points the original way again.
                secondIcon.setOnClickListener {
                    if (expandable) {
                        binding.container.show()
                        expandable = false
                    } else {
                        binding.container.hide()
                        expandable = true
                    }
                    animateArrow()
                }
            }
        }

        // Chooses the badge. VIP extension redemptions show firstIcon instead of text, and every
        // other item shows text whose colors depend on the branch below. For example, "25" shows
        // "+25" on grey, "-10" shows "-10" in red, and null or "abc" shows an empty grey badge.
        private fun bindPoints(item: ApiLoyaltyTransactionItem) {
            with(binding) {
                when {
                    item.isVipExtensionRedemption -> {
                        firstText.invisible()
                        firstIcon.show()
                    }
                    else -> {
                        firstText.show()
                        firstIcon.invisible()

                        // toIntOrNull gives null for a missing or non-numeric value, which selects
                        // the empty grey badge unless the item is a VIP redemption.
                        val transactionPoints = item.transactionPoints?.toIntOrNull()
                        when {
                            // VIP redemptions always show the fixed redemption cost as a deduction
                            item.isVipExtensionRedemption || item.isVipRedemption -> {
                                // With redemptionPoints 100 this reads "-100", whatever
                                // transactionPoints holds.
                                binding.firstText.text = "-$redemptionPoints"
                                binding.firstText.setTextColor(itemView.context.getColor(R.color.red))
                                binding.firstText.setBackgroundResource(R.drawable.shape_rounded_corners_small_red)
                            }
                            transactionPoints == null -> {
                                binding.firstText.text = ""
                                binding.firstText.setTextColor(itemView.context.getColor(R.color.white))
                                binding.firstText.setBackgroundResource(R.drawable.shape_rounded_corners_small_grey)

                            }
                            transactionPoints >= 0 -> {
                                // The raw string is shown rather than the parsed number, so "025"
                                // appears as "+025".
                                binding.firstText.text = "+${item.transactionPoints}"
                                binding.firstText.setTextColor(itemView.context.getColor(R.color.white))
                                binding.firstText.setBackgroundResource(R.drawable.shape_rounded_corners_small_grey)
                            }
                            transactionPoints < 0 -> {
                                binding.firstText.text = item.transactionPoints.toString()
                                binding.firstText.setTextColor(itemView.context.getColor(R.color.red))
                                binding.firstText.setBackgroundResource(R.drawable.shape_rounded_corners_small_red)
                            }
                        }
                    }
                }
            }
        }

        // rotationBy is relative to the current rotation, which is why bindItem resets the
        // rotation to 0. The turn lasts 200 ms.
        private fun animateArrow() {
            with(binding) {
                secondIcon.animate().apply {
                    rotationBy(180f)
                    duration = 200
                }.start()
            }
        }
    }
}
