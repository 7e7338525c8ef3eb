/*
 * Holds a ViewBinding and the last bound item; bind stores the item before calling bindData, and
 * reading item before the first bind throws.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(private val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var item: Any
        protected set

    fun bind(item: Any) {
        this.item = item
        bindData(item)
    }

    protected abstract fun bindData(item: Any)

    fun getBinding(): ViewBinding {
        return binding
    }
}
