/*
 * Shows a screen where a signed-in user reads HTML content in a WebView and submits a text
 * request. The activity-wide sign-in state controls it: SignedIn asks the view model to load the
 * content, and SignedOut navigates back. The view model's state stream drives the progress bar,
 * error message, WebView and title. Its event stream drives the button's loading indicator and
 * navigation to the result screen. Submitting checks that the input is not empty before handing
 * the text to the view model.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.myRights

import app.analytics2.ScreenTracker
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.ui.extensions.cancelIfActive
import app.ui.extensions.clearError
import app.ui.extensions.getText
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigate
import app.ui.extensions.navigateBack
import app.ui.extensions.setTextToEnd
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.showErrorMessage
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.databinding.FragmentMyRightsBinding
import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel
import app.favorites.SignedInViewModel.SignedInState
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel.MyRightsState
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel.MyRightsEvent
import app.viewbinding.viewBinding
import webview.WebViewHelper

class MyRightsFragment : Fragment(2131493027) {
    
    private val binding: FragmentMyRightsBinding by viewBinding(FragmentMyRightsBinding::bind)
    private val viewModel: MyRightsViewModel by viewModel()
    private val signedInViewModel: SignedInActivityViewModel by activityViewModel()
    private val trackingService by inject<ScreenTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Holds the state and event subscriptions so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()

        // The content is requested only when SignedIn arrives, so the WebView stays empty until
        // the sign-in state is known.
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe { handleSignedInState(it) }

        disposables += viewModel.observeState(viewLifecycleOwner).subscribe { handleMyRightsContentState(it) }

        disposables += viewModel.observeEvents(viewLifecycleOwner).subscribe { handleMyRightsEvent(it) }
    }

    private fun handleSignedInState(signedInState: SignedInState) =
        when (signedInState) {
            SignedInState.SignedIn -> loadMyRights()
            SignedInState.SignedOut -> navigateBack()
        }

    private fun handleMyRightsEvent(event: MyRightsEvent) {
        // The button shows its loading indicator only for EventSending; every other event,
        // including EventSent and Error, turns it off.
        binding.primaryButton.showLoading(event == MyRightsEvent.EventSending)
        when (event) {
            MyRightsEvent.EventSent -> {
                // Clears the sent text before opening the result screen, so it is not left in the
                // field afterwards.
                binding.inputLayout.setTextToEnd("")
                navigateToResult(false)
            }
            is MyRightsEvent.Error -> navigateToResult(true)
            else -> Unit
        }
    }

    override fun onDestroy() {
        disposables.cancelIfActive()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(trackingService)
    }

    private fun handleMyRightsContentState(state: MyRightsState) {

        with(binding) {
            // The progress bar is visible only in StateLoading, but the WebView client below can
            // show and hide it again while a page loads.
            progressBar.visibility = if (state == MyRightsState.StateLoading) View.VISIBLE else View.GONE

            when (state) {
                is MyRightsState.Error -> showErrorMessage(state.kind)
                is MyRightsState.Loaded -> {
                    // A null myRights skips the WebView setup entirely, while the title below is
                    // still set.
                    state.myRights?.let {
                        with(binding.webView) {
                            // Enables JavaScript for the loaded HTML and sends a fixed user agent
                            // string.
                            settings.javaScriptEnabled = true
                            settings.userAgentString = "mobile-android"
                            // Ties the progress bar to each page load: shown when a page starts
                            // and hidden when it finishes, independent of the view model state.
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    binding.progressBar.hide()
                                }

                                override fun onPageStarted(
                                    view: WebView?,
                                    url: String?,
                                    favicon: Bitmap?
                                ) {
                                    super.onPageStarted(view, url, favicon)
                                    binding.progressBar.show()
                                }
                            }
                            // The content is an HTML string rather than a URL, and declaring UTF-8
                            // in both the MIME type and the encoding keeps non-ASCII text intact.
                            loadData(it, "text/html; charset=utf-8", "UTF-8")

                            WebViewHelper.applyDarkMode(binding.webView.settings, this@MyRightsFragment.resources)
                        }
                    }
                    // The title comes from myRightsForm even when myRights is null.
                    titleText.setText(state.myRightsForm)
                }
                else -> Unit
            }
        }
    }

    private fun setUpViews() {
        binding.run {
            showMessage(getString(2131952987))
            primaryButton.setOnClickListener {
                submitForm()
            }
            // Focuses the input so the user can start typing straight away.
            inputLayout.requestFocus()
        }
    }

    private fun submitForm() {
        // Empty input shows a field error and sends nothing.
        if (binding.inputLayout.getText().isEmpty()) {
            binding.inputLayout.showError(2131952443)
        } else {
            // Removes any error left from an earlier empty submit before sending.
            binding.inputLayout.clearError()
            sendMyRights(binding.inputLayout.getText())
        }
    }

    private fun sendMyRights(text: String) {
        // Hides the keyboard before the request so it does not cover the loading button or the
        // result screen.
        hideKeyboard()
        viewModel.sendRequest(text)
    }

    private fun navigateToResult(isError: Boolean) {
        // isError is false after EventSent and true after an Error event.
        navigate(PathToSendMyRightsResult.create(isError))
    }

    private fun loadMyRights() {
        viewModel.loadMyRights()
    }
}
