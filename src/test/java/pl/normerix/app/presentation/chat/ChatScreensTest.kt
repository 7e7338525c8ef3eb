package pl.normerix.app.presentation.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import ai.priledex.ui.view.PriledexVectorView
import ai.priledex.ui.view.RoundedFrameLayout
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.allViews
import com.google.gson.JsonObject
import org.robolectric.annotation.GraphicsMode
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import api.MessagesQuery
import app.chat.ChatFragment
import app.chat.adapter.ChatAdapter
import app.imageviewer.ImageDialogFragment
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.currentScreen
import app.testing.Screens.mainNavController
import app.testing.Screens.texts
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatConfig
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.ChatTranscriptData
import pl.normerix.app.presentation.MainActivity
import profileaddress.AudioItem
import pl.normerix.app.presentation.dashboard.DashboardFragment
import pl.normerix.app.databinding.FragmentZenvaRaBinding
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaFragment
import sdk.SdkFacade
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The chat through the app's own route (pathToChat), against the chat server of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ChatScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    /** Opens the chat of channel [deployment]; its anonymous user, and so its conversation, stays for the process. */
    private fun openChat(deployment: String = "deployment-1"): Pair<MainActivity, ChatFragment> {
        val activity = Screens.launchHome()
        val setup = ChatSetupData(
            ChatConfig("org", "button", deployment, "pod"),
            ChatTranscriptData.ChatGuestTranscriptData(null, null, null, null, "PLN", "pl")
        )
        activity.mainNavController().navigate(R.id.pathToChat, bundleOf("chatSetupData" to setup))
        Screens.idle()
        val chat = activity.currentScreen().childFragmentManager.fragments.filterIsInstance<ChatFragment>().singleOrNull()
        assertNotNull("the chat screen did not open", chat)
        return activity to chat!!
    }

    /** Taps a button of the chat's input as a user can: only once it shows, with a size. */
    private fun View.tapShown() {
        Screens.idle()
        assertTrue("${resources.getResourceEntryName(id)} shows as ${width}x$height", isShown && width > 0 && height > 0)
        performClick()
    }

    private fun history() = runBlocking {
        val session = SdkFacade.dependencies.widgetConfigRepositoryProvider.loadSessionData()
        ApolloClient.Builder().serverUrl(System.getProperty("app.serverUrl") + "/graphql").build().use { client ->
            session to client.query(MessagesQuery(session.conversationId, 0)).execute().dataAssertNoErrors.messages.edges.map { it!!.node.message }
        }
    }

    @Test
    fun aSentTextReachesTheServerAndShowsInTheList() {
        val (activity, chat) = openChat()

        chat.requireView().findViewById<EditText>(R.id.textInput).setText("Hello chat")
        chat.requireView().findViewById<View>(R.id.sendTextButton).tapShown()
        if (!Screens.waitUntil { "Hello chat" in activity.texts() }) fail("the sent text is not in the list: ${activity.texts()}")
        // The user's own message is written in the theme's sent-text colour (white), not in the bubble's.
        val list = chat.requireView().findViewById<RecyclerView>(R.id.messagesList)
        val sent = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.messageText) }.first { it?.text.toString() == "Hello chat" }
        assertEquals(0xFFFFFFFF.toInt(), sent.currentTextColor)

        // The server keeps it in the user's conversation (newest first), as the user's own message.
        Screens.waitUntil { history().second.firstOrNull()?.payload?.onText?.value == "Hello chat" }
        val (session, messages) = history()
        val message = messages.first()
        assertEquals("Hello chat", message.payload.onText?.value)
        assertEquals(session.userId, message.author.userId)

        // Back: the previous screen shows again, and the chat screen is gone with its route.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertTrue(activity.currentScreen() is DashboardFragment)
        assertFalse("the chat screen stays after leaving it", chat.isAdded)
    }

    /** The words of both kinds of message reach 4.5:1 on the bubble drawn behind them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAgentsReplyAndTheUsersOwnMessageReadOnTheirBubbles() {
        val (activity, chat) = openChat()
        chat.requireView().findViewById<EditText>(R.id.textInput).setText("Hello chat")
        chat.requireView().findViewById<View>(R.id.sendTextButton).tapShown()
        val reply = JsonObject().apply { addProperty("__typename", "Text"); addProperty("value", "How can I help?") }
        Screens.server!!.chatMessage(history().first.conversationId, reply, "agent-1")
        val list = chat.requireView().findViewById<RecyclerView>(R.id.messagesList)
        val words = { text: String -> list.allViews.filterIsInstance<TextView>().firstOrNull { it.id == R.id.messageText && it.text.toString() == text } }
        Screens.waitUntil { words("Hello chat") != null && words("How can I help?") != null }
        val window = activity.window.decorView
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        for (text in listOf("Hello chat", "How can I help?")) {
            val shown = words(text)!!
            // The bubble's fill as drawn: the pixel 3 px inside its left edge, halfway down.
            val bubble = generateSequence(shown as View) { it.parent as? View }.first { it is RoundedFrameLayout }
            val at = IntArray(2).also { bubble.getLocationInWindow(it) }
            val contrast = ColorUtils.calculateContrast(shown.currentTextColor, shot.getPixel(at[0] + 3, at[1] + bubble.height / 2))
            assertTrue("'$text' at $contrast:1", contrast >= 4.5)
        }
    }

    /** A picture of 4x3 pixels named [name], in the app's cache. */
    private fun picture(activity: Activity, name: String) =
        File(activity.cacheDir, name).also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** A vector icon of the chat given its vector only after it is laid out draws that vector in its own colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVectorGivenAfterLayoutIsDrawnInItsOwnColour() {
        val icon = vectorIcon()
        Screens.idle(1)
        assertTrue("the icon is laid out as ${icon.width}x${icon.height}", icon.isLaidOut && icon.width == 96)

        icon.setVectorDrawableResourceId(R.drawable.ic_chat_send)
        Screens.idle(1)
        // ic_chat_send is a triangle filled with #1F4E8C; the icon's centre lies inside it.
        assertEquals("the colour at the icon's centre", 0xFF1F4E8C.toInt(), centreColour(icon))
    }

    /** A vector whose path is filled from a colour resource (appcompat's clear icon: @android:color/white) is drawn in that colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVectorFilledFromAColourResourceIsDrawnInThatColour() {
        val icon = vectorIcon()
        icon.setVectorDrawableResourceId(androidx.appcompat.R.drawable.abc_ic_clear_material)
        Screens.idle(1)
        // The cross's two strokes meet at the icon's centre.
        assertEquals("the colour at the icon's centre", 0xFFFFFFFF.toInt(), centreColour(icon))
    }

    /** A 96x96 vector icon of the chat, alone in an activity. */
    private fun vectorIcon(): PriledexVectorView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return PriledexVectorView(activity).also { activity.setContentView(FrameLayout(activity).apply { addView(it, FrameLayout.LayoutParams(96, 96)) }) }
    }

    /** The colour [icon] draws at its centre. */
    private fun centreColour(icon: View) =
        Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) }.getPixel(icon.width / 2, icon.height / 2)

    /** Metadata handed to the chat SDK tells its sender how the send went. */
    @Test
    fun sentMetadataTellsItsSenderTheOutcome() {
        openChat()
        val outcome = java.util.concurrent.atomic.AtomicReference<Any>()
        val metadata = sdk.SdkMetadata("app", "device-1", "android", "14", "1.0", "pl", null, "Europe/Warsaw")
        SdkFacade.sendMetadata(metadata, onError = { outcome.set(it) }, onSuccess = { outcome.set("sent") })
        if (!Screens.waitUntil { outcome.get() != null }) fail("neither handler of sendMetadata was called")
        assertEquals("sent", outcome.get())
    }

    /** The attach button opens the system's picker; the picked picture comes back as its result. */
    private fun attach(activity: Activity, chat: ChatFragment, picture: File) {
        chat.requireView().findViewById<View>(R.id.pickAttachmentButton).tapShown()
        Screens.idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // FileProvider keeps the roots it read first for the whole process, and here each test has its own data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val picked = FileProvider.getUriForFile(activity, "pl.normerix.app.priledex.fileprovider", picture)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    @Test
    fun anAttachedPictureIsSentShownAndOpensInTheViewer() {
        val (activity, chat) = openChat()
        val picture = picture(activity, "picture.png")
        attach(activity, chat, picture)

        // The server keeps the user's file message, and serves the picture at its address.
        var (session, messages) = history()
        Screens.waitUntil(step = { Screens.idle(1); messages = history().second }) { messages.firstOrNull()?.payload?.onFile != null }
        assertEquals(session.userId, messages.first().author.userId)
        val file = messages.first().payload.onFile!!
        val served = OkHttpClient().newCall(Request.Builder().url(file.url).build()).execute().use { it.body!!.bytes() }
        assertEquals(picture.readBytes().toList(), served.toList())

        // The list shows the picture's row; a tap opens it full screen.
        val list = chat.requireView().findViewById<RecyclerView>(R.id.messagesList)
        var row: View? = null
        Screens.waitUntil(step = { Screens.idle(1); row = list.findViewById(R.id.frame) }) { row != null }
        assertNotNull("no picture row in the list", row)
        row!!.performClick()
        Screens.idle()
        val viewer = chat.childFragmentManager.fragments.filterIsInstance<ImageDialogFragment>().singleOrNull()
        assertEquals("the image viewer shows the served picture", file.url, viewer?.requireArguments()?.getString("EXTRA_IMAGE_URL"))
    }

    /** A picture whose name is shorter than three characters before its dot is sent as well. */
    @Test
    fun anAttachedPictureWithAShortNameIsSentAndShown() {
        // A channel of its own, so this picture stays out of the other cases' conversation.
        val (activity, chat) = openChat("deployment-2")
        attach(activity, chat, picture(activity, "ab.png"))

        var (session, messages) = history()
        Screens.waitUntil(step = { Screens.idle(1); messages = history().second }) { messages.firstOrNull()?.payload?.onFile != null }
        val file = messages.firstOrNull()?.payload?.onFile
        assertNotNull("no file message reached the server: $messages", file)
        assertEquals(session.userId, messages.first().author.userId)
        val list = chat.requireView().findViewById<RecyclerView>(R.id.messagesList)
        val shown = { (list.adapter as ChatAdapter).currentList.any { it is AudioItem && it.url == file!!.url } }
        Screens.waitUntil(done = shown)
        assertTrue("the list has no row of the sent picture", shown())
    }

    @Test
    fun theHubsChatButtonOpensTheChatOnceAndLeavingItGoesBackToTheHub() {
        val activity = Screens.launchHome()
        val nav = activity.mainNavController()
        nav.navigate(R.id.zenvaRaFragment)
        Screens.idle()
        // The hub's tutorial opens over it the first time: back to the hub.
        if (Screens.waitUntil { nav.currentDestination?.id == R.id.tutorialSheet }) { nav.popBackStack(); Screens.idle() }
        FragmentZenvaRaBinding.bind(activity.currentScreen().requireView()).primaryButton.buttonView.performClick()
        Screens.waitUntil { nav.currentDestination?.id == R.id.priledexChatFragment }
        assertEquals("hub: ${activity.texts()}", R.id.priledexChatFragment, nav.currentDestination?.id)

        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle(10)
        assertTrue("the chat opened again: ${activity.currentScreen()}", activity.currentScreen() is ZenvaRaFragment)
    }
}
