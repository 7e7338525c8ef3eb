package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import benefits.GetBenefitsWithDescriptionsUseCase
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.ZenvaRaBenefit
import events.EventRelay2

class MyStatusVipViewModel(
    private val getBenefitsWithDescriptionsUseCase: GetBenefitsWithDescriptionsUseCase
) : ViewModel() {

    private val disposables = ob.a_2()
    private val events = EventRelay2<MyStatusVipState>()

    fun loadBenefits() {
        // Loading is sent from the i callback and Loaded, built from the result's four fields,
        // from the j callback. Every call adds one more subscription to disposables.
        Kb.a_2.a(disposables, getBenefitsWithDescriptionsUseCase.loadBenefits().H(Lb.Schedulers.io()).i { events.accept(MyStatusVipState.Loading) }.j { events.accept(MyStatusVipState.Loaded(it.benefits, it.descriptions, it.loyaltyManagementPointsForVip, it.loyaltyManagementPointsPrice)) }.C())
    }

    /**
     * Observers are tied to lifecycleOwner. Events are sent only through loadBenefits.
     */
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<MyStatusVipViewModel.MyStatusVipState> {
        return events.observe(lifecycleOwner)
    }

    /**
     * Calls f on the disposables that loadBenefits added to, once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    sealed class MyStatusVipState {

        data class Loaded(
            val benefits: List<ZenvaRaBenefit>,
            val benefitsDescriptions: List<MyStatusVipBenefitDescriptionsAdapter.BenefitDescription>,
            val loyaltyManagementPointsForVip: Int,
            val loyaltyManagementPointsPrice: Int
        ) : MyStatusVipViewModel.MyStatusVipState()

        object Loading : MyStatusVipViewModel.MyStatusVipState()
    }
}
