/*
 * Wraps a sequence lazily so iteration yields only the items the predicate accepts, pulling from
 * the source one look-ahead at a time. hasNext and next share a state flag and a buffered item, so
 * either can be called first.
 */
package app.filter

class FilteredSequence(
    private val sequence: Sequence<Any?>,
    private val predicate: (Any?) -> Boolean
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return object : Iterator<Any?> {

            /**
             * -1 means no look-ahead has been done yet, 1 means nextValue holds an accepted item,
             * and 0 means the source is exhausted.
             */
            private var state = -1
            private var nextValue: Any? = null
            private val iterator = sequence.iterator()

            private fun advance() {
                // Items failing the predicate are skipped until one passes or the sequence ends
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item)) {
                        nextValue = item
                        state = 1
                        return
                    }
                }
                state = 0
            }

            override fun hasNext(): Boolean {
                if (state == -1)
                    advance()
                return state == 1
            }

            override fun next(): Any? {
                if (state == -1)
                    advance()
                if (state == 0)
                    throw NoSuchElementException()
                val result = nextValue
                // Clearing the buffer and resetting state to -1 makes the following hasNext or
                // next pull a fresh item, while repeated hasNext calls do not advance.
                nextValue = null
                state = -1
                return result
            }
        }
    }
}
