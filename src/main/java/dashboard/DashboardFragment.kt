/*
 * Acts on a pending dashboard deep link: after the view is created it subscribes to
 * DashboardDeepLinkState, waits until the fragment is resumed, and navigates only when this tab's
 * graph matches the link, then clears the state.
 */
package dashboard

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.extensions.getRootNavController
import org.koin.android.ext.android.get
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkRouter

open class DashboardFragment(@LayoutRes private val contentLayoutId: Int) : Fragment(contentLayoutId) {

    private val deepLinkState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DashboardDeepLinkState>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deepLinkState.observeDeepLinkState(viewLifecycleOwner).subscribe { optional ->
            lifecycleScope.launchWhenResumed {
                onDeepLinkChanged(optional!!)
            }
        }
    }

    private fun onDeepLinkChanged(deepLinkType: Optional<DeepLinkRouter.DashboardDeepLinkType?>) {
        deepLinkType.value?.let { type ->
            // Only the tab whose graph matches the deep link's bottom navigation item handles it
            if (findNavController().graph.id == type.bottomNavItemId) {
                type.directions?.let {
                    val navController = if (type.isMainController) getRootNavController() else findNavController()
                    navController.navigate(it)
                }
                type.alternativeAction?.invoke(this)
                // Only the matching tab clears the state, even when directions and
                // alternativeAction are both null, so the link is not handled again.
                deepLinkState.clear()
            }
        }
    }
}
