/*
 * Gives a Koin definition lambda that assembles a CartViewModel from eighteen dependencies, each
 * resolved by type from the receiver scope when the lambda runs. Every argument is named, so their
 * order here does not have to match the constructor. Reordering them changes only the order in
 * which the lookups run.
 */
package app.di

import app.cart.CartInventoryReserver
import app.cart.CartItemQuantityUpdater
import app.cart.CartItemRemover
import app.cart.CartApiHolder
import app.cart.GetCurrentCartUseCase
import app.cart.MoveItemToFavoritesUseCase
import app.cart2.RefreshSignal
import app.coupon.RemoveCouponUseCase
import app.coupon.ValidateCouponsUseCase
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import app.recommendations.RecommendationsRepository
import analytics.tracking.CartAnalyticsTracker
import app.tracking.wishlist.WishlistTracker
import app.tracking2.ProductListTracker
import app.account.SitePreferencesRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.dashboard.cart.CartViewModel

/**
 * Any lookup that finds no definition throws and aborts construction, so all eighteen types must
 * be resolvable from this scope before the view model is requested. Each call creates a new
 * CartViewModel. Whether the dependencies are shared between calls depends on how they are
 * declared elsewhere in the scope.
 */
val CartViewModelFactory2: Scope.(ParametersHolder) -> ViewModel = {
    CartViewModel(
        getCurrentCartUseCase = get<GetCurrentCartUseCase>(),
        customerSynchronizer = get<CustomerSynchronizer>(),
        recommendationsRepository = get<RecommendationsRepository>(),
        cartItemRemover = get<CartItemRemover>(),
        cartItemQuantityUpdater = get<CartItemQuantityUpdater>(),
        moveItemToFavoritesUseCase = get<MoveItemToFavoritesUseCase>(),
        removeCouponUseCase = get<RemoveCouponUseCase>(),
        cartInventoryReserver = get<CartInventoryReserver>(),
        cartApiHolder = get<CartApiHolder>(),
        validateCouponsUseCase = get<ValidateCouponsUseCase>(),
        sitePreferencesRepository = get<SitePreferencesRepository>(),
        cartAnalyticsTracker = get<CartAnalyticsTracker>(),
        wishlistTracker = get<WishlistTracker>(),
        errorMapper = get<ErrorMapper>(),
        refreshSignal = get<RefreshSignal>(),
        lbxTracker = get<LBXTracker>(),
        sentryTracker = get<SentryTracker>(),
        productListTracker = get<ProductListTracker>(),
    )
}
