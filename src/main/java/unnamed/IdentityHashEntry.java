/*
 * Forms one chain link of IdentityHashTable. next is final, so chains only grow by prepending new
 * links, while value stays mutable so put can overwrite it in place.
 */
package unnamed;

public final class IdentityHashEntry<K, V> {
    public final int hash;
    public final K key;
    public V value;
    public final IdentityHashEntry<K, V> next;

    public IdentityHashEntry(K key, V value, int hash, IdentityHashEntry<K, V> next) {
        this.key = key;
        this.value = value;
        this.next = next;
        this.hash = hash;
    }
}
