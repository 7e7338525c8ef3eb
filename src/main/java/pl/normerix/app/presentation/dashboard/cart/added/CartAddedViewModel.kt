package pl.normerix.app.presentation.dashboard.cart.added

import Kb.a
import Kb.h
import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay2
import ob.a_2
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

    private val eventChannel = EventRelay2<ViewState>()
    private val disposables = a_2()

    init {
        // Loading starts as soon as the model is created, so it runs once per instance unless load
        // is called again.
        load(productId, supplierId)
    }

	/**
	 * Each call starts a new request. Earlier requests are not cancelled here, so their results
	 * can still be emitted.
	 */
	fun load(productId: String, supplierId: String?) {
		val disposable = getPlacementRecommendationsUseCase.loadSimilarProductRecommendations(productId, supplierId)
		  .i { eventChannel.emit(ViewState.Loading) }
		  .j(::trackRecommendationsShown)
		  .h(onError = ::emitFailure, onSuccess = ::emitLoaded)
        a(disposables, disposable)
    }

	/**
	 * The product is reported as a one-item list, with contentGroup passed as the content ids.
	 */
	private fun trackRecommendationsShown(product: ProductDetails) {
		productsListTracker.trackProductListView(
			products = listOf(product),
			pageType = PageType.ADD_TO_CART,
			recommendationPlacement = RecommendationPlacement.ADD_TO_CART,
			recommendationSection = RecommendationSection.FREQUENTLY_BOUGHT_TOGETHER,
			contentIds = contentGroup
		)
	}

	private fun emitLoaded(product: ProductDetails) = eventChannel.emit(ViewState.Loaded(product))
    /**
     * The error itself is dropped, so the view learns only that loading failed.
     */
    private fun emitFailure(throwable: Throwable) = eventChannel.emit(ViewState.Failure)

    fun observeViewState(lifecycleOwner: LifecycleOwner) = eventChannel.observe(lifecycleOwner)

	sealed class ViewState {
		object Loading : ViewState()
		data class Loaded(val product: ProductDetails) : ViewState()
		object Failure : ViewState()
	}

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
