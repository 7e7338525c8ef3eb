/*
 * Rewrites the stored tutorial states with the place's flow flagged as shown; the read, change and
 * write happen only when the returned Completable is subscribed.
 */
package app.tutorial

import app.account.AppStorage
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.data.market.Market

/** Stores that the tutorial of a place was shown in the current market. */
class TutorialFlowShownUseCase(private val appStorage: AppStorage) {
    fun markShown(place: TutorialPlace): Completable = Completable.fromAction {
        val market = Market.valueOf(appStorage.market)
        // Only the current market's entry changes; other markets and places are kept, and a place
        // missing from the list changes nothing.
        appStorage.setTutorialFlowStates(appStorage.getTutorialFlowStates().map { states ->
            if (states.market != market) states
            else states.copy(flows = states.flows.map { if (it.place == place) it.copy(isShown = true) else it })
        })
    }
}
