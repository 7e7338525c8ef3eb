/*
 * Loads a similar-product recommendation for one product and publishes its loading state to the
 * view. Creating the view model starts the request, which emits Loading on subscribe. A success is
 * first reported to the product list tracker and then emitted as Loaded, and an error is emitted
 * as Failure. The view receives states through observeViewState, and the subscriptions are
 * disposed when the view model is cleared.
 */
package pl.normerix.app.presentation.dashboard.cart.added

import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ProductDetails
import app.recommendations.RecommendationsRepository
import app.tracking2.ProductListTracker

class CartAddedViewModel(
  productId: String,
  supplierId: String?,
  private val contentGroup: List<String>,
  private val getPlacementRecommendationsUseCase: RecommendationsRepository,
  private val productsListTracker: ProductListTracker,
) : ViewModel() {

    /**
     * Every view state goes out through this single relay, and observeViewState is the only way to
     * read it.
     */
    private val eventChannel = EventRelay2<ViewState>()
    private val disposables = CompositeDisposable()

    init {
        load(productId, supplierId)
    }

	/**
	 * Each call adds a new subscription to disposables and does not cancel an earlier one, so
	 * repeated calls can leave several requests running at once.
	 */
	fun load(productId: String, supplierId: String?) {
		val disposable = getPlacementRecommendationsUseCase.loadSimilarProductRecommendations(productId, supplierId)
		  .doOnSubscribe { eventChannel.emit(ViewState.Loading) }
		  .doOnSuccess(::trackRecommendationsShown)
		  .subscribeBy(onError = ::emitFailure, onSuccess = ::emitLoaded)
        disposables += disposable
    }

	/**
	 * The loaded product is reported as a one-item list view on the add-to-cart page, in the
	 * frequently-bought-together section. It carries the content group given to the constructor.
	 */
	private fun trackRecommendationsShown(product: ProductDetails) {
		productsListTracker.trackProductListView(
			items = listOf(product),
			listId = PageType.ADD_TO_CART,
			listName = RecommendationPlacement.ADD_TO_CART,
			placement = RecommendationSection.FREQUENTLY_BOUGHT_TOGETHER,
			contentGroup = contentGroup
		)
	}

	private fun emitLoaded(product: ProductDetails) = eventChannel.emit(ViewState.Loaded(product))
    /**
     * The throwable is dropped, so the view only learns that loading failed and not why.
     */
    private fun emitFailure(throwable: Throwable) = eventChannel.emit(ViewState.Failure)

    fun observeViewState(lifecycleOwner: LifecycleOwner) = eventChannel.observe(lifecycleOwner)

	sealed class ViewState {
		object Loading : ViewState()
		data class Loaded(val product: ProductDetails) : ViewState()
		object Failure : ViewState()
	}

    /**
     * Disposing here stops any pending request, so no state is emitted after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
