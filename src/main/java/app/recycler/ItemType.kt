/*
 * Pairs a model class with a binding inflater and a holder factory. createHolder inflates the
 * binding and wraps it in a holder for TypedListAdapter.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

class ItemType<B : ViewBinding>(
    val correspondentClass: KClass<*>,
    private val function: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val holder: (B) -> BaseViewHolder
) {
    fun createHolder(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): BaseViewHolder {
        val binding = function(inflater, parent, attachToRoot)
        return holder(binding)
    }
}
