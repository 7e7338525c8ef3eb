package pl.normerix.app.presentation.dashboard.zenvara.status

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.zenvara.VipBenefitsFetcher
import pl.normerix.app.data.entities.ZenvaRaBenefit
import events.EventRelay2

/**
 * State has no error case, so only Loading and Loaded are ever published.
 */
internal class ZenvaRaBenefitsViewModel(
    private val getZenvaRaBenefitsUseCase: VipBenefitsFetcher,
) : ViewModel() {

    private val disposables = ob.a_2()
    private val _state = EventRelay2<State>()

    sealed class State {
        object Loading : State()
        data class Loaded(val benefits: List<ZenvaRaBenefit>) : State()
    }

    /**
     * Each call starts another fetch and adds it to disposables, and earlier fetches are not
     * dropped here.
     */
    fun loadBenefits() {
        val disposable = getZenvaRaBenefitsUseCase.fetchBenefits()
            .i { _state.publish(State.Loading) }
            .E { benefits ->
                _state.publish(State.Loaded(benefits))
            }

        Kb.a_2.a(disposables, disposable)
    }

    fun observeState(lifecycleOwner: LifecycleOwner): kb.Flowable<State> = _state.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
