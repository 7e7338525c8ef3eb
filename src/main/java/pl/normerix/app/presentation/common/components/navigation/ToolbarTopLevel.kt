/*
 * A top-level toolbar that puts its own layout inside itself and shows the title in that layout's
 * title view instead of the built-in toolbar title. It also holds a notifications button whose
 * visibility and click action callers set. Title changes are posted to the view's queue, so
 * getTitle reads the layout view's current text and may not yet reflect a setTitle call made just
 * before.
 */
package pl.normerix.app.presentation.common.components.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutToolbarTopLevelBinding

class ToolbarTopLevel(context: Context, attrs: AttributeSet?): MaterialToolbar(context, attrs, R.attr.toolbarStyle) {

    /**
     * Public so callers can reach the inner views directly; the inflated views are added into this
     * toolbar.
     */
    val binding: LayoutToolbarTopLevelBinding = LayoutToolbarTopLevelBinding.inflate(LayoutInflater.from(context), this)

    override fun getTitle(): CharSequence {
        return binding.titleView.text
    }

    override fun setTitle(title: CharSequence?) {
        // Posted rather than applied at once, so getTitle called right after still returns the
        // previous text until the queued update runs.
        this.post { binding.titleView.text = title }
    }

    override fun setTitle(resId: Int) {
        this.post { binding.titleView.text = context.getString(resId) }
    }

    fun setNotificationsButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button frees its space in the toolbar.
        binding.notificationsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnNotificationsButtonClickListener(action: () -> Unit) {
        binding.notificationsButton.setOnClickListener { action() }
    }
}
