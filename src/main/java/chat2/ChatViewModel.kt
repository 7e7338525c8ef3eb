/*
 * Loads a chat session's configuration and its transcript together and reports progress as
 * one-shot events. loadChat combines both results into one ChatSetupData, emitting Loading when
 * the load starts, then either Loaded with the data or Error with a mapped error kind. The UI
 * reads these events through observeEvents, which ties delivery to a lifecycle owner. Load
 * subscriptions are kept in a composite so clearing the ViewModel cancels any that are still
 * running.
 */
package chat2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.chat2.ChatConfigUseCase
import app.chat2.ChatTranscriptUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.errors.ErrorMapper
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ChatConfig
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.ChatTranscriptData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import events.OneShotEventRelay

class ChatViewModel(
    private val getChatConfigurationUseCase: ChatConfigUseCase,
    private val getChatTranscriptDataUseCase: ChatTranscriptUseCase,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {
    private val events = OneShotEventRelay<ChatEvent>()
    private val disposables = CompositeDisposable()

    fun loadChat() {
        // zipWith emits only after both sources succeed; if either fails, handleError runs instead
        // and no Loaded event is sent.
        disposables += getChatConfigurationUseCase.createChatSession()
            .zipWith(
                getChatTranscriptDataUseCase.getTranscript()
            ) { config: ChatConfig, transcript: ChatTranscriptData -> ChatSetupData(config, transcript) }
            .doOnSubscribe { events.emit(ChatEvent.Loading) }
            .subscribeBy(onError = ::handleError, onSuccess = { data -> events.emit(ChatEvent.Loaded(data)) })
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner): Observable<ChatEvent> {
        return events.observe(lifecycleOwner).toObservable()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending loads, so their success or error callbacks no longer run after
        // clearing.
        disposables.dispose()
    }

    private fun handleError(throwable: Throwable) {
        // Only the mapped error kind reaches observers; the original throwable is not passed on.
        events.emit(ChatEvent.Error(mapErrorUseCase.map(throwable).kind))
    }

    sealed class ChatEvent {
        object Loading : ChatEvent()
        data class Loaded(val chatSetupData: ChatSetupData) : ChatEvent()
        data class Error(val kind: ApiErrorKind) : ChatEvent()
    }
}
