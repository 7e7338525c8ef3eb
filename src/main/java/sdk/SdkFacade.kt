/*
 * Serves as the process-wide SDK entry point: initialize builds a ServiceContainer once and shares
 * some of its providers with ServiceLocator. The setters turn public SDK inputs into internal
 * models and store them in the container's repositories, and setConfiguration also clears session
 * data. sendMetadata sends a payload through the request pipeline on a coroutine scope taken
 * lazily from the container. Most public methods call ensureInitialized first, so initialize must
 * run before them.
 */
package sdk

import android.app.Application
import androidx.fragment.app.Fragment
import app.chat.ChatFragment
import app.di6.ServiceContainer
import app.flow.launchWithHandlers
import app.media.ConsultantNameMode
import app.media.IdentifiedUser
import app.media.LayoutConfiguration
import app.media.MediaConfiguration
import app.media.MetadataPayload
import app.media.SdkError
import app.sdk.SdkDefaults
import app.media.SessionClearRequest
import app.media.EmptyCredentials
import chat.style.DefaultChatStyleProvider
import faq.ServiceLocator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal object SdkFacade {

    /**
     * Set by the first initialize call and never reset, so the SDK cannot be initialized again
     * with another Application.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Resolved on first access to client rather than at object creation, because dependencies is
     * only assigned during initialize.
     */
    private val lazyClient = lazy { dependencies.permissionsCheckerProvider.value }
    private val client: CoroutineScope get() = lazyClient.value

    /**
     * Assigned by initialize; reading it before then throws on the unset lateinit, which is why
     * public methods check the flag first.
     */
    lateinit var dependencies: ServiceContainer

    val defaults: SdkDefaults?
        get() = null

    private fun ensureInitialized() {
        if (!initialized.get()) {
            throw Exception(
                "Priledex sdk not initialized! Add Priledex.initialize() method to Application's onCreate() method."
            )
        }
    }

    fun createFragment(): Fragment {
        ensureInitialized()
        return ChatFragment()
    }

    fun initialize(application: Application) {
        // Because of getAndSet, only the first call builds the container; later calls keep the
        // existing dependencies and just log a warning.
        if (!initialized.getAndSet(true)) {
            dependencies = ServiceContainer(application)
            ServiceLocator.colorsProvider = dependencies.colorsProvider
            ServiceLocator.stringsProvider = dependencies.stringsProvider
            ServiceLocator.priledexSdkImageLoader = dependencies.imageLoader
            ErrorLogger.info("initialize() success")
        } else {
            ErrorLogger.warning("sdk already initialized")
        }
    }

    fun handleSdkError(sdkError: SdkError) {
        val updatedSdkError = when (sdkError) {
            SdkError.UNKNOWN -> ErrorKind.UNKNOWN
            SdkError.OUT_OF_ORDER -> ErrorKind.OUT_OF_ORDER
        }
    }

    fun setColors(colors: SdkColors) {
        ensureInitialized()
        // The cast assumes the container's style provider is a DefaultChatStyleProvider; any other
        // implementation makes this throw ClassCastException.
        val chatStyleProvider = dependencies.chatStyleProvider as DefaultChatStyleProvider
        val preparedColors = chatStyleProvider.styleMapper.createColors(colors)
        dependencies.colorsConfigurationRepository.storage.colorsConfiguration = preparedColors
        ErrorLogger.info("setColors() success")
    }

    fun setConfiguration(configuration: SdkConfiguration) {
        ensureInitialized()
        val chatStyleProvider = dependencies.chatStyleProvider

        // JwtToken fields map one-to-one onto IdentifiedUser, while Unidentified maps to the
        // shared EmptyCredentials instance.
        val updatedIdentity = when (val identity = configuration.identity) {
            is Identity2.JwtToken -> {
                IdentifiedUser(
                    userId = identity.userId,
                    conversationId = identity.conversationId,
                    jwtToken = identity.token
                )
            }
            Identity2.Unidentified -> EmptyCredentials.INSTANCE
        }

        // A null entryPoint falls back to "START": entryPoint = null gives entryPointId "START",
        // while "help" is kept as is.
        val mediaConfiguration = MediaConfiguration(
            channelChatApiKey = configuration.key,
            entryPointId = configuration.entryPoint ?: "START",
            identity = updatedIdentity,
            title = configuration.title
        )

        val configurationStorage = dependencies.configurationRepository.storage
        // Writing under the storage's lock orders the swap against other code that takes the same
        // lock.
        configurationStorage.lock.withLock {
            configurationStorage.configuration = mediaConfiguration
        }
        // Session data is cleared only after the new configuration is stored, so nothing is
        // cleared if building the configuration throws first.
        dependencies.sessionClearer.clearSessionData(SessionClearRequest)
        ErrorLogger.info("setConfiguration() success")
    }

    fun setLayoutConfiguration(layoutConfiguration: SdkLayoutConfiguration) {
        ensureInitialized()
        val chatStyleProvider = dependencies.chatStyleProvider
        // Each null field falls back to LayoutConfiguration.DEFAULT; for example,
        // showConsultantAvatar = null with FULL_NAME keeps DEFAULT's avatar setting and gives
        // ConsultantNameMode.FULL_NAME.
        LayoutConfiguration.DEFAULT.let { default ->
            val updatedLayoutConfiguration = LayoutConfiguration(
                showConsultantAvatar = layoutConfiguration.showConsultantAvatar
                    ?: default.showConsultantAvatar,
                consultantNameMode = when (layoutConfiguration.consultantNameSetting) {
                    null -> default.consultantNameMode
                    ConsultantNameSetting.HIDDEN -> ConsultantNameMode.HIDDEN
                    ConsultantNameSetting.FIRST_NAME -> ConsultantNameMode.FIRST_NAME
                    ConsultantNameSetting.FULL_NAME -> ConsultantNameMode.FULL_NAME
                }
            )
            // The whole layout configuration is replaced, so a field left null resets to the
            // default instead of keeping an earlier setting.
            dependencies.layoutConfigurationRepository.configuration.layoutConfiguration = updatedLayoutConfiguration
        }
        ErrorLogger.info("setLayoutConfiguration() success")
    }

    fun sendMetadata(
        metadata: SdkMetadata,
        onError: MetadataErrorHandler? = null,
        onSuccess: MetadataSuccessHandler? = null
    ) {
        // Because this check runs before launching, an uninitialized SDK throws to the caller
        // directly instead of reaching the error handler.
        ensureInitialized()
        // Runs on the client scope; a failure is logged and passed to the error block, and
        // onError gets it; onSuccess runs once the metadata is sent.
        client.launchWithHandlers(
            onError = {
                ErrorLogger.error("sendMetadata() error", it as? Throwable)
                ErrorLogger.debug("sendMetadata() error", it as? Throwable)
                onError?.invoke(it as Throwable)
                // Only switches to the dispatcher; no handler is invoked.
                withContext(dependencies.dispatchersProvider.io) { }
            },
            action = {
                val chatStyleProvider = dependencies.chatStyleProvider
                val payload = MetadataPayload(
                    appId = metadata.appId,
                    deviceId = metadata.deviceId,
                    platform = metadata.platform,
                    osVersion = metadata.osVersion,
                    appVersion = metadata.appVersion,
                    locale = metadata.locale,
                    userAgent = metadata.userAgent,
                    timezone = metadata.timezone,
                )
                dependencies.requestPipeline.send(payload)
                ErrorLogger.info("sendMetadata() success")
                onSuccess?.invoke()
                withContext(dependencies.dispatchersProvider.io) { }
            }
        )
    }

    fun setStrings(strings: SdkStrings) {
        ensureInitialized()
        val chatStyleProvider = dependencies.chatStyleProvider as DefaultChatStyleProvider
        val preparedStrings = chatStyleProvider.styleMapper.createStrings(strings)
        // The repository stores the strings as prepared by the style mapper, not the raw
        // SdkStrings.
        dependencies.stringsConfigurationRepository.storage.stringsConfiguration = preparedStrings
        ErrorLogger.info("setStrings() success")
    }

}
