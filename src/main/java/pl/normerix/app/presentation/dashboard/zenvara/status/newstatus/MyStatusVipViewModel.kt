package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.jalranix.ZenvaRaBenefitsInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.ZenvaRaBenefit
import events.EventRelay2

class MyStatusVipViewModel(
    private val getBenefitsWithDescriptionsUseCase: ZenvaRaBenefitsInteractor
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val events = EventRelay2<MyStatusVipState>()

    fun loadBenefits() {
        // Loading is sent on subscribe and Loaded, built from the result's four fields, on
        // success; a failure sends Error. Every call adds one more subscription to disposables.
        disposables.add(getBenefitsWithDescriptionsUseCase.loadZenvaRaBenefits().subscribeOn(Schedulers.io()).doOnSubscribe { events.accept(MyStatusVipState.Loading) }.doOnSuccess { events.accept(MyStatusVipState.Loaded(it.benefits, it.descriptions, it.loyaltyManagementPointsForVip, it.loyaltyManagementPointsPrice)) }.subscribe({ }, { events.accept(MyStatusVipState.Error) }))
    }

    /**
     * Observers are tied to lifecycleOwner. Events are sent only through loadBenefits.
     */
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<MyStatusVipViewModel.MyStatusVipState> {
        return events.observe(lifecycleOwner)
    }

    /**
     * Clears the disposables that loadBenefits added to, once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    sealed class MyStatusVipState {

        data class Loaded(
            val benefits: List<ZenvaRaBenefit>,
            val benefitsDescriptions: List<MyStatusVipBenefitDescriptionsAdapter.BenefitDescription>,
            val loyaltyManagementPointsForVip: Int,
            val loyaltyManagementPointsPrice: Int
        ) : MyStatusVipViewModel.MyStatusVipState()

        object Loading : MyStatusVipViewModel.MyStatusVipState()

        object Error : MyStatusVipViewModel.MyStatusVipState()
    }
}
