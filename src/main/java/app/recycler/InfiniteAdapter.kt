/*
 * Makes a list cyclic. setItems records the data size as cycleSize, and each position-based
 * override reduces the position modulo cycleSize before delegating to TypedListAdapter.
 * getMiddlePosition returns a position near the centre of the reported range that lines up with
 * the start of a cycle.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

// Reports an endless item count and maps every position back onto the data set.
abstract class InfiniteAdapter : TypedListAdapter() {

    private var cycleSize = 0

    /**
     * Empty data reports 0 items, because toCyclePosition divides by cycleSize.
     */
    override fun getItemCount(): Int = if (cycleSize == 0) 0 else Int.MAX_VALUE

    private fun toCyclePosition(position: Int) = position % cycleSize

    override fun getItemId(position: Int) = super.getItemId(toCyclePosition(position))

    override fun getItemViewType(position: Int) = super.getItemViewType(toCyclePosition(position))

    override fun bindItem(holder: BaseViewHolder, position: Int) =
        super.bindItem(holder, toCyclePosition(position))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) =
        bindWithPayloads(holder as BaseViewHolder, position, payloads)

    open fun bindWithPayloads(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) =
        super.onBindViewHolder(holder, toCyclePosition(position), payloads)

    fun getMiddlePosition(): Int {
        if (cycleSize == 0) return 0
        val item = itemCount / 2
        // With 4 items, half of Int.MAX_VALUE is 1073741823, which leaves remainder 3, so the
        // result is 1073741820. That position maps back to item 0.
        return item - (item % getCycleSize())
    }

    fun getCycleSize() = cycleSize

    override fun setItems(data: List<Any>) {
        cycleSize = data.size
        super.setItems(data)
    }
}
