/*
 * Shows a web page, passed in through navigation arguments, inside a WebView. It adds a toolbar
 * title, a loading indicator tied to page start and finish, and back presses that step through the
 * page history first. Downloads started by the page are handed to WebViewViewModel, whose status
 * events come back as snackbar messages. Setup runs before the URL is loaded, so the client,
 * listeners and settings are in place for the first page.
 */
package pl.normerix.app.presentation.common.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics2.ScreenTracker
import app.analytics2.UrlScreenNameResolver
import app.ui.extensions.AuthWebViewClient
import app.ui.extensions.hide
import app.ui.extensions.navigateBack
import app.ui.extensions.openUrlIfValid
import app.ui.extensions.setToolbarTitle
import app.ui.extensions.show
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackScreen
import app.viewbinding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewFragmentArgs
import webview.WebViewHelper
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentWebViewBinding
import pl.normerix.app.presentation.common.views.viewGroup.LoadingView

class WebViewFragment : Fragment(R.layout.fragment_web_view) {
    private val args: WebViewFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentWebViewBinding::bind)
    private val screenTracker: ScreenTracker by inject()
    private var loadingView: LoadingView? = null
    private val downloader: WebViewViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // UTM parameters are added only to the loaded address. Screen tracking in onResume uses
        // the raw args.url().
        val url = WebViewHelper.addUtmParameters(args.url())
        binding.webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(screenTracker, UrlScreenNameResolver.screenNameForUrl(args.url(), requireContext()))
    }

    private fun setupWebView() {
        downloader.observeEvents(viewLifecycleOwner).subscribe { handleDownloadStatus(it) }
        setToolbarTitle(args.title())
        setupBackNavigation()
        // Kept in a field so the client callbacks below can show and hide it.
        loadingView = binding.loadingView
        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                userAgentString = "mobile-android"
            }
            setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                downloader.download(url, contentDisposition, mimeType)
            }
            webViewClient = object : AuthWebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    loadingView?.hide()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    loadingView?.show()
                }

                // When the arguments forbid opening URLs, this returns false, so the WebView loads
                // the link itself. Otherwise, the result of openUrlIfValid decides whether loading
                // is taken over.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return if (args.canOpenUrls()) {
                        openUrlIfValid(url)
                    } else false
                }
            }
            WebViewHelper.applyDarkMode(settings, resources)
        }
    }

    /**
     * Each download state maps to one string resource, which is shown as a snackbar. Because the
     * when is used as an expression, any new state must get a message here.
     */
    private fun handleDownloadStatus(status: WebViewViewModel.DownloadStatusState) {
        when (status) {
            WebViewViewModel.DownloadStatusState.Started -> getString(R.string.file_download_started)
            WebViewViewModel.DownloadStatusState.Succeeded -> getString(R.string.file_download_successful)
            WebViewViewModel.DownloadStatusState.Failed -> getString(R.string.file_download_failed)
        }.let { message ->
            showSnackbar(message)
        }
    }

    private fun setupBackNavigation() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Back steps through the WebView's own history while it can. Once no history is left,
            // the callback disables itself before calling navigateBack, so it no longer intercepts
            // later presses.
            if (binding.webView.canGoBack() && view != null) {
                binding.webView.goBack()
            } else {
                isEnabled = false
                navigateBack()
            }
        }
    }

}
