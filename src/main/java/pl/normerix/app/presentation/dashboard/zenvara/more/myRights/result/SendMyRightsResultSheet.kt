/*
 * Bottom sheet that reports how sending a request turned out, using the isError navigation
 * argument. When the view is created, that flag picks either the success or the error icon, title
 * and message. The button gets a click listener.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.myRights.result

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.jalrivo.sheet.SendMyRightsResultSheetArgs
import app.ui.extensions.isUserLoggedIn
import app.viewbinding.viewBinding
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetSendMyRightsResultBinding

class SendMyRightsResultSheet : BaseBottomSheetFragment(R.layout.sheet_send_my_rights_result) {

	private val args: SendMyRightsResultSheetArgs by navArgs()

	private val binding by viewBinding(SheetSendMyRightsResultBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// isError alone decides the content. True shows the warning icon and the error strings,
		// and false shows the success ones.
		if (args.isError) showError() else showSuccess()

		binding.button.setOnClickListener { onCloseClicked(it) }
	}

	/**
	 * The icon and both texts are set from resources every time, so the two branches never mix
	 * their content.
	 */
	private fun showSuccess() {
		binding.icon.setImageDrawable(
			AppCompatResources.getDrawable(requireContext(), R.drawable.ic_success_24)
		)
		binding.message.text = getString(R.string.my_rights_result_success_message)
		binding.title.text = getString(R.string.my_rights_result_success_title)
	}

	private fun showError() {
		binding.icon.setImageDrawable(
			AppCompatResources.getDrawable(requireContext(), R.drawable.ic_warning_circled)
		)
		binding.message.text = getString(R.string.my_rights_result_error_message)
		binding.title.text = getString(R.string.my_rights_result_error_title)
	}

	private fun onCloseClicked(view: View) {
		isUserLoggedIn()
	}
}
