package app.core2;

import app.util.AppUtilsKt;

import java.util.Arrays;

/**
 * A ring buffer for storing elements along with their timestamps.
 *
 * @param <V> The value type stored in the ring buffer.
 */
public final class TimedRingBuffer<V> {

  /**
   * Entries occupy indices head to head + count - 1, wrapping modulo the array length;
   * timestamps[i] belongs to values[i].
   */
  public long[] timestamps;
  public V[] values;
  public int head;
  public int count;

  /** Creates an instance with default capacity. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public TimedRingBuffer() {
    timestamps = new long[10];
    values = (V[]) new Object[10];
  }

  /**
   * Keeps timestamps strictly increasing from head to tail: a timestamp not later than the newest
   * one discards every stored entry first.
   */
  public synchronized void add(long timestamp, V value) {
    if (count > 0) {
      int latestIndex = (head + count - 1) % values.length;
      if (timestamp <= timestamps[latestIndex]) {
        clear();
      }
    }
    // Must run before the tail index is computed, because grow can replace the arrays and change
    // values.length.
    grow();
    int tail = (head + count) % values.length;
    timestamps[tail] = timestamp;
    values[tail] = value;
    count++;
  }

  public synchronized V poll() {
    // Returns null when empty, which cannot be told apart from a stored null value.
    return count == 0 ? null : removeHead();
  }

  /**
   * @see #pollUntil(long, boolean)
   */
  public synchronized V pollAtOrBefore(long timestamp) {
    return pollUntil(timestamp, true);
  }

  public synchronized int size() {
    return count;
  }

  public synchronized void clear() {
    head = 0;
    count = 0;
    // Stale timestamps stay in the array, but count keeps them from being read; only value
    // references are dropped.
    Arrays.fill(values, null);
  }

  /** Doubles the capacity when the buffer is full, moving the oldest entry to index 0. */
  @SuppressWarnings("unchecked")
  public void grow() {
    int capacity = values.length;
    if (count < capacity) return;

    int newCapacity = capacity * 2;
    long[] newTimestamps = new long[newCapacity];
    Object[] newValues = new Object[newCapacity];

    int rightPart = capacity - head;
    System.arraycopy(timestamps, head, newTimestamps, 0, rightPart);
    System.arraycopy(values, head, newValues, 0, rightPart);
    // When head is 0, the first copy already moved the whole array.
    if (head > 0) {
      System.arraycopy(timestamps, 0, newTimestamps, rightPart, head);
      System.arraycopy(values, 0, newValues, rightPart, head);
    }
    timestamps = newTimestamps;
    values = (V[]) newValues;
    head = 0;
  }

  /**
   * Polls until timestamp is reached.
   *
   * @param timestamp The sample timestamp.
   * @param preferEarlier Whether only values at or before {@code timestamp} may be polled; if
   *     false, a later value is polled when it is strictly closer than the previous one.
   * @return The last polled value, or null if no values were polled.
   */
  public V pollUntil(long timestamp, boolean preferEarlier) {
    V lastPolledValue = null;
    long smallestTimeDiff = Long.MAX_VALUE;

    while (count > 0) {
      long timeDiff = timestamp - timestamps[head];

      if (timeDiff < 0 && (preferEarlier || -timeDiff >= smallestTimeDiff)) {
        break;
      }
      smallestTimeDiff = timeDiff;
      lastPolledValue = removeHead();
    }
    return lastPolledValue;
  }

  /**
   * Requires a non-empty buffer. The slot is nulled so the buffer no longer holds the removed
   * value.
   */
  public V removeHead() {
    AppUtilsKt.checkState(count > 0);
    V removedValue = values[head];
    values[head] = null;
    head = (head + 1) % values.length;
    count--;
    return removedValue;
  }

}
