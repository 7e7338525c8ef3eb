/*
 * Builds a DeepLinkViewModel for Koin from twelve collaborators resolved in the calling scope.
 * They are the standard and OneLink routers, the shop category lookup, the promotion, voucher,
 * loyalty coupon and store repositories, loyalty status sync, the auth token manager, app storage,
 * site preferences and the deep link parameters mapper.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.auth3.AuthTokenManager
import app.home.GetShopCategory
import app.zenvara.LoyaltyStatusSync
import app.jalranix.LoyaltyCouponRepository
import app.promo.PromotionRepository
import app.store.StoreRepository
import app.vouchers.VouchersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.DeepLinkRouter
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import pl.normerix.app.presentation.deeplink.OneLinkDeepLinkRouter

class DeepLinkViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Every argument is named, so the order here is free. Each get states its type explicitly
     * rather than inferring it. If the scope lacks any one of these definitions, Koin's get throws
     * and no view model is created.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel =
        DeepLinkViewModel(
            router = scope.get<DeepLinkRouter>(),
            oneLinkRouter = scope.get<OneLinkDeepLinkRouter>(),
            getShopCategory = scope.get<GetShopCategory>(),
            promotionRepository = scope.get<PromotionRepository>(),
            vouchersRepository = scope.get<VouchersRepository>(),
            loyaltyStatusSync = scope.get<LoyaltyStatusSync>(),
            loyaltyCouponRepository = scope.get<LoyaltyCouponRepository>(),
            storeRepository = scope.get<StoreRepository>(),
            authTokenManager = scope.get<AuthTokenManager>(),
            appStorage = scope.get<AppStorage>(),
            sitePreferencesRepository = scope.get<SitePreferencesRepository>(),
            mapper = scope.get<DeepLinkParametersMapper>(),
        )
}
