/*
 * Starts AppsFlyer, receives direct and deferred deep links from it, and republishes them as
 * DeepLinkState values to lifecycle-bound observers, holding them back until DMA consent is
 * agreed. init must run first: it sets up the SDK, registers the listeners and starts the SDK
 * unless consent was refused. A link that arrives without consent is parked in pendingDeepLink or
 * pendingMap. onConsentChanged(true) then sends and clears them, and onConsentChanged(false) stops
 * the SDK. reset pushes None to observers.
 */
package app.appsflyer

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.account.AccountPrefs
import events.EventRelay2
import io.reactivex.rxjava3.core.Flowable
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult

class DeepLinkManager(
    private val context: Context,
    private val accountManager: AccountPrefs
) {

    /**
     * None carries no link, Found holds a direct SDK link, and ExtendedDeferredDeepLink holds the
     * raw conversion attributions.
     */
    sealed class DeepLinkState {
        data object None : DeepLinkState()
        data class Found(val deepLink: DeepLink) : DeepLinkState()
        data class ExtendedDeferredDeepLink(val map: Map<String, Any>) : DeepLinkState()
    }

    private val events = EventRelay2<DeepLinkState>()

    /**
     * Each kind of link has one slot, so a later link that arrives before consent overwrites the
     * earlier one.
     */
    private var pendingDeepLink: DeepLink? = null
    private var pendingMap: Map<String, Any>? = null

    private fun onDeepLinkResult(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                // A null DMA status counts as not agreed here, so the link waits.
                if (hasAgreedDma()) {
                    events.send(DeepLinkState.Found(deepLinkResult.deepLink))
                } else {
                    pendingDeepLink = deepLinkResult.deepLink
                }
            }
            // A missing or failed lookup emits nothing.
            DeepLinkResult.Status.NOT_FOUND, DeepLinkResult.Status.ERROR -> Unit
        }
    }

    private fun hasAgreedDma(): Boolean {
        return accountManager.dmaStatus?.agreed == true
    }

    private fun startSdk() {
        AppsFlyerLib.getInstance().apply {
            setConsentData(AppsFlyerConsent.forGDPRUser(true, true))
            start(context)
        }
    }

    private fun stopSdk() {
        AppsFlyerLib.getInstance().apply {
            setConsentData(AppsFlyerConsent.forNonGDPRUser())
            stop(true, context)
        }
    }

    /**
     * Initialises AppsFlyerLib, registers the deep link and conversion listeners
     * and starts the SDK unless the DMA consent was refused.
     */
    fun init() {
        val appsFlyerInstance = AppsFlyerLib.getInstance()
        appsFlyerInstance.init(
            "YOUR_APPSFLYER_DEV_KEY",
            null,
            context
        )
        appsFlyerInstance.setCustomerUserId(accountManager.customer?.customerId)
        appsFlyerInstance.subscribeForDeepLink(::onDeepLinkResult)
        appsFlyerInstance.registerConversionListener(
            context,
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(attributions: MutableMap<String, Any>?) {
                    try {
                        if (!attributions.isNullOrEmpty()) {
                            // A deferred link is forwarded only for a non-organic install, on its
                            // first launch, that carries a deep_link_value; all three conditions
                            // must hold.
                            val isNonOrganic = attributions["af_status"]?.toString() == "Non-organic"
                            val isFirstVisit = attributions["is_first_launch"]?.toString() == "true"
                            val clickUrl = attributions["deep_link_value"]?.toString()

                            if (isNonOrganic && isFirstVisit && clickUrl != null) {
                                if (hasAgreedDma()) {
                                    events.send(DeepLinkState.ExtendedDeferredDeepLink(attributions))
                                } else {
                                    pendingMap = attributions
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions raised while reading the map are printed and swallowed, and
                        // nothing is sent.
                        e.printStackTrace()
                    }
                }

                override fun onAppOpenAttribution(attributions: MutableMap<String, String>?) = Unit
                override fun onAttributionFailure(errorMessage: String?) = Unit
                override fun onConversionDataFail(errorMessage: String?) = Unit
            }
        )

        // Here a null status counts as not refused, so the SDK starts while links are still held
        // back until consent is agreed.
        if (accountManager.dmaStatus?.agreed != false) {
            startSdk()
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<DeepLinkState> {
        return events.observe(lifecycleOwner)
    }

    /**
     * Refusal does not clear the pending entries, so a later agreement still delivers them.
     */
    fun onConsentChanged(agreed: Boolean) {
        if (agreed) {
            pendingDeepLink?.let {
                events.send(DeepLinkState.Found(it))
                pendingDeepLink = null
            }
            pendingMap?.let {
                events.send(DeepLinkState.ExtendedDeferredDeepLink(it))
                pendingMap = null
            }
        } else {
            stopSdk()
        }
    }

    fun reset() {
        events.send(DeepLinkState.None)
    }
}
