/*
 * Adds a HashMap index from key to list node on top of SafeIterableMap. Lookups, contains and
 * putIfAbsent use the hash index instead of the parent's linear scan, while the inherited linked
 * list still keeps insertion order and notifies iterators on removal.
 */
package collections;

import java.util.HashMap;
import java.util.Map;

public class HashCache extends SafeIterableMap {
    private final HashMap map = new HashMap<>();

    @Override
    protected Node findNode(Object key) {
        return (Node) this.map.get(key);
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        Node node = findNode(key);
        if (node != null) {
            return node.value;
        }
        this.map.put(key, appendNode(key, value));
        return null;
    }

    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public Object remove(Object key) {
        // This must run before the map entry is dropped: super.remove finds the node through the
        // overridden findNode, which reads this map, so reversing the two steps would leave the
        // node linked.
        Object value = super.remove(key);
        this.map.remove(key);
        return value;
    }

    // Returns the entry added just before the given key, or null when the key is absent.
    public Map.Entry getEntry(Object key) {
        if (contains(key)) {
            // Also null when the key is the eldest entry, since its node has no prev.
            return ((Node) this.map.get(key)).prev;
        }
        return null;
    }
}
