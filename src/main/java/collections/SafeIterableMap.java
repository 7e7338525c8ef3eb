/*
 * Keeps key-value entries in a doubly linked list in insertion order and lets callers remove
 * entries while iterating. Every iterator is registered in a weak map when it is created. remove
 * first tells each live iterator about the node so it can step off it, and only then unlinks the
 * node. Ascending and descending iterators walk a range fixed when they are created, while
 * ForwardIterator follows the live head and sees later appends.
 */
package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    Node head;
    private int count = 0;
    /**
     * Used as a weak set of live iterators: the values are placeholders, and an iterator drops out
     * once it is no longer referenced elsewhere and has been collected.
     */
    private final WeakHashMap iterators = new WeakHashMap<>();
    private Node tail;

    /**
     * Linear scan from head that calls equals on stored keys, so stored keys must be non-null;
     * returns null when nothing matches.
     */
    protected Node findNode(Object key) {
        Node node = this.head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Registered like the other iterators so that remove can notify it.
     */
    public ForwardIterator supportedIterator() {
        ForwardIterator forwardIterator = new ForwardIterator();
        this.iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    /**
     * Links a new node after tail without checking for duplicates, so callers look the key up
     * first. On an empty list the node becomes both head and tail.
     */
    Node appendNode(Object key, Object value) {
        Node node = new Node(key, value);
        this.count++;
        Node last = this.tail;
        if (last == null) {
            this.head = node;
            this.tail = node;
            return node;
        }
        last.next = node;
        node.prev = last;
        this.tail = node;
        return node;
    }

    /**
     * Never replaces a value: an existing key returns its current value, while a new key is
     * appended and null is returned.
     */
    public Object putIfAbsent(Object key, Object value) {
        Node existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        appendNode(key, value);
        return null;
    }

    public Object remove(Object key) {
        Node removed = findNode(key);
        if (removed == null) {
            return null;
        }
        this.count--;
        // Iterators are notified before unlinking because their callbacks read the removed node's
        // prev and next, which are cleared below.
        if (!this.iterators.isEmpty()) {
            Iterator it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                ((ListenerRemover) it.next()).onNodeRemoved(removed);
            }
        }
        // Example: removing B from A,B,C sets A.next to C and C.prev to A; removing the first or
        // last node moves head or tail instead.
        Node previous = removed.prev;
        if (previous != null) {
            previous.next = removed.next;
        } else {
            this.head = removed.next;
        }
        Node following = removed.next;
        if (following != null) {
            following.prev = removed.prev;
        } else {
            this.tail = removed.prev;
        }
        removed.next = null;
        removed.prev = null;
        return removed.value;
    }

    public int size() {
        return this.count;
    }

    @Override
    public Iterator iterator() {
        // The range is head to tail as of this call, so entries appended later are not visited. On
        // an empty map both ends are null and hasNext is false at once.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public Iterator descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(this.tail, this.head);
        this.iterators.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    public Map.Entry eldest() {
        return this.head;
    }

    public Map.Entry newest() {
        return this.tail;
    }

    /**
     * Compares entries pairwise in iteration order, so the same entries inserted in a different
     * order are not equal. Like hashCode and toString, each call registers fresh iterators in the
     * weak map.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) obj;
        if (size() != other.size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator otherIt = other.iterator();
        while (it.hasNext() && otherIt.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = otherIt.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        return !it.hasNext() && !otherIt.hasNext();
    }

    @Override
    public int hashCode() {
        // The sum of entry hashes ignores order, so any two maps that are equal always hash alike.
        Iterator it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            hash += ((Map.Entry) it.next()).hashCode();
        }
        return hash;
    }

    /**
     * Produces, for example, [a=1, b=2]; an empty map gives [].
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * proceed walks toward the tail and retreat toward the head; DescendingIterator swaps the two
     * directions.
     */
    static class AscendingIterator extends ListIteratorBase {
        AscendingIterator(Node start, Node end) {
            super(start, end);
        }

        @Override
        Node retreat(Node node) {
            return node.prev;
        }

        @Override
        Node proceed(Node node) {
            return node.next;
        }
    }

    private static class DescendingIterator extends ListIteratorBase {
        DescendingIterator(Node start, Node end) {
            super(start, end);
        }

        @Override
        Node retreat(Node node) {
            return node.next;
        }

        @Override
        Node proceed(Node node) {
            return node.prev;
        }
    }

    /**
     * started means the iterator is positioned before the first entry, and hasNext then checks the
     * current head, so entries added after creation are still seen.
     */
    public class ForwardIterator extends ListenerRemover implements Iterator {
        private Node current;
        private boolean started = true;

        ForwardIterator() {
        }

        @Override
        void onNodeRemoved(Node node) {
            // If the current node is removed, step back to its prev so the next call to next()
            // returns the node after it; with no prev, reset to the start. Example: at B in A,B,C,
            // removing B sets current to A, and next() yields C.
            Node last = this.current;
            if (node == last) {
                Node previous = last.prev;
                this.current = previous;
                this.started = previous == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.started) {
                return SafeIterableMap.this.head != null;
            }
            Node node = this.current;
            return (node == null || node.next == null) ? false : true;
        }

        @Override
        public Map.Entry next() {
            if (this.started) {
                this.started = false;
                this.current = SafeIterableMap.this.head;
            } else {
                Node node = this.current;
                // Past the end this yields null, so next() returns null rather than throwing.
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }

    /**
     * Entry node with a final key and value; equals and hashCode call methods on both, so a null
     * key or value throws there.
     */
    static class Node implements Map.Entry {
        Node next;
        Node prev;
        final Object key;
        final Object value;

        Node(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public Object getKey() {
            return this.key;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public Object setValue(Object obj) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * cursor is the next node to return and stop is the last one. The walk ends after stop is
     * returned, and a null stop means nothing is left to visit.
     */
    private abstract static class ListIteratorBase extends ListenerRemover implements Iterator {
        Node cursor;
        Node stop;

        abstract Node proceed(Node node);

        abstract Node retreat(Node node);

        ListIteratorBase(Node start, Node end) {
            this.stop = end;
            this.cursor = start;
        }

        /**
         * Returns the node after cursor, or null once cursor has reached stop or stop has been
         * cleared.
         */
        private Node computeNext() {
            Node current = this.cursor;
            Node end = this.stop;
            if (current == end || end == null) {
                return null;
            }
            return proceed(current);
        }

        @Override
        public void onNodeRemoved(Node node) {
            Node end = this.stop;
            // Removing the only node still left to visit ends the iteration.
            if (end == node && node == this.cursor) {
                this.stop = null;
                this.cursor = null;
            }
            Node currentStop = this.stop;
            // If the bound itself is removed, pull it back one step toward the start so the walk
            // ends on the node before it.
            if (currentStop == node) {
                this.stop = retreat(currentStop);
            }
            // If the cursor is removed, advance past it; this works because the links are still
            // intact during notification. Example: ascending over A,B,C with cursor B, removing B
            // moves the cursor to C.
            if (this.cursor == node) {
                this.cursor = computeNext();
            }
        }

        @Override
        public boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public Map.Entry next() {
            Node node = this.cursor;
            this.cursor = computeNext();
            return node;
        }
    }

    /**
     * Callback type that remove invokes on every registered iterator before unlinking a node.
     */
    public abstract static class ListenerRemover {
        abstract void onNodeRemoved(Node node);
    }
}
