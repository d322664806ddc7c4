/*
 * Hash set using open addressing with linear probing over a power-of-two table, where mask turns a
 * hash into a slot index. add inserts unless an equal element is already present and doubles the
 * table once count reaches three quarters of the capacity. removeAndShift clears a slot the caller
 * has already located, passing in the table and mask currently in use.
 */
package app.collections;

public final class OpenHashSet<T> {
    public int count;
    public int mask;
    public int threshold;
    public T[] table;

    public OpenHashSet() {
        // With 15 the leading zeros are 28, so capacity is 1 << 4 = 16, mask 15 and threshold 12.
        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
        this.mask = capacity - 1;
        this.threshold = (int) (0.75f * capacity);
        this.table = (T[]) new Object[capacity];
    }

    public final void add(Object value) {
        T[] table = this.table;
        int mask = this.mask;
        // Multiplicative hashing with linear probing
        int hash = value.hashCode() * -1640531527;
        // Folding the high half into the low half lets the masked index depend on all the hash
        // bits.
        int index = (hash ^ (hash >>> 16)) & mask;
        T existing = table[index];
        if (existing != null) {
            if (existing.equals(value)) {
                return;
            }
            while (true) {
                index = (index + 1) & mask;
                existing = table[index];
                if (existing == null) {
                    break;
                }
                if (existing.equals(value)) {
                    return;
                }
            }
        }
        table[index] = (T) value;
        int newCount = this.count + 1;
        this.count = newCount;
        if (newCount >= this.threshold) {
            T[] oldTable = this.table;
            int position = oldTable.length;
            int newCapacity = position << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            int remaining = newCount;
            // The old table is walked from its end and stops after newCount entries, which include
            // the value just inserted, so every element is moved.
            while (remaining != 0) {
                remaining--;
                Object entry;
                do {
                    position--;
                    entry = oldTable[position];
                } while (entry == null);
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ (entryHash >>> 16)) & newMask;
                while (newTable[slot] != null) {
                    slot = (slot + 1) & newMask;
                }
                newTable[slot] = oldTable[position];
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    /**
     * count is lowered first; index must hold an element and mask must match table.length - 1.
     */
    public final void removeAndShift(int index, int mask, Object[] table) {
        this.count--;
        // Shift following entries back so that probe chains stay unbroken
        while (true) {
            int next = index + 1;
            while (true) {
                next &= mask;
                Object entry = table[next];
                if (entry == null) {
                    // An empty slot ends the cluster, so the current gap is cleared and no probe
                    // chain passes through it.
                    table[index] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int home = (hash ^ (hash >>> 16)) & mask;
                // The entry at next moves back into the gap only when its home slot lies outside
                // the cyclic range (index, next]; for example, with index 3, next 5 and home 4 it
                // stays, while home 2 lets it move.
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    table[index] = entry;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
