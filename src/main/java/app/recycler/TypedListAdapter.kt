/*
 * A multi-type adapter in which the index of an ItemType in getItemTypes() serves as the view
 * type. getItemViewType finds the item's runtime class in that list, and onCreateViewHolder uses
 * the same index to pick the holder factory. Binding hands the item at the position to
 * BaseViewHolder.bind. Every mutation edits the list and then calls notifyDataSetChanged.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

abstract class TypedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items = mutableListOf<Any>()

    protected abstract fun getItemTypes(): List<ItemType<*>>

    protected fun indexOfType(kClass: KClass<*>): Int {
        return getItemTypes().indexOfFirst { it.correspondentClass == kClass }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact runtime class matches, so a subclass of a registered class is not found.
        // An unmatched item yields -1, and that index then fails the list lookup in
        // onCreateViewHolder.
        return indexOfType(items[position]::class)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val itemType = getItemTypes()[viewType]
        val inflater = LayoutInflater.from(parent.context)

        return itemType.createHolder(inflater, parent, false)
    }

    open fun bindItem(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder, position)
    }

    open fun setItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    open fun addAll2(data: List<Any>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * forceSet true replaces the whole list, and false appends to it.
     */
    open fun refreshItems(data: List<Any>, forceSet: Boolean) {
        if (forceSet) {
            this.setItems(data)
        } else {
            this.addAll2(data)
        }
    }

    open fun removeItem(item: Any) {
        items.remove(item)
        notifyDataSetChanged()
    }

    fun clear2() {
        items.clear()
        notifyDataSetChanged()
    }

}
