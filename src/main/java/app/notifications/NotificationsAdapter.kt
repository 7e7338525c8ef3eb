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
	 * hh is the 12-hour clock with no AM/PM field. MMMM prints the full month name in the default
	 * locale.
	 */
	private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy, hh:mm")

	override val itemTypes: List<ItemType<*, *>> = listOf(
		ItemType(AppNotification::class, CellNotificationBinding::inflate) { NotificationViewHolder(it) }
	)

	inner class NotificationViewHolder(binding: CellNotificationBinding) : BaseViewHolder<CellNotificationBinding>(binding) {

		init {
			// Set once per holder; the item is looked up when the click happens, not captured at
			// bind.
			itemView.setOnClickListener { onNotificationClick(getItem<AppNotification>()) }
		}

		override fun bindData(data: Any?) {
			// AppNotification is the only type registered in itemTypes, so every item this holder
			// binds has that type.
			bindNotification(data as AppNotification)
		}

		protected fun bindNotification(item: AppNotification) = binding.run {
			icon.setImageResource(item.type.icon)
			title.text = item.title
			description.setTextOrHide(item.content)
			date.text = item.sentDate.format(dateFormatter)
		}

	}

}
