package app.di

import checkout.CheckoutFormData
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel
import pl.normerix.app.presentation.common.fragment.WebViewViewModel
import pl.normerix.app.presentation.country.CountryPickerViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentProductsViewModel
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel
import pl.normerix.app.presentation.recommender.RecommendedProductsViewModel
import app.recycler.PageState
import app.startup.AppStartupViewModel

/**
 * Presentation module: shared state holders, view models and screen scopes.
 */
val presentationModule: Module = module {
    viewModel { (flow: SignUpFlow, customer: SignUpCustomer) ->
        SignUpPinViewModel(flow, customer, get(), get(), get())
    }

    viewModelOf(::RecentProductsViewModel)

    // Home
    viewModelOf(::AppStartupViewModel)

    viewModelOf(::CouponViewModel)

    viewModelOf(::WebViewViewModel)
    viewModelOf(::CountryPickerViewModel)
    viewModelOf(::WeltaBexViewModel)
}
