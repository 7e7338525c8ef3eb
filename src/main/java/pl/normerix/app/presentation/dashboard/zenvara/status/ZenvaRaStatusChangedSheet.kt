/*
 * Tells the user that their status has changed, using a status update read from the navigation
 * arguments. The kind of change picks the icon, the subtitle and a styled title. Every title is
 * built the same way: a message goes into a template, then that message and a shared
 * completed-order sentence get bold and accent-colour spans. The primary button opens the account
 * through the injected deep-link state.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.os.Bundle
import android.text.Spannable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.openAccount
import loyalty.MyHebeStatusChangedSheetArgs
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.ZenvaRaStatusChanged
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import pl.normerix.app.databinding.SheetZenvaRaStatusChangedBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class ZenvaRaStatusChangedSheet : BaseBottomSheetFragment(R.layout.sheet_zenva_ra_status_changed) {

    /**
     * Holds zenvaRaStatusUpdate, which is read only once the view exists.
     */
    private val args by navArgs<MyHebeStatusChangedSheetArgs>()

    private val binding by viewBinding(SheetZenvaRaStatusChangedBinding::bind)
    private val deepLinkState: DashboardDeepLinkState by inject()

    /**
     * Returns a new span on each call, so every replaceWith gets its own instance. It needs an
     * attached context because it calls requireContext.
     */
    private fun accentSpan() = TextStyles.color(
        ContextCompat.getColor(
            requireContext(),
            R.color.orange_contrast_text,
        ),
    )

    /**
     * A LoyaltyStatusUpdate formats its required points into the text. Every other subtype gets
     * the same fixed sentence.
     */
    private fun getStatusMessage(update: ZenvaRaStatusUpdate): String = when (update) {
        is ZenvaRaStatusUpdate.LoyaltyStatusUpdate -> {
            getString(R.string.my_hebe_add_more_vip_points, update.requiredVipLoyaltyPoints)
        }
        else -> getString(R.string.my_hebe_66_may_be_vip)
    }

    /**
     * Puts the message into the activation template, then styles the message and the shared
     * completed-order sentence, each in bold with the accent colour.
     */
    private fun buildActivationText(message: String): Spannable = SpannableBuilder()
        .append(getString(R.string.my_hebe_vip_became_active, message))
        .replaceWith(
            message,
            TextStyles.bold(),
            accentSpan(),
        )
        .replaceWith(
            getString(R.string.my_hebe_completed_order_extends_account),
            TextStyles.bold(),
            accentSpan(),
        )

    /**
     * Uses the same steps as activation, but with the no-longer-active template.
     */
    private fun buildExpirationText(message: String): Spannable = SpannableBuilder()
        .append(getString(R.string.my_hebe_vip_no_longer_active, message))
        .replaceWith(
            message,
            TextStyles.bold(),
            accentSpan(),
        )
        .replaceWith(
            getString(R.string.my_hebe_completed_order_extends_account),
            TextStyles.bold(),
            accentSpan(),
        )

    /**
     * Uses the same steps as activation, but with the account-extended template.
     */
    private fun buildExtensionText(message: String): Spannable = SpannableBuilder()
        .append(getString(R.string.my_hebe_vip_account_extended, message))
        .replaceWith(
            message,
            TextStyles.bold(),
            accentSpan(),
        )
        .replaceWith(
            getString(R.string.my_hebe_completed_order_extends_account),
            TextStyles.bold(),
            accentSpan(),
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Activation and extension share this icon and subtitle. Expiration uses its own.
        val iconRes = R.drawable.my_hebe_ic_vip
        val titleRes = R.string.my_hebe_perfect

        super.onViewCreated(view, savedInstanceState)

        // The message is built once, before the branch, and whichever title is chosen uses it.
        val statusMessage = getStatusMessage(args.zenvaRaStatusUpdate)

        // Exhaustive over ZenvaRaStatusChanged with no else, so a new value won't compile until it
        // gets a branch. Each Triple holds icon, subtitle string and title text, in that order.
        val payment = when (args.zenvaRaStatusUpdate.zenvaRaStatusChanged) {
            ZenvaRaStatusChanged.ACTIVATION -> Triple(
                iconRes,
                titleRes,
                buildActivationText(statusMessage),
            )

            ZenvaRaStatusChanged.EXTENSION -> Triple(
                iconRes,
                titleRes,
                buildExtensionText(statusMessage),
            )

            ZenvaRaStatusChanged.EXPIRATION -> Triple(
                R.drawable.my_hebe_ic_waving,
                R.string.my_hebe_as_soon_as_possible,
                buildExpirationText(statusMessage),
            )
        }

        binding.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                payment.first,
            ),
        )

        // The second value is a string resource id, so it is resolved here. The third is already a
        // Spannable and is assigned as it is, which keeps its styling.
        binding.subtitleView.text = getString(payment.second)
        binding.titleView.text = payment.third

        // The click goes to the account through the injected DashboardDeepLinkState.
        binding.primaryButton.setOnClickListener {
            openAccount(deepLinkState)
        }
    }
}
