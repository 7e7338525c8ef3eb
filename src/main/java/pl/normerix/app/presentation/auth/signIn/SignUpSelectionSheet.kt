/*
 * Shows a bottom sheet where the user chooses to sign up with a card or without one. The customer
 * from the navigation arguments is passed on to whichever destination is chosen. Click listeners
 * are attached once the view exists, and each button navigates through navigateWithDeepLink with
 * generated directions.
 */
package pl.normerix.app.presentation.auth.signIn

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.helpers.navigateWithDeepLink
import pl.normerix.app.presentation.common.views.sheet.BaseSheet

class SignUpSelectionSheet : BaseSheet(R.layout.sheet_sign_up_selection) {
    /**
     * Read lazily from the fragment arguments, so they are first touched when a button is clicked.
     */
    private val args: SignUpSelectionArgs by navArgs()

    private fun openCardSignUp() {
        navigateWithDeepLink(
            SignUpSelectionDirections.toCardSignUp(
                customer = args.customer
            )
        )
    }

    private fun openNoCardSignUp() {
        // The no-card path fixes the flow to NO_CARD_NO_EMAIL_NO_PHONE, while the card path passes
        // no flow at all.
        navigateWithDeepLink(
            SignUpSelectionDirections.toSignUp(
                customer = args.customer,
                flow = SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE
            )
        )
    }

    /**
     * Uses requireView, so it must run only after the view exists, as it does from onViewCreated.
     */
    private fun bindClickListeners() = with(requireView()) {
        findViewById<MaterialButton>(ViewIds.cardButton).setOnClickListener {
            openCardSignUp()
        }

        findViewById<MaterialButton>(ViewIds.noCardButton).setOnClickListener {
            openNoCardSignUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
