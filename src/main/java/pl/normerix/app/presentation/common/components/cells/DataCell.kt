/*
 * A data row with a title, an action button and an optional badge built at runtime from a text and
 * a style. In init, XML attributes set the first badge, title and action text; after that, the
 * same setters (with string and resource-id overloads) update them. The badge is shown only when
 * both its text and style are given.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.attrs.StyleableAttrIds
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.LayoutDataCellBinding

class DataCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = LayoutDataCellBinding.inflate(LayoutInflater.from(context), this, true)

    fun getActionText(): String = binding.button.text.toString()

    fun setActionText(text: String?) {
        binding.button.text = text
    }

    fun setActionText(textResId: Int) {
        setActionText(context.getString(textResId))
    }

    /**
     * Each call with both values replaces the previous badge view, so the container holds at most
     * one badge. If either value is null, the container is hidden but the old badge view stays
     * inside, and setBadgeVisible(true) would show it again.
     */
    fun setBadge(text: String?, style: Int?) {
        if (text != null && style != null) {
            // The fourth constructor argument applies the style resource as the view's default
            // style, so the badge's look comes from that style.
            val badge = TextView(context, null, 0, style).apply {
                this.text = text
            }
            binding.badgeContainer.setVisible(true)
            binding.badgeContainer.removeAllViews()
            binding.badgeContainer.addView(badge)
        } else {
            binding.badgeContainer.setVisible(false)
        }
    }

    fun setBadgeResource(textResId: Int, styleResId: Int) {
        setBadge(context.getString(textResId), styleResId)
    }

    fun setBadgeVisible(visible: Boolean) {
        binding.badgeContainer.setVisible(visible)
    }

    fun setOnActionClicked(action: () -> Unit) {
        binding.button.setOnClickListener { action() }
    }

    fun setTitleText(text: String?) {
        binding.textView.text = text
    }

    fun setTitleText(textResId: Int) {
        setTitleText(context.getString(textResId))
    }

    /**
     * This init block comes after the binding property, so binding is already inflated when the
     * setters run. Missing title or action attributes become empty strings. A missing badge text
     * hides the badge, even though the style falls back to a default resource id.
     */
    init {
        attrs?.let { attributeSet ->
            val a = context.obtainStyledAttributes(attributeSet, StyleableAttrIds.DataCell)

            setBadge(
                text = a.getString(2),
                style = a.getResourceId(1, 2132017172)
            )

            setTitleText(a.getString(3).orEmpty())
            setActionText(a.getString(0).orEmpty())

            a.recycle()
        }
    }
}
