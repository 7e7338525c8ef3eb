/*
 * Wires DashboardHomeViewModel, the largest definition here, with twelve dependencies looked up
 * from the supplied Koin scope on every invoke. They cover home page content, the wrapper service,
 * the guest checker, error mapping, DMA consent and stored account preferences, loyalty state, two
 * separate scratch-offer status use cases with their analytics, and product list and product
 * tracking. Every lookup finishes before the constructor call, so a missing definition throws
 * before any view model exists.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.account.AccountPrefs
import app.analytics.ProductAnalyticsTracker
import app.auth.GuestChecker
import app.errors.ErrorMapper
import app.scratch2.ScratchAnalytics
import app.scratch.ScratchOfferStatusUseCase
import app.scratch3.Scratch3OfferStatusUseCase
import app.tracking2.ProductListTracker
import consent.DmaConsentRepository
import homepage.GetLoyaltyStateUseCase
import homepage.HomePageWithRecentlyViewedUseCase
import pl.normerix.app.presentation.dashboard.home.DashboardHomeViewModel
import app.wrapper.WrapperService

class HomeViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val homePageWithRecentlyViewedUseCase =
            scope.get<HomePageWithRecentlyViewedUseCase>()
        val wrapperService = scope.get<WrapperService>()
        val guestChecker = scope.get<GuestChecker>()
        val errorMapper = scope.get<ErrorMapper>()
        val dmaConsentRepository = scope.get<DmaConsentRepository>()
        val accountPrefs = scope.get<AccountPrefs>()
        val getLoyaltyStateUseCase = scope.get<GetLoyaltyStateUseCase>()
        // Two distinct scratch status use cases are resolved, one from the app.scratch package and
        // one from app.scratch3. Both are passed on, in this order.
        val scratchOfferStatusUseCase =
            scope.get<ScratchOfferStatusUseCase>()
        val scratch3OfferStatusUseCase =
            scope.get<Scratch3OfferStatusUseCase>()
        val scratchAnalytics = scope.get<ScratchAnalytics>()
        val productListTracker = scope.get<ProductListTracker>()
        val productAnalyticsTracker = scope.get<ProductAnalyticsTracker>()
        // Twelve positional arguments in the constructor's order. Keeping them in the same
        // sequence as the lookups above makes each pair easy to match when a dependency is added
        // or removed.
        return DashboardHomeViewModel(
            homePageWithRecentlyViewedUseCase,
            wrapperService,
            guestChecker,
            errorMapper,
            dmaConsentRepository,
            accountPrefs,
            getLoyaltyStateUseCase,
            scratchOfferStatusUseCase,
            scratch3OfferStatusUseCase,
            scratchAnalytics,
            productListTracker,
            productAnalyticsTracker
        )
    }
}
