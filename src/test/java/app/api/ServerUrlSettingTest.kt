package app.api

import api2.InPostApi
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.StandInServer
import java.nio.file.Path

class ServerUrlSettingTest {

    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    @After
    fun tearDown() {
        // The property is process-wide, so it is cleared after each test; otherwise later tests
        // would still be redirected.
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    private fun inPost(): InPostApi = RetrofitFactory.createRetrofitBuilder(json)
        .baseUrl("https://api-pl-points.easypack24.net/")
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build())
        .build()
        .create(InPostApi::class.java)

    @Test
    fun `with app serverUrl set a client of the real host is answered by the stand-in, nearest points first`() {
        System.setProperty("app.serverUrl", server.baseUrl())

        val points = inPost().getInPostParcelLockers(location = "52.2297,21.0122", maxDistance = 3000.0).blockingGet()

        assertEquals(listOf("WAW01M", "WAW02M"), points.items.map { it.name })
        assertEquals("WAW02M", inPost().getTorviZa("WAW02M").blockingGet().name)
    }

    @Test
    fun `a plain URL is rewritten only while the setting is set`() {
        assertEquals("https://mobile.slgnt.eu/api", ServerOverride.url("https://mobile.slgnt.eu/api"))

        System.setProperty("app.serverUrl", server.baseUrl() + "/")

        // The rewritten form is the setting, then "/_/", then the original host and path. The
        // trailing slash given on the setting does not double up.
        assertEquals(server.baseUrl() + "/_/mobile.slgnt.eu/api", ServerOverride.url("https://mobile.slgnt.eu/api"))
    }
}
