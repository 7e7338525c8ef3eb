package pl.normerix.app.presentation.common.viewModel

/** The activity-wide wish-list model (its FavoritesState) under the name the screens import. */
typealias FavoritesActivityViewModel = app.favorites.FavoritesViewModel
