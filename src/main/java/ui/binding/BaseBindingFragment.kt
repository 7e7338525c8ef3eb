package ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view comes from a view binding, made by getInflaterFactory and held while the
 * view exists. Once the view is created, setup runs and then onViewReady; setPendingVisibility
 * tells whether the fragment is in front (resumed) or not.
 */
abstract class BaseBindingFragment<VM, B : ViewBinding> : Fragment() {

    @Suppress("PropertyName")
    var _binding: B? = null

    val binding: B
        get() = checkNotNull(_binding) { "binding read while the fragment has no view" }

    abstract fun getInflaterFactory(): (LayoutInflater, ViewGroup?, Boolean) -> B

    abstract fun provideViewModel(): VM

    abstract fun setup()

    abstract fun onViewReady()

    abstract fun setPendingVisibility(isVisible: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = getInflaterFactory().invoke(inflater, container, false)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        onViewReady()
    }

    override fun onResume() {
        super.onResume()
        setPendingVisibility(true)
    }

    override fun onPause() {
        setPendingVisibility(false)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
