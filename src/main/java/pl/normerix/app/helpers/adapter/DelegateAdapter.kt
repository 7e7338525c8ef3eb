package pl.normerix.app.helpers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/** One kind of item of a [DelegateAdapter]: its class, its layout and how its holder is made. */
class AdapterDelegate<T : Any>(
    val itemClass: KClass<out T>,
    @LayoutRes val layoutResId: Int,
    val createHolder: (View) -> DelegateViewHolder<T>,
)

abstract class DelegateViewHolder<T : Any>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

/** A list adapter whose view types are its delegates, picked by the item's class. */
abstract class DelegateAdapter<T : Any> : RecyclerView.Adapter<DelegateViewHolder<T>>() {

    private val items = mutableListOf<T>()

    abstract fun getDelegates(): List<AdapterDelegate<T>>

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        getDelegates().indexOfFirst { it.itemClass.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder<T> {
        val delegate = getDelegates()[viewType]
        return delegate.createHolder(LayoutInflater.from(parent.context).inflate(delegate.layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: DelegateViewHolder<T>, position: Int) = holder.bind(items[position])
}
