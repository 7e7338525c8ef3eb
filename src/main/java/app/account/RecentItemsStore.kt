/*
 * Keeps a bounded set of recent items in insertion order, guarded by the instance lock. Subclasses
 * supply the backing set lazily and persist it in onItemsChanged, which clear and addItem call
 * after changing the set.
 */
package app.account

abstract class RecentItemsStore<T>(private val capacity: UInt) {

    protected val items: LinkedHashSet<T> by lazy { createItems() }

    protected abstract fun createItems(): LinkedHashSet<T>

    protected abstract fun onItemsChanged()

    fun clear() = synchronized(this) {
        items.clear()
        onItemsChanged()
    }

    fun snapshot() = synchronized(this) {
        // The set holds the oldest item first, so reversing puts the newest first.
        items.toList().reversed()
    }

    fun addItem(item: T) = synchronized(this) {
        if (items.contains(item)) {
            // Push it to top
            items.remove(item)
        } else if (items.size.toUInt() >= capacity) {
            // Remove the oldest
            items.remove(items.first())
        } else check(capacity > 0u) { "StackStorage limit <= 0" }

        items.add(item)
        onItemsChanged()
    }
}
