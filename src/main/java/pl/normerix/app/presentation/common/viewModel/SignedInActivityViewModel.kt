package pl.normerix.app.presentation.common.viewModel

/** The activity-wide signed-in model (its SignedInState) under the name the screens import. */
typealias SignedInActivityViewModel = app.favorites.SignedInViewModel
