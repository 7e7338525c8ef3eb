/*
 * Presents marketing consent controls: a header, an information section, an HTML footer and three
 * switches, for email, push and SMS. Callers set each text and, for each switch, an initial state
 * and a callback. Each switch passes its new checked value to the callback given in the latest
 * call. setLoading applies one loading flag to all three switches together.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.consentsComponents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.ui.extensions.setHtmlWithClickListener
import pl.normerix.app.databinding.ConsentsViewBinding

class ConsentsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ConsentsViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setEmailSwitchText(emailText: String?) = binding.run {
        switchEmail.setText(emailText)
    }

    fun setPushSwitchText(pushText: String?) = binding.run {
        switchPost.setText(pushText)
    }

    fun setSmsSwitchText(smsText: String?) = binding.run {
        switchPhone.setText(smsText)
    }

    fun setHeaderText(headerText: String?) = binding.run {
        descriptionText.text = headerText
    }

    /**
     * A null bottomText skips the call, so the footer keeps whatever text it already had.
     * Otherwise toWebView is handed on to setHtmlWithClickListener.
     */
    fun setBottomText(bottomText: String?, toWebView: (String, String) -> Unit) {
        bottomText?.let { binding.footerText.setHtmlWithClickListener(bottomText, toWebView) }
    }

    /**
     * The listener is registered before setChecked, so any change event raised by setting the
     * initial state also reaches action. Calling this again installs a new listener with the new
     * action.
     */
    fun setEmailSwitch(isCheck: Boolean, action: (Boolean) -> Unit) = binding.run {
        switchEmail.setOnCheckedChangeListener { button, isChecked ->
            emailCheckedChanged(action, button, isChecked)
        }
        switchEmail.setChecked(isCheck)
    }

    /**
     * Same order as setEmailSwitch: the listener is attached first, then the initial state is
     * applied to switchPost.
     */
    fun setPushSwitch(isCheck: Boolean, action: (Boolean) -> Unit) = binding.run {
        switchPost.setOnCheckedChangeListener { button, isChecked ->
            pushCheckedChanged(action, button, isChecked)
        }
        switchPost.setChecked(isCheck)
    }

    /**
     * Same order as setEmailSwitch: the listener is attached first, then the initial state is
     * applied to switchPhone.
     */
    fun setSmsSwitch(isCheck: Boolean, action: (Boolean) -> Unit) = binding.run {
        switchPhone.setOnCheckedChangeListener { button, isChecked ->
            smsCheckedChanged(action, button, isChecked)
        }
        switchPhone.setChecked(isCheck)
    }

    fun setInformationText(informationText: String?) = binding.run {
        sectionText.text = informationText
    }

    fun setLoading(isLoading: Boolean) = binding.run {
        switchPhone.setLoading(isLoading)
        switchEmail.setLoading(isLoading)
        switchPost.setLoading(isLoading)
    }

    /**
     * Only isChecked is forwarded to the caller's action.
     */
    private fun emailCheckedChanged(action: (Boolean) -> Unit, button: CompoundButton, isChecked: Boolean) {
        action(isChecked)
    }

    private fun pushCheckedChanged(action: (Boolean) -> Unit, button: CompoundButton, isChecked: Boolean) {
        action(isChecked)
    }

    private fun smsCheckedChanged(action: (Boolean) -> Unit, button: CompoundButton, isChecked: Boolean) {
        action(isChecked)
    }
}
