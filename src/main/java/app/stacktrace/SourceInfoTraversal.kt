/*
 * Walks up chains of group indexes, passing each group's source record to a collector with the key
 * or object of the group visited just before, and returns the frames; it also searches a G1_2
 * table by predicate or anchor, calling d() on its reader in finally, even on early return.
 */
package app.stacktrace

import O0.A_2
import O0.F1_2
import O0.G1_2
import O0.J1_2
import O0.u_2
import O0.y_2

internal object SourceInfoTraversal {
    fun collectParents(reader: F1_2, startIndex: Int, startNodeKey: Any?): List<ComposeStackTraceFrame> {
        val collector = SlotSourceInfoCollector(reader)
        var node = startNodeKey
        var index: Int = startIndex
        var parent: Int = reader.Q(startIndex) // index of parent group
        var key = reader.a(startIndex) // key of current group

        // Example: start 5, Q(5) 2, Q(2) -1: group 5 is collected with startNodeKey, group 2 with
        // a(5), then index becomes -1 and the loop ends.
        while (index >= 0) {
            val sourceInfo = reader.z().E(index)
            collector.collect(sourceInfo, node)
            if (parent >= 0) {
                index = parent
                node = key

                parent = reader.Q(parent)
                key = reader.a(index)
            } else {
                index = parent
                node = key
            }
        }
        return collector.children
    }

    /**
     * No frames when i() is true or x() is 0; otherwise the walk starts at u() with y() as the
     * first target.
     */
    fun collectGroups(reader: F1_2): List<ComposeStackTraceFrame> = if (reader.i() || reader.x() == 0) {
        emptyList()
    } else {
        val collector = SlotSourceInfoCollector(reader)
        var node = reader.u()
        var childNode: Any? = reader.y()
        while (node >= 0) {
            collector.collect(reader.z().E(node), childNode)
            childNode = reader.a(node)
            node = reader.Q(node)
        }
        collector.children
    }

    /**
     * A null dataIndex means M(index) matched; indexes are scanned in order, so the lowest
     * matching index wins.
     */
    fun findFirstMatch(table: G1_2, predicate: (Any?) -> Boolean): GroupMatch? {
        val reader = table.x()
        try {
            for (index in 0 until table.p()) {
                if (reader.K(index) && predicate(reader.M(index))) return GroupMatch(index, null)
                val dataCount = reader.V(index)
                for (dataIndex in 0 until dataCount) {
                    if (predicate(reader.C(index, dataIndex))) return GroupMatch(index, dataIndex)
                }
            }
        } finally {
            reader.d()
        }
        return null
    }

    fun findGroupIndex(table: G1_2, anchor: A_2): Int? {
        val reader = table.x()
        return try {
            findGroupIndexFrom(reader, anchor, 0, reader.x())
        } finally {
            reader.d()
        }
    }

    /**
     * startIndex defaults to b0() at call time; a null startObject, passed or defaulted, becomes
     * l0(startIndex).
     */
    fun collectFrom(
        reader: J1_2,
        startObject: Any? = null,
        startIndex: Int = reader.b0(),
        correctPreviousIndex: Int? = null
    ): List<ComposeStackTraceFrame> =
        if (reader.Y() || reader.e0() == 0) {
            emptyList()
        } else {
            val collector = GroupSourceInfoCollector(reader)
            var index = startIndex
            var node: Any? = startObject
            var previousIndex = correctPreviousIndex
                ?: run {
                    // Used only without correctPreviousIndex: d0() if non-negative, else H0 of the
                    // start index.
                    if (reader.d0() < 0) {
                        reader.H0(index)
                    } else {
                        reader.d0()
                    }
                }

            if (node == null) {
                node = reader.l0(index)
            }
            while (index >= 0) {
                val sourceInfo = reader.g1(index)
                collector.collect(sourceInfo, node)
                // Both branches take B of the group being left as the next target; only this one
                // advances previousIndex, the other ends the loop.
                if (previousIndex >= 0) {
                    node = reader.B(index)
                    index = previousIndex
                    previousIndex = reader.H0(previousIndex)
                } else {
                    node = reader.B(index)
                    index = previousIndex
                }
            }
            collector.children
        }

    /**
     * Depth-first search over [start, end): each step jumps F(index) ahead to the next sibling,
     * first descending into index+1 up to it when e(index) is true; returns the first index
     * passing the 206 and y_2.L() checks whose C(index, 0), if a u_2.a_2, has b() equal to anchor.
     */
    private fun findGroupIndexFrom(reader: F1_2, anchor: A_2, start: Int, end: Int): Int? {
        var index = start
        while (index < end) {
            val nextSibling = index + reader.F(index)
            if (reader.G(index)) {
                if (reader.D(index) == 206 && reader.E(index) == y_2.L()) {
                    val marker = reader.C(index, 0) as? u_2.a_2
                    if (marker?.b() == anchor) {
                        return index
                    }
                }
            }
            if (reader.e(index)) {
                val found = findGroupIndexFrom(reader, anchor, index + 1, nextSibling)
                if (found != null) return found
            }
            index = nextSibling
        }
        return null
    }
}
