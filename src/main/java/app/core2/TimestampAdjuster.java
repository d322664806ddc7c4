package app.core2;

/**
 * Maps from the values of MPEG-2 TS timestamps (which have an arbitrary offset) to microseconds.
 *
 * <p>A first sample timestamp of {@link Long#MAX_VALUE} leaves timestamps unchanged. A first
 * sample timestamp of {@code 9223372036854775806L} takes the first sample time from {@link
 * #pendingFirstTimestamp} of the thread that adjusts the first timestamp. The value {@code
 * -9223372036854775807L} marks an unset time.
 */
public final class TimestampAdjuster {

  /**
   * Lets each thread supply its own first timestamp. It is read only when firstSampleTimestampUs
   * is 9223372036854775806L.
   */
  public final ThreadLocal<Long> pendingFirstTimestamp;
  public long firstSampleTimestampUs;
  public long timestampOffsetUs;
  public long lastSampleTimestampUs;

  /**
   * @param firstSampleTimestampUs The desired first sample time, or one of the special values
   *     described above.
   */
  public TimestampAdjuster(long firstSampleTimestampUs) {
    pendingFirstTimestamp = new ThreadLocal<>();
    reset(firstSampleTimestampUs);
  }

  /**
   * Resets the adjuster with {@code firstSampleTimestampUs}, clears the offset unless timestamps
   * are left unchanged, and resets the last sample timestamp to unset.
   */
  public synchronized void reset(long firstSampleTimestampUs) {
    this.firstSampleTimestampUs = firstSampleTimestampUs;
    // With Long.MAX_VALUE the offset is 0, so the adjuster counts as initialized at once and
    // timestamps pass through unchanged.
    timestampOffsetUs =
        firstSampleTimestampUs == Long.MAX_VALUE ? 0 : -9223372036854775807L;
    lastSampleTimestampUs = -9223372036854775807L;
  }

  /** Returns the first sample timestamp, or unset if it is one of the special values. */
  public synchronized long getFirstSampleTimestamp() {
    return (firstSampleTimestampUs == Long.MAX_VALUE
        || firstSampleTimestampUs == 9223372036854775806L)
        ? -9223372036854775807L
        : firstSampleTimestampUs;
  }

  /** Returns the offset added to sample timestamps, or unset if it is not known yet. */
  public synchronized long getTimestampOffset() {
    return timestampOffsetUs;
  }

  /**
   * Whether this instance has been initialized with a real timestamp offset value. Until then
   * {@link #getTimestampOffset()} returns {@code -9223372036854775807L}.
   */
  public synchronized boolean isInitialized() {
    return timestampOffsetUs != -9223372036854775807L;
  }

  /**
   * Adjusts a sample timestamp, setting the offset from it if the offset is not known yet.
   *
   * <p>Returns the corresponding adjusted timestamp.
   */
  public synchronized long adjustSampleTimestamp(long timeUs) {
    if (timeUs == -9223372036854775807L) {
      return -9223372036854775807L;
    }

    if (!isInitialized()) {
      long firstSampleAdjustedTimestampUs =
          firstSampleTimestampUs == 9223372036854775806L
                  ? pendingFirstTimestamp.get()
                  : firstSampleTimestampUs;

      timestampOffsetUs = firstSampleAdjustedTimestampUs - timeUs;
      // Wakes any thread waiting on this object's monitor for the offset to become known.
      notifyAll();
    }

    // Stores the time before the offset is added; the unwrap methods convert it back to 90 kHz
    // ticks.
    this.lastSampleTimestampUs = timeUs;
    return timeUs + timestampOffsetUs;
  }

  /**
   * Unwraps a 33-bit MPEG-2 TS timestamp, which wraps at 2^33, to a 64-bit value and adjusts it.
   *
   * <p>If {@code lastSampleTimestampUs} has been set for this adjuster, the wrap that is closest
   * to the last sample timestamp is chosen.
   */
  public synchronized long unwrapTimestamp(long mpegTs) {
    if (mpegTs == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    if (this.lastSampleTimestampUs != -9223372036854775807L) {
      // Converts microseconds to 90 kHz ticks. Adding 2^32 before dividing by 2^33 rounds to the
      // nearest wrap. Example: lastPts 8589934000 and mpegTs 100 give candidates 100 and
      // 8589934692, and the nearer one, 8589934692, is chosen.
      long lastPts = this.lastSampleTimestampUs * 90000 / 1000000;
      long closestWrapCount = (lastPts + 4294967296L) / 8589934592L;
      long ptsWrapBelow = mpegTs + (8589934592L * (closestWrapCount - 1));
      long ptsWrapAbove = mpegTs + (8589934592L * closestWrapCount);
      mpegTs =
          Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
              ? ptsWrapBelow
              : ptsWrapAbove;
    }
    // Converts 90 kHz ticks back to microseconds before adjusting.
    return adjustSampleTimestamp(mpegTs * 1000000 / 90000);
  }

  /**
   * Unwraps a 33-bit MPEG-2 TS timestamp, which wraps at 2^33, to a 64-bit value and adjusts it.
   *
   * <p>If {@code lastSampleTimestampUs} has been set for this adjuster, the smallest unwrapped
   * value that is not before the last sample timestamp is chosen.
   */
  public synchronized long unwrapTimestampNearLast(long mpegTs) {
    if (mpegTs == -9223372036854775807L) {
      return -9223372036854775807L;
    }

    if (this.lastSampleTimestampUs != -9223372036854775807L) {
      long lastPts = this.lastSampleTimestampUs * 90000 / 1000000;
      // Uses the wrap count rounded down. Example: lastPts 8589934000 and mpegTs 100 give 100,
      // which is before lastPts, so 8589934692 is chosen.
      long closestWrapCount = lastPts / 8589934592L;
      long ptsWrapBelow = mpegTs + (8589934592L * closestWrapCount);
      long ptsWrapAbove = mpegTs + (8589934592L * (closestWrapCount + 1));
      mpegTs = ptsWrapBelow >= lastPts ? ptsWrapBelow : ptsWrapAbove;
    }

    return adjustSampleTimestamp(mpegTs * 1000000 / 90000);
  }

}
