/*
 * Checks that SearchHistory keeps the last three searches newest first and moves a repeat to the
 * front. It is stored in an AppStorage over the "app" SharedPreferences file, and a new
 * SearchHistory over the same storage reads the list back.
 */
package app.account

import android.content.Context
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchHistoryTest {

    private val storage = AppStorage(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE), Json)

    @Test
    fun `the last three searches are kept newest first, a repeated one moves to the top, and they outlive the store`() {
        val history = SearchHistory(storage)
        // Traced: serum, shampoo, mascara gives mascara, shampoo, serum. Serum again moves up to
        // serum, mascara, shampoo, and cream then pushes shampoo out.
        listOf("serum", "shampoo", "mascara", "serum", "cream").forEach(history::addItem)

        assertEquals(listOf("cream", "serum", "mascara"), history.snapshot())
        assertEquals(listOf("cream", "serum", "mascara"), SearchHistory(storage).snapshot())
    }
}
