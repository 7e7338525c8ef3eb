package app.tutorial

import app.account.AppStorage
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.TutorialFlowState
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.data.market.Market

/** Whether the tutorial of a place was shown in the current market, from AppStorage's stored states. */
class TutorialFlowStateUseCase(private val appStorage: AppStorage) {
    fun getFlowState(place: TutorialPlace): Single<TutorialFlowState> = Single.fromCallable {
        val market = Market.valueOf(appStorage.market)
        appStorage.getTutorialFlowStates().first { it.market == market }.flows.first { it.place == place }
    }
}
