/*
 * Builds CommonFirebaseMessagingService under Robolectric and checks two things: that it routes
 * each incoming push to the SDK named by the message's source data field, and that a new FCM token
 * reaches the Marketing Cloud push manager.
 */
package pl.normerix.app.presentation.notification

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.useinsider.insider.Insider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonFirebaseMessagingServiceTest {

    @Test
    fun `each push goes to the SDK that sent it and a new token reaches Marketing Cloud`() {
        val service = Robolectric.buildService(CommonFirebaseMessagingService::class.java).create().get()
        val insiderPush = RemoteMessage.Builder("app").addData("source", "Insider").addData("title", "Hi").build()
        val sfmcPush = RemoteMessage.Builder("app").addData("source", "SFMC").addData("title", "Sale").build()
        // Both SDKs may already hold messages from earlier work in the process, so their sizes are
        // taken first and the assertions look only at what was added after.
        val insiderBefore = Insider.Instance.notifications.size
        var manager: com.salesforce.marketingcloud.messages.push.PushMessageManager? = null
        // The SDK is handed over in a callback; manager!! below throws if that callback has not
        // run by then.
        SFMCSdk.requestSdk { sdk -> sdk.mp { manager = it.pushMessageManager } }
        val sfmcBefore = manager!!.handledMessages().size

        service.onMessageReceived(insiderPush)
        service.onMessageReceived(sfmcPush)
        service.onNewToken("fcm-token")

        assertEquals(listOf("Hi"), Insider.Instance.notifications.drop(insiderBefore).map { it.data["title"] })
        assertEquals(listOf("Sale"), manager!!.handledMessages().drop(sfmcBefore).map { it.data["title"] })
        assertEquals("fcm-token", manager!!.pushToken)
    }
}
