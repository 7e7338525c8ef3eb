/*
 * Shows a consent popup whose description and HTML title come from navigation arguments. Accepting
 * or declining records the choice through DmaConsentViewModel, stores it as a navigation result
 * under "DMA_CONSENT_RESULT" and closes the popup.
 */
package pl.normerix.app.presentation.dashboard.home.consents

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.createBackCallback
import app.ui.extensions.navigateBack
import app.ui.extensions.openWebPage
import app.ui.extensions.putNavResult
import app.ui.extensions.setHtmlWithClickListener
import app.viewbinding.viewBinding
import consents.ConsentDataViewModel
import consents.DmaConsentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentPopupConsentBinding

class ConsentPopupFragment : Fragment(R.layout.fragment_popup_consent) {

    private val dataViewModel: ConsentDataViewModel by navArgs()

    private val consentViewModel: DmaConsentViewModel by viewModel()

    private val binding: FragmentPopupConsentBinding by viewBinding(FragmentPopupConsentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBackPressedCallback(createBackCallback({ }))
        setupViews()
        // Called on every view creation, including after recreation, and not when a button is
        // pressed.
        consentViewModel.trackDialogDismissed()
    }

    private fun setupViews() {
        binding.wideSpecialButton.setOnClickListener {
            consentViewModel.setDmaConsent(true)
            finishWithResult(true)
        }
        binding.textlinkButton.setOnActionClicked {
            consentViewModel.setDmaConsent(false)
            finishWithResult(false)
        }
        binding.descriptionText.setText(dataViewModel.description)
        binding.titleText.setHtmlWithClickListener(dataViewModel.content, ::handleLink)
    }

    /**
     * The link text is ignored; only the URL is opened, with an empty title.
     */
    private fun handleLink(text: String, link: String) {
        openWebPage(title = "", url = link)
    }

    /**
     * The result is stored before navigating back so that the previous destination can read it.
     * True means accepted.
     */
    private fun finishWithResult(accepted: Boolean) {
        putNavResult("DMA_CONSENT_RESULT", accepted)
        navigateBack()
    }
}
