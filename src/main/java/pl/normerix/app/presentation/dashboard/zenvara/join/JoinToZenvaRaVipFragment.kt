/*
 * Shows a VIP programme information screen with a benefits list, two styled status lines and a
 * button that opens the main dashboard. All view setup happens once in onViewCreated, because
 * every lookup goes through requireView(). Screen tracking runs in onResume, so it repeats each
 * time the fragment comes back to the foreground. Both collaborators, the screen tracker and the
 * dashboard deep-link state, come from Koin injection.
 */
package pl.normerix.app.presentation.dashboard.zenvara.join

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import spans.SpannableBuilder
import spans.TextStyles
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.zenvaRaBenefits
import app.analytics2.ScreenTracker
import app.ui.extensions.openDeepLink
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.setToolbarTitle
import app.loyalty.ZenvaRaBenefitsAdapter
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkRouter

class JoinToZenvaRaVipFragment : Fragment(R.layout.fragment_join_to_my_hebe_vip) {

    /**
     * Built when the fragment is constructed and filled once with the fixed zenvaRaBenefits list,
     * so it outlives any single view and is attached to the new RecyclerView each time setupViews
     * runs.
     */
    private val benefitsAdapter = ZenvaRaBenefitsAdapter().apply { setItems(zenvaRaBenefits) }

    private val screenTracker: ScreenTracker by inject()
    private val dashboardDeepLinkState: DashboardDeepLinkState by inject()

    // Plain label followed by the status name in the secondary text colour
    private fun buildStatusText() = SpannableBuilder().apply {
        append(getString(R.string.status_my_hebe_vip))
        append(getString(R.string.my_hebe_vip), TextStyles.foregroundColor(ContextCompat.getColor(requireContext(), R.color.text_secondary)))
    }

    /**
     * Uses requireContext(), so it is only valid while the fragment is attached, which holds when
     * it is called from setupViews.
     */
    private fun buildVipDurationText() = SpannableBuilder().apply {
        append(getString(R.string.vip_status_duration))
        append(getString(R.string.vip_status), TextStyles.foregroundColor(ContextCompat.getColor(requireContext(), R.color.text_secondary)))
    }

    /**
     * Must run only after the view exists, since every findViewById goes through requireView(),
     * which throws otherwise.
     */
    private fun setupViews() {
        setToolbarTitle(getString(R.string.discover_my_hebe_vip))

        requireView().findViewById<RecyclerView>(R.id.benefitsRecycler).adapter = benefitsAdapter

        requireView().findViewById<TextView>(R.id.statusZenvaRaVip).text = buildStatusText()
        requireView().findViewById<TextView>(R.id.vipStatusDuration).text = buildVipDurationText()

        requireView().findViewById<View>(R.id.checkPromotionsButton).setOnClickListener {
            // Passes the injected DashboardDeepLinkState to openDeepLink together with the Main
            // dashboard target.
            openDeepLink(DeepLinkRouter.HebeDeepLink.DashboardDeepLink(DeepLinkRouter.DashboardDeepLinkType.Main), dashboardDeepLinkState)
        }
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onViewCreated, so returning to this screen reports it
        // again.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
