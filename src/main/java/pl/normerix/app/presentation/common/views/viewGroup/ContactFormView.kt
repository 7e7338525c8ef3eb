/*
 * Shows a contact panel whose phone, email and live-chat rows each open the matching action when
 * any of their views is tapped. Click wiring happens once at inflation by giving each group of
 * views one shared handler. An optional extra button stays hidden until setExtraButton supplies
 * its label and action.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.helpers.ActivityHelper
import pl.normerix.app.helpers.IntentHelper
import pl.normerix.app.helpers.setOnClickListeners
import app.ui.extensions.show

class ContactFormView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_contact_form, this)

        // The button, the number and its description all share phoneDial, so tapping any of them
        // opens the dialer.
        listOf<View>(
            findViewById<FloatingActionButton>(ViewIds.phoneButton),
            findViewById<TextView>(ViewIds.phoneNumber),
            findViewById<TextView>(ViewIds.phoneDesc)
        ).setOnClickListeners(::phoneDial)

        listOf<View>(
            findViewById<FloatingActionButton>(ViewIds.emailButton),
            findViewById<TextView>(ViewIds.email)
        ).setOnClickListeners(::sendEmail)

        // The separate help button also opens live chat, together with the chat row's three views.
        listOf<View>(
            findViewById<FloatingActionButton>(ViewIds.liveChatButton),
            findViewById<TextView>(ViewIds.liveChat),
            findViewById<TextView>(ViewIds.liveChatDesc),
            findViewById<MaterialButton>(ViewIds.helpButton)
        ).setOnClickListeners(::liveChat)
    }

    /**
     * The cast requires this view to be created with an Activity context; any other context makes
     * the cast throw on click.
     */
    private fun liveChat(view: View) {
        ActivityHelper.openLiveChat(context as Activity)
    }

    /**
     * The number comes from a string resource, not from the tapped text view. The view parameter
     * only matches the listener shape.
     */
    private fun phoneDial(view: View) {
        IntentHelper.openDialer(
            context,
            context.getString(R.string.contact_phone_number)
        )
    }

    /**
     * The address is read from resources on every tap, not cached.
     */
    private fun sendEmail(view: View) {
        IntentHelper.openEmailClient(
            context,
            context.getString(R.string.contact_email)
        )
    }

    /**
     * Each call replaces the previous label and listener and makes the button visible. No method
     * hides it again.
     */
    fun setExtraButton(text: String, action: () -> Unit) {
        findViewById<MaterialButton>(ViewIds.extraButton).text = text
        findViewById<MaterialButton>(ViewIds.extraButton).setOnClickListener(ActionClickListener(action))
        findViewById<MaterialButton>(ViewIds.extraButton).show()
    }

    /**
     * Wraps the caller's lambda so it can serve as the extra button's listener.
     */
    private class ActionClickListener(private val action: () -> Unit) : OnClickListener {
        override fun onClick(v: View) = action()
    }
}
