/*
 * Stores loaded pages for a paged list. items flattens all pages on every read, and itemCount does
 * the same. shouldLoadNext and canLoadMore decide the next request from the size of the last page,
 * a pending page size and the finished flag.
 */
package app.recycler

class PageState(val pageSize: Int = 20) {
    private val pages = mutableListOf<List<Any>>()
    private var pendingPageSize: Int? = null
    private var finished: Boolean = false
    val slotCount: Int
        get() = pages.size + 1

    val itemCount: Int
        get() = items.size

    fun canLoadMore(): Boolean {
        // This is true only when shouldLoadNext is false and finished is not set. reset leaves
        // finished unchanged.
        return shouldLoadNext() == false && finished == false
    }

    fun addPage(items: List<Any>) {
        pages.add(items)
    }

    val items: List<Any>
        get() = pages.flatten()

    val lastPage: List<Any>
        get() = pages.lastOrNull()?.toList() ?: emptyList()

    fun hasItems(): Boolean {
        return pages.any { it.isNotEmpty() }
    }

    val isLastPageIncomplete: Boolean
        get() = pages.lastOrNull()?.let { it.size < pageSize } ?: false

    fun shouldLoadNext(): Boolean {
        return when {
            !isLastPageIncomplete -> {
                false
            }
            else -> {
                // With pageSize 20 and a last page of 12 items, a pending size of 20 gives false,
                // while 5 or null gives true.
                pendingPageSize?.let { it < pageSize } ?: true
            }
        }
    }

    fun reset() {
        pages.clear()
        pendingPageSize = null
    }

    fun setPendingPageSize(pageSize: Int?) {
        this.pendingPageSize = pageSize
    }

    fun setFinished(value: Boolean) {
        finished = value
    }


}
