/*
 * Shows a status-change dialog whose content depends on a navigation argument. setUpView reads the
 * status from navArgs and turns it into a message with the buildMessage extension. It also wires
 * two buttons: the details button calls openAccount with the injected DashboardDeepLinkState, and
 * the close button dismisses. The message is a plain sentence for the status followed by the
 * status name in bold.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.content.Context
import android.text.Spannable
import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.navArgs

import spans.SpannableBuilder
import spans.TextStyles
import org.koin.android.ext.android.inject

import pl.normerix.app.R
import pl.normerix.app.data.entities.ZenvaRaStatusChanged
import app.ui.extensions.openAccount
import pl.normerix.app.presentation.common.fragment.dialog.BaseDialogFragment
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState

internal class ZenvaRaStatusChangedDialog :
    BaseDialogFragment() {

    /**
     * The navArgs delegate reads the fragment arguments lazily on first access, here in setUpView,
     * and throws if the fragment has no arguments.
     */
    private val navArgs: ZenvaRaStatusChangedDialogArgs by navArgs()
    /**
     * Koin inject is lazy, so the state is only resolved on the first tap of the details button.
     */
    private val dashboardDeepLinkState: DashboardDeepLinkState by inject()

    override fun isDialogCancelable(): Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_my_hebe_status_changed

    override fun setUpView(context: Context, view: View) {
        with(view) {
            val infoText = findViewById<TextView>(R.id.infoTextView)
            infoText.text = navArgs.status.buildMessage()

            findViewById<View>(R.id.seeDetailsButton).setOnClickListener {
                // This button does not call dismiss, so any closing is left to openAccount.
                openAccount(dashboardDeepLinkState)
            }
            findViewById<View>(R.id.closeButton).setOnClickListener {
                dismiss()
            }
        }
    }

    // Plain dialog message followed by the bold status name
    private fun ZenvaRaStatusChanged.buildMessage(): Spannable {
        val builder = SpannableBuilder()
        // `when` is used as a value without an else branch, so a new ZenvaRaStatusChanged entry
        // fails to compile until it gets its own message and status string.
        val text = when (this@buildMessage) {
            ZenvaRaStatusChanged.ACTIVATION -> {
                // Each branch appends its message sentence as a side effect and yields the status
                // name as the value of the when.
                builder.append(getString(R.string.my_hebe_vip_activated_dialog_message))
                getString(R.string.my_hebe_vip_activated)
            }
            ZenvaRaStatusChanged.EXTENSION -> {
                builder.append(getString(R.string.my_hebe_vip_extended_dialog_message))
                getString(R.string.my_hebe_vip_extended)
            }
            ZenvaRaStatusChanged.EXPIRATION -> {
                builder.append(getString(R.string.my_hebe_vip_expired_dialog_message))
                getString(R.string.my_hebe_vip_expired)
            }
        }
        // This runs after the when, so the bold name always follows the sentence; for EXPIRATION
        // the result is the expired message and then the expired label in bold.
        builder.append(text, TextStyles.bold())
        return builder
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
