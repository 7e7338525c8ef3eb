package app.chat.ui

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import faq.ServiceLocator
import profileaddress.HeaderText
import profileaddress.SectionHeaderItem

/** The header above a group of messages: the consultant's name, or nothing when it has none. */
internal class SectionHeaderViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {

    init {
        view.setTextColor(ServiceLocator.colorsProvider.colors().nameColor)
    }

    fun bind(item: SectionHeaderItem) {
        val name = (item.header as? HeaderText)?.name
        view.text = name
        view.isVisible = name != null
    }
}
