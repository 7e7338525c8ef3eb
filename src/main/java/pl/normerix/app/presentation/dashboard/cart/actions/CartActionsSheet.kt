/*
 * Shows a bottom sheet with two actions for one cart item and hands the chosen action back to the
 * previous screen. When the sheet opens, it reads its navigation arguments and hides the top row
 * and its divider if the item is already on the wishlist. A click on either row wraps the item and
 * its index in a CartAction, stores it as a navigation result and closes the sheet.
 */
package pl.normerix.app.presentation.dashboard.cart.actions

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import app.ui.extensions.putNavResult
import app.ui.extensions.setVisible
import app.cart3.CartActionsSheetArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartAction
import pl.normerix.app.databinding.SheetCartActionsBinding
import app.viewbinding.viewBinding

class CartActionsSheet : BaseBottomSheetFragment(R.layout.sheet_cart_actions) {

    private val args by navArgs<CartActionsSheetArgs>()

    private val binding by viewBinding(SheetCartActionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = with(binding) {
        // The top row moves the item to the wishlist, so for an item already there that row and
        // its divider are hidden and only the bottom row, which removes the item, is left.
        val isRemoveVisible = !args.isOnWishlist
        topList.setVisible(isRemoveVisible)
        dividerInclude.root.setVisible(isRemoveVisible)

        topList.setOnClickListener { onMoveToWishlistClicked() }
        bottomList.setOnClickListener { onRemoveClicked() }
    }

    private fun onMoveToWishlistClicked() = setResultAndDismiss(CartAction.MoveToWishlist(args.cartItem, args.index))
    private fun onRemoveClicked() = setResultAndDismiss(CartAction.Remove(args.cartItem, args.index))

    /**
     * The receiving screen must read the result under the "cartAction" key. The result is stored
     * before the sheet navigates back.
     */
    private fun setResultAndDismiss(result: CartAction) {
        putNavResult("cartAction", result)
        navigateBack()
    }
}
