/*
 * Maps keys by reference identity in a fixed array of chained buckets that never resizes. get and
 * put both pick a bucket from System.identityHashCode masked by size - 1, then walk the chain and
 * compare keys with ==.
 */
package unnamed;

public class IdentityHashTable<K, V> {
    private final IdentityHashEntry<K, V>[] table;
    private final int mask;

    public IdentityHashTable() {
        this(1024);
    }

    /**
     * The index is hash & mask, so size must be a power of two for every bucket to be reachable;
     * the default 1024 gives mask 1023, which selects the low 10 bits.
     */
    public IdentityHashTable(int size) {
        this.mask = size - 1;
        this.table = new IdentityHashEntry[size];
    }

    public final V get(K key) {
        int hashCode = System.identityHashCode(key);
        IdentityHashEntry entry = this.table[hashCode & this.mask];

        while (entry != null) {
            if (key == entry.key) {
                return (V) entry.value;
            }

            entry = entry.next;
        }

        return null;
    }

    /**
     * Returns true when an existing key's value was replaced, and false when a new entry was
     * prepended to the bucket's chain.
     */
    public final boolean put(K key, V value) {
        int hashCode = System.identityHashCode(key);
        int index = hashCode & this.mask;
        IdentityHashEntry entry = this.table[index];

        while (entry != null) {
            if (key == entry.key) {
                entry.value = value;
                return true;
            }

            entry = entry.next;
        }

        IdentityHashEntry newEntry = new IdentityHashEntry(key, value, hashCode, this.table[index]);
        this.table[index] = newEntry;
        return false;
    }
}
