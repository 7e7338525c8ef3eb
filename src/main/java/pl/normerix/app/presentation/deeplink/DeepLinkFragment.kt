/*
 * Routes the URI that launched the host activity to an in-app screen once the fragment's view
 * exists. onViewCreated passes the activity intent's data to handleDeepLink. handleDeepLink first
 * subscribes to the view model's state stream and only then asks the view model to route the link.
 * Each state sets the loading view's visibility. Success hands off to DeepLinkNavigation, and
 * Unhandled loads the original URI in an embedded WebView whose page events drive the same loading
 * view.
 */
package pl.normerix.app.presentation.deeplink

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.helpers.DeepLinkNavigation
import pl.normerix.app.helpers.PageLoadWebViewClient
import pl.normerix.app.helpers.ViewUtils
import pl.normerix.app.presentation.common.views.viewGroup.LoadingView
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel.DeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel.DeepLinkState.Loading
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel.DeepLinkState.Success
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel.DeepLinkState.Unhandled

class DeepLinkFragment : Fragment(R.layout.fragment_deep_link) {

    private val args by navArgs<DeepLinkFragmentArgs>()
    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()
    private val dashboardDeepLinkState by inject<DashboardDeepLinkState>()

    @SuppressLint("CheckResult")
    private fun handleDeepLink(data: Uri?) {
        // The subscription is set up before routeDeepLink is called, and it receives the view
        // lifecycle owner. The returned handle is not stored, which is why CheckResult is
        // suppressed above.
        deepLinkViewModel.observeDeepLinkState(viewLifecycleOwner).subscribe { state ->
            handleDeepLinkState(state, data)
        }

        // The path and the whole URI are both passed on. When the launching intent carries no
        // data, both arguments are null.
        deepLinkViewModel.routeDeepLink(
            deepLinkPath = data?.path?.removePrefix(""),
            deepLinkUri = data,
        )
    }

    private fun handleDeepLinkState(state: DeepLinkState, data: Uri?) {
        // The loading view is visible only for Loading. Every other state hides it, including
        // states that the when below ignores.
        showLoading(state is Loading)

        when (state) {
            is Success -> DeepLinkNavigation.openDeepLink(this, state.deepLink, dashboardDeepLinkState)
            is Unhandled -> showFallbackWebView(data?.toString())
            else -> {
                // ignore
            }
        }
    }

    private fun showFallbackWebView(url: String?) {
        DeepLinkNavigation.showMessage(this, "")
        // Looks up the WebView in this fragment's own layout and makes it visible before
        // configuring and loading it.
        view!!.findViewById<WebView>(ViewIds.webView).apply {
            ViewUtils.show(this)
            settings.apply {
                javaScriptEnabled = true
                userAgentString = "mobile-android"
            }

            // The loading view is shown on each page start and hidden on each finish. A page that
            // redirects or navigates therefore shows the loading view again.
            webViewClient = object : PageLoadWebViewClient() {
                override fun onPageFinished(view: WebView?, url: String) {
                    super.onPageFinished(view, url)
                    this@DeepLinkFragment.view!!.findViewById<LoadingView>(ViewIds.loadingView)?.let { ViewUtils.hide(it) }
                }

                override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    this@DeepLinkFragment.view!!.findViewById<LoadingView>(ViewIds.loadingView)?.let { ViewUtils.show(it) }
                }
            }

            loadUrl(url)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        ViewUtils.setVisible(view!!.findViewById<LoadingView>(ViewIds.loadingView), isLoading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the deep link from the hosting activity's intent, not from the navigation
        // arguments.
        handleDeepLink(requireActivity().intent.data)
    }
}
