/*
 * Shows the paper passed in navigation arguments in a JavaScript-enabled WebView and turns links
 * tapped inside it into cart additions or navigation. The parser classifies each tapped URL.
 * Add-to-cart requests go to AddToCartViewModel, and its results come back as a product preview,
 * an API error or a formatted message. Downloads started by the page go to WebViewViewModel, whose
 * status events appear as snackbars. setupWebView runs before loadUrl, so the client and the
 * download listener are in place for the first page.
 */
package pl.normerix.app.presentation.dashboard.home.paper

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics2.ScreenTracker
import app.paper.PaperFragmentArgs
import app.ui.extensions.AuthWebViewClient
import app.ui.extensions.openProductPreview
import app.ui.extensions.openUrlIfValid
import app.ui.extensions.showApiError
import app.ui.extensions.showFormattedMessage
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.paper.IPaperParser
import pl.normerix.app.data.entities.paper.IPaperParser.IPaperEvent
import pl.normerix.app.databinding.FragmentMobilePaperBinding
import pl.normerix.app.presentation.common.fragment.WebViewViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel.AddToCartResult
import webview.WebViewHelper

class PaperFragment : Fragment(R.layout.fragment_mobile_paper), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()
    private val binding by viewBinding(FragmentMobilePaperBinding::bind)
    private val args by navArgs<PaperFragmentArgs>()
    private val cartViewModel by viewModel<AddToCartViewModel>()
    private val webViewViewModel by viewModel<WebViewViewModel>()
    private val parser: IPaperParser by inject()
    private val screenTracker: ScreenTracker by inject()

    /**
     * Uses clear rather than dispose in onDestroyView, so the same container can take new
     * subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports it again.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // Subscribes before the page loads, so results of the first cart tap are handled.
        disposables += cartViewModel.observe(viewLifecycleOwner).subscribe { handleAddToCartEvent(it) }
        // Appends the flag to the link as given, for example a link ending in /p becomes
        // /p?ExternalJsonShopLinks=True.
        binding.webView.loadUrl("${args.paper.link}?ExternalJsonShopLinks=True")
    }

    private fun handleAddToCartEvent(event: AddToCartResult) {
        // Any other result is ignored.
        when (event) {
            is AddToCartResult.Added -> {
                // Passes the same "Other" value that addToCart receives in
                // shouldOverrideUrlLoading.
                openProductPreview(event.productDetails, arrayOf("Other"))
            }
            is AddToCartResult.Error -> showApiError(event.kind)
            is AddToCartResult.ProductNotAvailableError -> showFormattedMessage(event.quantity)
            else -> Unit
        }
    }

    /**
     * Each of the three states maps to one snackbar.
     */
    private fun handleDownloadStatus(status: WebViewViewModel.DownloadStatusState) {
        when (status) {
            WebViewViewModel.DownloadStatusState.Succeeded -> {
                showSnackbar(getString(R.string.myaccount_served_downloads_success))
            }
            WebViewViewModel.DownloadStatusState.Failed -> {
                showSnackbar(getString(R.string.myaccount_served_downloads_fail))
            }
            WebViewViewModel.DownloadStatusState.Started -> {
                showSnackbar(getString(R.string.myaccount_served_downloads_in_progress))
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webViewViewModel.observeEvents(viewLifecycleOwner).subscribe { handleDownloadStatus(it) }

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
            }

            // Only the URL, content disposition and MIME type are forwarded; the user agent and
            // content length are dropped.
            setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                webViewViewModel.download(url, contentDisposition, mimetype)
            }

            webViewClient = object : AuthWebViewClient() {
                // Returning true stops the WebView from loading the URL itself, and a deep link
                // returns whatever openUrlIfValid returns.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return when (val event = parser.parsePaperUrl(url)) {
                        is IPaperEvent.AddToCart -> {
                            val product = event.product
                            // Uses the product id and quantity parsed from the URL, with the
                            // second argument fixed at 0.
                            cartViewModel.addToCart(product.productId, 0, product.quantity, listOf("Other"))
                            true
                        }
                        is IPaperEvent.DeepLink -> this@PaperFragment.openUrlIfValid(url)
                        // Unrecognised URLs are consumed, so the WebView stays on the paper.
                        IPaperEvent.Unknown -> true
                    }
                }
            }

            // Chooses the dark mode for these settings from the fragment's resources.
            WebViewHelper.applyDarkMode(settings, resources)
        }
    }
}
