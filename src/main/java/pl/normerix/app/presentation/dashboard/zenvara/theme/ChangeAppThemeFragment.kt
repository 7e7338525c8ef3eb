/*
 * Lets the user choose a light, dark or system theme through three radio cells, and shows a
 * snackbar message when the cells are set up. Two view-model streams drive the screen: the current
 * theme only updates which radio is checked, while the last-set theme also switches AppCompat's
 * night mode. A click sends the new theme, together with the one checked before it, to the view
 * model.
 */
package pl.normerix.app.presentation.dashboard.zenvara.theme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.ui.extensions.showSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppDesignTheme
import pl.normerix.app.databinding.FragmentChangeAppThemeBinding
import pl.normerix.app.presentation.common.components.cells.CellRadio
import app.theme.viewmodel.AppThemeViewModel
import app.viewbinding.viewBinding

class ChangeAppThemeFragment : Fragment(R.layout.fragment_change_app_theme) {

	private val binding by viewBinding(FragmentChangeAppThemeBinding::bind)
	private val viewModel by viewModel<AppThemeViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupThemeCells()

		viewModel.observeCurrentTheme(viewLifecycleOwner)
			.subscribe(::handleAppThemeState)

		viewModel.observeLastTheme(viewLifecycleOwner)
			.subscribe(::handleSetAppThemeState)

	}

	private fun setupThemeCells() = with(binding) {
		showSnackbar(getString(R.string.triennial_change_app_theme_msg))
		bindThemeCell(lightThemeRadio, AppDesignTheme.LIGHT)
		bindThemeCell(darkThemeRadio, AppDesignTheme.DARK)
		bindThemeCell(systemThemeRadio, AppDesignTheme.SYSTEM)
	}

	/**
	 * Exactly one radio ends up checked, the one matching theme.
	 */
	private fun setSelectedTheme(theme: AppDesignTheme) = with(binding) {
		lightThemeRadio.setChecked(theme == AppDesignTheme.LIGHT)
		darkThemeRadio.setChecked(theme == AppDesignTheme.DARK)
		systemThemeRadio.setChecked(theme == AppDesignTheme.SYSTEM)
	}

	private fun bindThemeCell(
		radio: CellRadio,
		newTheme: AppDesignTheme,
	) = radio.setOnClickListener {
		onThemeCellClicked(radio, newTheme, it)
	}

	private fun onThemeCellClicked(
		radio: CellRadio,
		newTheme: AppDesignTheme,
		view: View,
	) {
		// Tapping the already checked cell does nothing, so the same theme is never set again.
		if (radio.isChecked) return

		// oldTheme is read from the radios before any stream updates them, so it is the choice
		// shown before this click.
		viewModel.setTheme(
			newTheme = newTheme,
			oldTheme = getSelectedTheme(),
		)
	}

	/**
	 * If neither light nor dark is checked, including when no radio is checked, this falls back to
	 * SYSTEM.
	 */
	private fun getSelectedTheme(): AppDesignTheme {
		return when {
			binding.lightThemeRadio.isChecked -> AppDesignTheme.LIGHT
			binding.darkThemeRadio.isChecked -> AppDesignTheme.DARK
			else -> AppDesignTheme.SYSTEM
		}
	}

	private fun applyDayNightMode(theme: AppDesignTheme) {
		// The default night mode applies to every AppCompat activity in the process, not only to
		// this screen.
		AppCompatDelegate.setDefaultNightMode(theme.dayNightMode)
	}

	private fun handleAppThemeState(theme: AppDesignTheme) {
		setSelectedTheme(theme)
	}

	private fun handleSetAppThemeState(theme: AppDesignTheme) {
		applyDayNightMode(theme)
		setSelectedTheme(theme)
	}

}
