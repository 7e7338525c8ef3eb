package app.chat2

import app.account.AppStorage
import app.ui.extensions.JsonConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.normerix.app.data.entities.ChatConfig
import pl.normerix.app.data.market.MarketConfigurationProvider

/**
 * The chat deployment for the current market: the market's chat button, and the organisation,
 * deployment and agent pod from the remote config value "chat_config" (a JSON object with those
 * field names). A missing value fails the Single.
 */
class ChatConfigUseCase(
    private val firebase: FirebaseRemoteConfig,
    private val jsonConfig: JsonConfig,
    private val appStorage: AppStorage,
) {
    fun createChatSession(): Single<ChatConfig> = Single.fromCallable {
        val config = jsonConfig.json.parseToJsonElement(firebase.getString("chat_config")).jsonObject
        fun text(name: String) = config.getValue(name).jsonPrimitive.content
        ChatConfig(
            orgId = text("orgId"),
            buttonId = MarketConfigurationProvider.provideMarketConfiguration(appStorage.market).chatButtonId,
            deploymentId = text("deploymentId"),
            liveAgentPod = text("liveAgentPod"),
        )
    }
}
