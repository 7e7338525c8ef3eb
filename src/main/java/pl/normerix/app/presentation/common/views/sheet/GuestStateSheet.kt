/*
 * Shows a bottom sheet explaining why a guest cannot use a feature, with the message chosen by the
 * kind argument. The origin argument decides which navigation object is given to the guest-state
 * view. onViewCreated wires the two together.
 */
package pl.normerix.app.presentation.common.views.sheet

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.GuestSheetOrigin
import pl.normerix.app.helpers.guestNavigation
import pl.normerix.app.helpers.guestNavigationDefault
import pl.normerix.app.presentation.common.views.viewGroup.GuestStateView

class GuestStateSheet : BaseSheet(R.layout.sheet_guest_state) {
    private val args: GuestStateSheetArgs by navArgs()

    /**
     * Only the DEFAULT origin uses guestNavigation; every other origin gets
     * guestNavigationDefault.
     */
    private fun createStateView() = when (args.origin) {
        GuestSheetOrigin.DEFAULT -> guestNavigation()
        else -> guestNavigationDefault()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val kind = args.kind
        val guestState = requireView().findViewById<GuestStateView>(ViewIds.guestState)
        // Kinds other than the three listed leave the guest-state view unchanged.
        when (kind) {
            GuestSheetKind.FAVORITES -> guestState.showFavoriteReason(createStateView())
            GuestSheetKind.CARD -> guestState.showCardReason(createStateView())
            GuestSheetKind.NOTIFY -> guestState.showNotifyReason(createStateView())
            else -> {}
        }
    }
}
