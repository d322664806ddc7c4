/*
 * Appends values into a chain of five-slot arrays: four slots hold values and the fifth links to
 * the next chunk, so firstChunk starts the chain while currentChunk and size mark where the next
 * value goes.
 */
package app.collections;

public final class ChunkedBuffer<T> {
    public Object[] currentChunk;
    public final Object[] firstChunk;
    public int size;

    public ChunkedBuffer() {
        Object[] chunk = new Object[5];
        this.firstChunk = chunk;
        this.currentChunk = chunk;
    }

    public final void add(T value) {
        int index = this.size;
        // The last slot of a full chunk links to the next chunk
        if (index == 4) {
            Object[] chunk = new Object[5];
            this.currentChunk[4] = chunk;
            this.currentChunk = chunk;
            index = 0;
        }
        Object[] target = this.currentChunk;
        target[index] = value;
        // size counts only the slots filled in the current chunk, so it drops back to 1 after each
        // new chunk is linked.
        this.size = index + 1;
    }
}
