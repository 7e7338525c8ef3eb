/*
 * Picks the first dashboard screen from the signed-in state. When the view is created, the
 * fragment subscribes to the activity-scoped SignedInViewModel, and each emitted state goes
 * through handleSignedInState to one of the two DashboardRoutes actions. The choice also depends
 * on whether an application-specific locale is set through AppCompatDelegate.
 */
package pl.normerix.app.presentation.dashboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.extensions.navigate
import app.ui.extensions.setAppLocale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.toAppCountry
import pl.normerix.app.data.market.Market
import pl.normerix.app.databinding.FragmentDashboardRouterBinding
import app.viewbinding.viewBinding
import app.favorites.SignedInViewModel
import app.favorites.SignedInViewModel.SignedInState

class DashboardRouterFragment : Fragment(R.layout.fragment_dashboard_router) {
    private val binding: FragmentDashboardRouterBinding by viewBinding(FragmentDashboardRouterBinding::bind)
    private val viewModel: SignedInViewModel by activityViewModel()

    private fun handleSignedInState(signedIn: SignedInState) {
        // Routes only while the router is the current destination: a link routed at the start may have opened its screen over it.
        if (findNavController().currentDestination?.id != R.id.dashboardRouterFragment) return
        // A signed-out state always goes to the primary route. A signed-in state goes to the
        // primary route only when an application locale is set, and to the secondary route
        // otherwise.
        when (signedIn) {
            SignedInState.SignedOut -> {
                navigate(DashboardRoutes.primaryRoute())
                if (!isSignedOut()) {
                    // This runs after navigating, and only when no application locale is set, so a
                    // locale that is already set is never overwritten with the PL market's
                    // language tag.
                    setAppLocale(Market.PL.toAppCountry(Market.PL).languageTag)
                }
            }
            SignedInState.SignedIn -> {
                if (isSignedOut()) {
                    navigate(DashboardRoutes.primaryRoute())
                } else {
                    navigate(DashboardRoutes.secondaryRoute())
                }
            }
        }
    }

    // True when an application-specific locale has been set.
    private fun isSignedOut(): Boolean =
        !AppCompatDelegate.getApplicationLocales().isEmpty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(::handleSignedInState)
    }
}
