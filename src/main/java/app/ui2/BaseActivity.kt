/*
 * Base activity that holds a lazily resolved Koin scope and fails its creation when that scope is
 * null.
 */
package app.ui2

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.scope.Scope
import handler.Lifecycle

abstract class BaseActivity(
    @LayoutRes layoutId: Int = 0
) : AppCompatActivity(layoutId), Lifecycle {

    /**
     * The scope is built only on the first read of model.
     */
    private val component: Lazy<Scope?> = createComponent(this)
    override val model: Scope? get() = component.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading model forces the lazy scope, and a null scope throws IllegalStateException.
        checkNotNull(model)
    }
}
