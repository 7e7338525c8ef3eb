/*
 * Hosts a complaints web page in a WebView, with two tabs that load either the list URL or the
 * categories URL. A small WebViewClient reports page start and finish so the progress bar follows
 * loading. Downloads started by the page go to the view model, and its status events come back as
 * snackbars. Back presses step through the WebView history before leaving the screen, and the
 * screen is tracked on every resume.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.complaints

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import app.di.ext.getScope
import app.ui.extensions.navigateBack
import app.ui.extensions.show
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.tabs.TabLayout
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentComplaintsBinding
import pl.normerix.app.presentation.common.fragment.WebViewViewModel
import webview.WebViewHelper

class ComplaintsFragment : Fragment(R.layout.fragment_complaints) {

    private val binding by viewBinding(FragmentComplaintsBinding::bind)

    // Resolved from the DI scope and stored in this fragment's own view model store
    private val webViewModel: WebViewViewModel by viewModel()

    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ScreenTracker::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // Shown before any page loads and hidden by the first onPageFinished callback.
        binding.progressBar.show()
        showToast(getString(R.string.disclaimer))
        setupTabs()
        setupWebView()
    }

    private fun setupWebView() {
        val webView = binding.webView

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        setupBackNavigation()

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // Only the URL, content disposition and MIME type go to the view model. The user agent and
        // content length are dropped.
        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            webViewModel.download(url, contentDisposition, mimetype)
        }

        // Bound to the view lifecycle, so status events are handled only while the view exists.
        webViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleDownloadStatus)

        webView.settings.userAgentString = "mobile-android"

        // Receives true on each page start and false on each page finish, including pages opened
        // by tab switches and back navigation.
        webView.webViewClient = LoadingWebViewClient { isLoading -> updateLoading(isLoading) }

        webView.loadUrl(getString(R.string.complaints_list_url))

        WebViewHelper.applyDarkMode(webView.settings, webView.resources)
    }

    private fun updateLoading(isLoading: Boolean) {
        // Page callbacks can arrive after the view is gone, and then there is no progress bar to
        // update.
        if (view == null) return

        binding.progressBar.isVisible = isLoading
    }

    private fun handleDownloadStatus(state: WebViewViewModel.DownloadStatusState) {
        // Each of the three download states maps to its own message, so a new state needs a branch
        // here.
        val messageRes = when (state) {
            WebViewViewModel.DownloadStatusState.Started -> R.string.download_started
            WebViewViewModel.DownloadStatusState.Succeeded -> R.string.download_succeeded
            WebViewViewModel.DownloadStatusState.Failed -> R.string.download_failed
        }

        showSnackbar(getString(messageRes))
    }

    private fun setupBackNavigation() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // For example, after switching tabs, back first returns to the earlier page. When
            // there is no history left, the callback disables itself so it stops intercepting
            // presses, and then it leaves the screen.
            if (binding.webView.canGoBack() && view != null) {
                binding.webView.goBack()
            } else {
                isEnabled = false
                navigateBack()
            }
        }
    }

    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or any position other than 0 and 1 is ignored. Reselecting the
                // current tab does nothing, so it does not reload the page.
                when (tab?.position) {
                    0 -> {
                        binding.webView.loadUrl(getString(R.string.complaints_list_url))
                    }

                    1 -> {
                        binding.webView.loadUrl(getString(R.string.complaints_categories_url))
                    }
                }
            }
        })
    }

    private class LoadingWebViewClient(
        private val loadingListener: (Boolean) -> Unit
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingListener(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingListener(true)
        }
    }

    /**
     * Runs on every resume, so returning to this screen is tracked again.
     */
    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }
}
