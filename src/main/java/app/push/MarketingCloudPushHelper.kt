package app.push

import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.PiOrder
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import io.reactivex.rxjava3.core.Completable

/**
 * The app's calls into the Marketing Cloud SDK; each one runs when subscribed, once the SDK is
 * ready.
 */
class MarketingCloudPushHelper {

    /** A null id clears the contact key. */
    fun setProfileId(profileId: String?): Completable = Completable.create { emitter ->
        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileId(profileId.orEmpty())
            emitter.onComplete()
        }
    }

    fun setPiIdentifier(piIdentifier: String?): Completable = withPushModule { it.analyticsManager.setPiIdentifier(piIdentifier) }

    fun trackCart(cart: PiCart): Completable = withPushModule { it.analyticsManager.trackCartContents(cart) }

    fun trackOrder(order: PiOrder): Completable = withPushModule { it.analyticsManager.trackCartConversion(order) }

    private fun withPushModule(action: (PushModuleInterface) -> Unit): Completable = Completable.create { emitter ->
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { module ->
                action(module)
                emitter.onComplete()
            }
        }
    }
}
