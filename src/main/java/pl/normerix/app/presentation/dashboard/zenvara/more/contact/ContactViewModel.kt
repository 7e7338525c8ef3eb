/*
 * Fetches contact hours once, when the view model is created, and exposes the outcome as TextState
 * values that the fragment observes through a lifecycle owner. The subscription is held in a
 * composite disposable that onCleared cancels.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.contact

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.contact.ContactHoursRepository
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ContactHours
import events.EventRelay2

class ContactViewModel(
    private val getContactHoursUseCase: ContactHoursRepository
) : ViewModel() {
    private val state = EventRelay2<TextState>()
    private val disposables = CompositeDisposable()

    init {
        disposables += getContactHoursUseCase.fetchContactHours()
            .doOnSubscribe {
                state.publish(TextState.Loading)
            }
            .subscribeBy(
                onError = {
                    state.publish(TextState.Error)
                },
                onSuccess = {
                    state.publish(TextState.Success(it))
                }
            )
    }

    fun observeState(lifecycleOwner: LifecycleOwner) =
        state.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposables.cancelIfActive()
    }

    sealed interface TextState {
        data object Error : TextState

        data object Loading : TextState

        data class Success(val contactHours: ContactHours) : TextState
    }
}
