package pl.normerix.app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import java.io.File

/** Every view binding of the app binds the layout it is named after: the ids and view types its bind() looks up stand there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingBindsItsLayout() {
        // An activity's inflater: a layout may hold a FragmentContainerView, which adds its fragment to the activity.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val inflater = LayoutInflater.from(context)
        val failures = File("target/classes/pl/normerix/app/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
            // activity_main hosts the app's navigation, which needs the whole app: the start tests open it.
            .filter { it != "ActivityMainBinding.class" }
            .map { Class.forName("pl.normerix.app.databinding." + it.removeSuffix(".class")) }
            .mapNotNull { binding ->
                try {
                    // inflate() names the binding's own layout; a <merge> layout's binding takes the parent to attach to.
                    val full = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    val merge = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 2 }
                    if (full != null) full.invoke(null, inflater, FrameLayout(context), false)
                    else merge?.invoke(null, inflater, FrameLayout(context))
                    null
                } catch (e: Throwable) {
                    var cause: Throwable = e
                    while (cause.cause != null) cause = cause.cause!!
                    "${binding.simpleName}: ${cause.javaClass.simpleName} ${cause.message} at ${cause.stackTrace.firstOrNull { it.className.startsWith("pl.") || it.className.startsWith("app.") }}"
                }
            }
        assertEquals("", failures.joinToString("\n"))
    }
}
