/*
 * Shows app notifications in a typed list in which AppNotification is the one item type, mapped to
 * a cell binding and a view holder. Each holder sets its click listener once in init and casts the
 * holder's item only at click time, so a holder rebound to another notification reports that one.
 */
package app.notifications

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.setTextOrHide
import org.threeten.bp.format.DateTimeFormatter
import pl.normerix.app.data.entities.AppNotification
import pl.normerix.app.databinding.CellNotificationBinding

class NotificationsAdapter(
	private val onNotificationClick: (AppNotification) -> Unit
) : TypedListAdapter() {

	/**
	 * HH is the 24-hour clock. MMMM prints the full month name in the default
	 * locale.
	 */
	private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm")

	/**
	 * Built once per adapter and returned as is by getItemTypes.
	 */
	private val itemTypes: List<ItemType<*>> = listOf(
		ItemType(AppNotification::class, CellNotificationBinding::inflate) { NotificationViewHolder(it as CellNotificationBinding) }
	)

	override fun getItemTypes(): List<ItemType<*>> = itemTypes

	inner class NotificationViewHolder(private val binding: CellNotificationBinding) : BaseViewHolder(binding) {

		init {
			itemView.setOnClickListener { onNotificationClick(item as AppNotification) }
		}

		override fun bindData(item: Any) {
			bindNotification(item as AppNotification)
		}

		protected fun bindNotification(item: AppNotification) = binding.run {
			imageOne.setImageResource(item.type.icon)
			textOne.text = item.title
			textTwo.setTextOrHide(item.content)
			textThree.text = item.sentDate.format(dateFormatter)
		}

	}

}
