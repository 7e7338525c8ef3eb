/*
 * Loads the benefits list and republishes its progress as State events. loadBenefits subscribes to
 * the fetcher, publishing Loading when the subscription starts and Loaded with each emitted list.
 * Observers receive those events through observeState, bound to a lifecycle owner. Every
 * subscription is collected in one CompositeDisposable, which is disposed when the view model is
 * cleared, so repeated loads all stop together.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.zenvara.VipBenefitsFetcher
import pl.normerix.app.data.entities.ZenvaRaBenefit
import events.EventRelay2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ZenvaRaBenefitsViewModel(
    private val getZenvaRaBenefitsUseCase: VipBenefitsFetcher,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _state = EventRelay2<State>()

    sealed class State {
        object Loading : State()
        data class Loaded(val benefits: List<ZenvaRaBenefit>) : State()
    }

    fun loadBenefits() {
        val disposable = getZenvaRaBenefitsUseCase.fetchBenefits()
            .doOnSubscribe { _state.publish(State.Loading) }
            .subscribe { benefits ->
                _state.publish(State.Loaded(benefits))
            }

        disposables.add(disposable)
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<State> = _state.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
