// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.analytics.AnalyticsManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager

interface PushModuleInterface {
    val pushMessageManager: PushMessageManager
    val analyticsManager: AnalyticsManager
}
