package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(@get:JvmName("viewBinding") protected val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    protected lateinit var item: Any

    /**
     * item is set before bindData runs; reading it before the first bind throws.
     */
    fun bind(item: Any) {
        this.item = item
        bindData(item)
    }

    protected abstract fun bindData(item: Any)

    fun getBinding(): ViewBinding {
        return binding
    }
}
