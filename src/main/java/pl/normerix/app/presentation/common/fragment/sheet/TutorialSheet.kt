/*
 * Shows one step of a tutorial flow taken from navigation arguments, always the last entry of its
 * step list. A click hides the keyboard, then opens a new tutorial sheet from a copy of the flow
 * without that step, with popCurrent set so this sheet is replaced.
 */
package pl.normerix.app.presentation.common.fragment.sheet

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigate
import app.attrs.NavigationPaths
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetTutorialBinding
import ui.sheet.args.TutorialSheetArgs
import app.viewbinding.viewBinding

class TutorialSheet : BaseBottomSheetFragment(R.layout.sheet_tutorial) {
    private val args: TutorialSheetArgs by navArgs()
    private val binding by viewBinding(SheetTutorialBinding::bind)

    private fun shareTutorial(bitmap: String) {
        val steps = args.flow.steps.toMutableList()
        // Drop the step shown now and continue with the remaining ones
        steps.removeLast()
        // With one step left, e.g. a flow of size 1, the list becomes empty, no navigation happens
        // and the sheet stays open.
        if (steps.isNotEmpty()) {
            navigate(
                NavigationPaths.pathToTutorial(args.flow.copy(steps = steps)),
                sourceLabel = bitmap,
                popCurrent = true
            )
        }
    }

    private fun bindContent() {
        // last() throws on an empty list, so the flow must hold at least one step.
        val lastItem = args.flow.steps.last()
        binding.tutorialContent.tutorialImage.setImageResource(lastItem.imageResId)
        binding.tutorialContent.tutorialTitle.setText(getString(lastItem.titleResId))
        binding.tutorialContent.tutorialDescription.setText(getString(lastItem.descResId))
        binding.button.setOnClickListener(::onNextClick)
    }

    private fun onNextClick(view: View) {
        hideKeyboard()
        shareTutorial(binding.button.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }
}
