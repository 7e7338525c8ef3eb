package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.extensions.dialPhone
import app.ui.extensions.sendEmail
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutRdContactFormBinding

/**
 * The redesigned contact form: a header, then the chat (first), e-mail (second) and hotline
 * (third) cells, and an extra button that callers may set.
 */
class ContactFormViewRd(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutRdContactFormBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.contactSecond.setOnClickListener {
            context.sendEmail(context.getString(R.string.contact_email))
        }
        binding.contactThird.setOnClickListener {
            context.dialPhone(context.getString(R.string.contact_phone_number))
        }
    }

    fun setContentBackgroundColor(@ColorRes colorRes: Int) {
        binding.rdContactFormContainer.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /** Collapsed, the cells show only their titles; expanded, their descriptions too. */
    fun setExpanded(expanded: Boolean) = with(binding) {
        listOf(contactFirst, contactSecond, contactThird).forEach {
            it.binding.hours.setVisible(expanded)
        }
    }

    fun setHeaderVisible(isVisible: Boolean) = with(binding) {
        titleText.setVisible(isVisible)
        subtitleText.setVisible(isVisible)
    }

    fun setChatVisible(isVisible: Boolean) {
        binding.contactFirst.setVisible(isVisible)
    }

    fun setChatAction(action: () -> Unit) {
        binding.contactFirst.setOnClickListener { action() }
    }

    /** Shown while the chat is being set up. */
    fun showLoading(loading: Boolean) {
        binding.contactFirst.binding.progressBar.setVisible(loading)
    }

    fun setLoading(loading: Boolean) = showLoading(loading)

    fun setExtraButton(text: String, action: () -> Unit) = with(binding.primaryButton) {
        setText(text)
        setOnClickListener { action() }
        show()
    }
}
