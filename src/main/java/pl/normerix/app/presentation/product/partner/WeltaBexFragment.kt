/*
 * Shows a product offer's supplier or partner-program information. onViewCreated subscribes
 * handlePartnerState to the view model's state, then loadWeltaBex picks one of three paths from
 * the navigation args. The HEBE path shows a fixed notice locally. Missing details with a known
 * supplier id request supplier details, and every other case loads partner programs. A success
 * state fills the second layout through showPartnerData, and supplier fields fall back to the
 * details passed in the args when the state carries none.
 */
package pl.normerix.app.presentation.product.partner

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.appendClickableText
import app.ui.extensions.dialPhone
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.sendEmail
import app.ui.extensions.show
import app.ui.extensions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import weltabex.WeltaBexFragmentArgs
import weltabex.WeltaBexInformationAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.FragmentWeltaBexBinding
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel.ViewState
import spans.SpannableBuilder
import app.viewbinding.viewBinding

class WeltaBexFragment :
	Fragment(R.layout.fragment_partner_program) {

	private val binding by viewBinding(FragmentWeltaBexBinding::bind)
	private val args: WeltaBexFragmentArgs by navArgs()
	private val viewModel: WeltaBexViewModel by viewModel()

	/**
	 * Built with the fragment, so every success state reuses this one adapter. A link click inside
	 * a list item reaches onLinkClicked.
	 */
	private val adapter = WeltaBexInformationAdapter(::onLinkClicked)

	/**
	 * A null email does nothing and returns null, and the same holds for callPhoneNumber with a
	 * null number.
	 */
	private fun openEmail(email: String?) = email?.let { requireContext().sendEmail(it) }

	private fun callPhoneNumber(phoneNumber: String?) = phoneNumber?.let { requireContext().dialPhone(it) }

	private fun navToTerms() {
		val message = getString(R.string.partner_program_supplier_terms_description)
		val title = getString(R.string.merchant_name_info_title)
		showDialog(title, message)
	}

	/**
	 * Both dialog routes go through actionMain. onLinkClicked passes the clicked text as the title
	 * and keeps the empty default message.
	 */
	private fun showDialog(title: String, message: String = "") {
		navigate(
			WeltaBexFragmentDirections.actionMain(
				message = message,
				title = title
			)
		)
	}

	private fun onLinkClicked(message: String?) {
		message?.let { showDialog(it) }
	}

	/**
	 * This path never calls the view model, so it hides the loader itself and shows the first
	 * layout. The movement method must be set for the clickable terms span to receive taps.
	 */
	private fun showHebeSupplier() {
		showToast(getString(R.string.partner_program_supplier_hebe_error))
		binding.layoutFirst.show()
		binding.progressBar.hide()
		binding.textFirst.movementMethod = LinkMovementMethod.getInstance()
		binding.textFirst.text = SpannableBuilder()
			.append(getString(R.string.partner_program_supplier_hebe_info))
			.appendClickableText(
				text = getString(R.string.partner_program_supplier_hebe_terms_data),
				onClick = ::navToTerms,
				context = requireContext()
			)
	}

	private fun showLoader() {
		binding.progressBar.show()
	}

	private fun showSupplierName(details: ApiSupplierDetailsObject?) {
		// Details from the state win, and args.weltaBexDetails is used only when they are null.
		// The name prefers merchantFullName, then merchantName, then an empty string, and FBH
		// sources use their own format string.
		val supplier = details ?: args.weltaBexDetails

		with(binding.textSecond) {
			text = getString(
				if (args.productOfferSource == ProductOfferSource.FBH) {
					R.string.partner_program_supplier_hebe
				} else {
					R.string.partner_program_supplier_name
				},
				supplier?.merchantFullName ?: supplier?.merchantName ?: ""
			)
		}
	}

	private fun showSupplierDetails(details: ApiSupplierDetailsObject?) {
		val supplier = details ?: args.weltaBexDetails

		binding.textThird.movementMethod = LinkMovementMethod()
		// The block is built only when some name exists, otherwise a generic details string is
		// shown. For example, an address of "Main 1", a postal code of "00-001" and a city of "X"
		// give "<address label> Main 1, 00-001 X" on the second line.
		binding.textThird.text = if (supplier != null && (supplier.merchantFullName != null || supplier.merchantName != null)) {
			SpannableBuilder()
				.append(supplier.merchantFullName ?: supplier.merchantName)
				.append(supplier.address?.let { "\n${getString(R.string.partner_program_supplier_address)} $it, " } ?: "")
				.append(supplier.postalCode ?: "")
				.append(supplier.city?.let { " $it" } ?: "")
				.append(supplier.vatNumber?.let { "\n${getString(R.string.partner_program_supplier_vat_id)} $it" } ?: "")
				.append(supplier.regon?.let { "; ${getString(R.string.partner_program_supplier_regon)} $it" } ?: "")
		} else {
			getString(R.string.partner_program_supplier_details)
		}

		// The contact block appears only if an email or a phone number exists, otherwise
		// textFourth is hidden. The space after the label is added only with an email, and the
		// phone label starts after a blank line.
		if (supplier != null && (supplier.email != null || supplier.phoneNumber != null)) {
			binding.textFourth.movementMethod = LinkMovementMethod()
			binding.textFourth.text = SpannableBuilder()
				.append(getString(R.string.partner_program_supplier_contact_data))
				.append(supplier.email?.let { " " } ?: "")
				.appendClickableText(
					text = supplier.email,
					onClick = { openEmail(supplier.email) },
					context = requireContext()
				)
				.append(supplier.phoneNumber?.let { "\n\n${getString(R.string.partner_program_supplier_contact_phone_number)} " })
				.appendClickableText(
					text = supplier.phoneNumber,
					onClick = { callPhoneNumber(supplier.phoneNumber) },
					context = requireContext()
				)
		} else {
			binding.textFourth.hide()
		}
	}

	private fun showPartnerData(
		descriptions: List<Any>,
		supplierDetails: ApiSupplierDetailsObject?
	) {
		val recyclerView = binding.recyclerView
		showToast(getString(R.string.partner_program_supplier_store))
		with(recyclerView) {
			adapter = this@WeltaBexFragment.adapter
		}
		binding.layoutSecond.show()
		binding.imageView.show()
		binding.progressBar.hide()
		// textFifth is only ever shown here, never hidden, for FBH sources.
		if (args.productOfferSource == ProductOfferSource.FBH) binding.textFifth.show()

		showSupplierName(supplierDetails)
		showSupplierDetails(supplierDetails)

		adapter.setItems(descriptions)

		binding.textSixth.movementMethod = LinkMovementMethod()
		binding.textSixth.text = SpannableBuilder()
			.append(getString(R.string.partner_program_supplier_marketing_image_description))
			.appendClickableText(
				text = getString(R.string.partner_program_supplier_marketing_image_description_contact_us),
				onClick = ::navToContact,
				context = requireContext()
			)
	}

	private fun navToContact() {
		navigate(WeltaBexFragmentDirections.actionCont())
	}

	private fun loadWeltaBex() {
		when {
			args.productOfferSource == ProductOfferSource.HEBE -> showHebeSupplier()
			// The `!!` below relies on this supplierId null check.
			args.weltaBexDetails == null && args.supplierId != null ->
				viewModel.loadSupplierDetails(
					supplierId = args.supplierId!!,
					offerSource = args.productOfferSource
				)

			else -> viewModel.loadPartnerPrograms(
				offerSource = args.productOfferSource
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The observer is tied to the view lifecycle, and subscribing before loadWeltaBex lets the
		// handler receive states the load emits.
		viewModel.observeState(viewLifecycleOwner).subscribe(::handlePartnerState)
		loadWeltaBex()
	}

	private fun handlePartnerState(state: ViewState) = when (state) {
		// An error changes nothing on screen, so the progress bar keeps whatever visibility it
		// had.
		ViewState.ErrorState -> Unit
		ViewState.LoadingState -> showLoader()

		is ViewState.SuccessState -> showPartnerData(
			descriptions = state.descriptions,
			supplierDetails = state.supplierDetails
		)
	}
}
