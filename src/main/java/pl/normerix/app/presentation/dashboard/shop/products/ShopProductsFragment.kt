package pl.normerix.app.presentation.dashboard.shop.products

import app.analytics.ProductAnalyticsTracker
import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.cart2.CartViewModel
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductsListContentOptimizer
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import org.koin.core.qualifier.Qualifier
import refinement.ShopFiltersViewModel
import app.di.ext.getScope
import app.analytics2.ScreenTracker
import app.tracking2.ProductListTracker
import app.viewmodel.getViewModel

class ShopProductsFragment : FeaturedItemsFragment<ShopItemsConfig>() {

    /**
     * Bound reference of arity 1 to navigateToOmnibus. The receiver must be a
     * ShopProductsFragment, or invoke throws ClassCastException. The name and signature strings
     * identify the reference, so they must match the real method.
     */
    private class NavigateToOmnibusReference(receiver: Any) : FunctionReferenceImpl(
        1, receiver, ShopProductsFragment::class.java, "navigateToOmnibus", "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V", 0), (OmnibusEvent) -> Unit {
        fun navigateToOmnibus3(p0: OmnibusEvent) {
            (this.receiver as ShopProductsFragment).navigateToOmnibus(p0)
        }

        override fun invoke(p1: OmnibusEvent) = navigateToOmnibus3(p1)
    }

    /**
     * Arity 2. The supplier id may be null, and it is passed through unchanged with the offer
     * source.
     */
    private class NavigateToSupplierInfoReference(receiver: Any) : FunctionReferenceImpl(
        2, receiver, ShopProductsFragment::class.java, "navigateToSupplierInfo", "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V", 0), (String?, ProductOfferSource) -> Unit {
        fun navigateToSupplierInfo3(p0: String?, p1: ProductOfferSource) {
            (this.receiver as ShopProductsFragment).navigateToSupplierInfo(p0, p1)
        }

        override fun invoke(p1: String?, p2: ProductOfferSource) = navigateToSupplierInfo3(p1, p2)
    }

    /**
     * Bound to the ShopProductsViewModel, not the fragment, so the receiver must be that view
     * model. Each invoke calls getMoreProducts on it.
     */
    private class GetMoreProductsReference(receiver: Any) : FunctionReferenceImpl(0, receiver, ShopProductsViewModel::class.java, "getMoreProducts", "getMoreProducts()V", 0), () -> Unit {
        fun getMoreProducts2() {
            (this.receiver as ShopProductsViewModel).getMoreProducts()
        }

        override fun invoke() = getMoreProducts2()
    }

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached, so invoke
     * this only between attach and detach.
     */
    class RequireActivityProvider(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Resolves ShopFiltersViewModel in the store of whatever owner ownerProducer returns, so that
     * owner sets its lifetime and sharing. With an activity as owner, the view model outlives this
     * fragment and is shared with the activity's other fragments. ownerProducer and extrasProducer
     * run again on every invoke.
     */
    class ShopViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            // Extras from the producer, else from the owning activity, else from the fragment
            return getViewModel(
                kclass = ShopFiltersViewModel::class,
                owner = owner.viewModelStore,
                extrasProducer = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getScope(fragment),
                parameters = parameters
            )
        }
    }

    class RequireActivityProviderB(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Same lookup and extras fallback as ShopViewModelLazy, but for FavoritesViewModel.
     */
    class ShopViewModelLazyB(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            return getViewModel(
                kclass = FavoritesViewModel::class,
                owner = owner.viewModelStore,
                extrasProducer = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getScope(fragment),
                parameters = parameters
            )
        }
    }

    class RequireActivityProviderC(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Same lookup as ShopViewModelLazy. The type resolved here is CartViewModel.
     */
    class ProductsViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            return getViewModel(
                kclass = CartViewModel::class,
                owner = owner.viewModelStore,
                extrasProducer = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getScope(fragment),
                parameters = parameters
            )
        }
    }

    class RequireActivityProviderD(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Same lookup as ShopViewModelLazy. The type resolved here is SignedInViewModel.
     */
    class OffersViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            return getViewModel(
                kclass = SignedInViewModel::class,
                owner = owner.viewModelStore,
                extrasProducer = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getScope(fragment),
                parameters = parameters
            )
        }
    }

    /**
     * Each invoke performs a fresh lookup of ScreenTracker in the scope of callbacks. Whether the
     * same instance comes back depends on how the type is registered there.
     */
    class WeServiceLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            ScreenTracker::class, qualifier, parameters
        )
    }

    /**
     * Same lookup as WeServiceLazy, for ProductAnalyticsTracker.
     */
    class PjServiceLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            ProductAnalyticsTracker::class, qualifier, parameters
        )
    }

    /**
     * Same lookup, for LBXTracker.
     */
    class LbxTrackerLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            LBXTracker::class, qualifier, parameters
        )
    }

    /**
     * Same lookup, for ProductListTracker.
     */
    class UeServiceLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            ProductListTracker::class, qualifier, parameters
        )
    }

    /**
     * Same lookup, for ProductsListContentOptimizer.
     */
    class ProductsListOptimizerLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            ProductsListContentOptimizer::class, qualifier, parameters
        )
    }


    /**
     * Same lookup, for FeaturedProductsContentOptimizer.
     */
    class FeaturedOptimizerLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            FeaturedProductsContentOptimizer::class, qualifier, parameters
        )
    }

    /**
     * Same lookup, for AppSessionConfig.
     */
    class AppSessionConfigLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = getScope(callbacks).get(
            AppSessionConfig::class, qualifier, parameters
        )
    }

    /**
     * Throws IllegalStateException naming the fragment when no arguments were set, so callers
     * never receive a null Bundle.
     */
    class ArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
        override fun invoke() =
            fragment.arguments ?: error("Fragment $fragment has null arguments")
    }

    /**
     * Returns the fragment itself. As an owner producer, this keeps a view model in the fragment's
     * own store, tied to the fragment's lifetime.
     */
    class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
        override fun invoke() = fragment
    }
}
