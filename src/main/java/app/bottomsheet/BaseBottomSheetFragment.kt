/*
 * Gives bottom-sheet dialog fragments a view inflated from the constructor's layout and opens each
 * sheet fully expanded. The expansion waits for the show listener set in onCreateDialog, because
 * expandBottomSheet looks up the sheet view inside the dialog once it is showing.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pl.normerix.app.R

abstract class BaseBottomSheetFragment(private val layoutRes: Int): BottomSheetDialogFragment() {

	private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
		BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).apply {
			// With collapsing skipped, dragging down from expanded hides the sheet.
			skipCollapsed = true
			state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(layoutRes, container, false)

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState)
			.apply {
				setOnShowListener { di ->
					expandBottomSheet(this, di)
				}
			}
	}

}
