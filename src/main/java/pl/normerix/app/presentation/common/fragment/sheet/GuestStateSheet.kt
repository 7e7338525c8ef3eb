/*
 * Shows a guest empty state in a bottom sheet, taking the image, header and body from the
 * GuestSheetKind in the navigation arguments. The arguments are parsed lazily from the fragment
 * arguments, so the first access throws IllegalStateException if none were set. The action wired
 * into the empty state depends on the navigation origin from the same arguments.
 */
package pl.normerix.app.presentation.common.fragment.sheet

import androidx.navigation.NavArgsLazy
import android.os.Bundle
import android.view.View
import ui.sheet.args.GuestStateSheetArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.createDismissSheetAuthCallback
import app.ui.extensions.createOptionalDismissAuthCallback
import androidx.core.content.ContextCompat
import app.listener.ActionListener
import pl.normerix.app.R
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.databinding.SheetGuestStateBinding
import pl.normerix.app.presentation.common.components.patterns.EmptyState
import app.viewbinding.viewBinding

class GuestStateSheet : BaseBottomSheetFragment(R.layout.sheet_guest_state) {

    private val viewModel by NavArgsLazy(GuestStateSheetArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val binding by viewBinding(SheetGuestStateBinding::bind)

    /**
     * The DEFAULT origin gets the optional dismiss callback, and every other origin gets the
     * callback that dismisses the sheet.
     */
    private fun resolveNavigation(): ActionListener = when (viewModel.navigationOrigin) {
        NavigationOrigin.DEFAULT -> createOptionalDismissAuthCallback()
        else -> createDismissSheetAuthCallback()
    }

    private fun bindEmptyState(kind: GuestSheetKind): EmptyState = binding.emptyState.also { stateView ->
        with(stateView) {
            setAsset(ContextCompat.getDrawable(context, kind.asset))
            setHeaderText(context.getString(kind.header))
            setBodyText(context.getString(kind.body))
            setupGuestNavigation(resolveNavigation())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here because the view binding needs the created view.
        bindEmptyState(viewModel.kind)
    }
}
