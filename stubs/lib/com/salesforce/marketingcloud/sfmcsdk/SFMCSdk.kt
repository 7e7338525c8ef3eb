// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves; one in-process SDK whose push module
// is handed to each request at once (nothing to initialise, no network).
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.analytics.AnalyticsManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

class SFMCSdk private constructor() {

    private val pushModule = object : PushModuleInterface {
        override val pushMessageManager = PushMessageManager()
        override val analyticsManager = AnalyticsManager()
    }

    val identity = Identity()

    fun mp(ready: PushModuleReadyListener) {
        ready.ready(pushModule)
    }

    fun interface SdkReadyListener {
        fun ready(sdk: SFMCSdk)
    }

    fun interface PushModuleReadyListener {
        fun ready(module: PushModuleInterface)
    }

    companion object {
        private val instance = SFMCSdk()

        @JvmStatic
        fun requestSdk(ready: SdkReadyListener) {
            ready.ready(instance)
        }
    }
}
