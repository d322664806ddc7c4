/*
 * Caps a stack trace at maxSize elements by keeping the first and last frames and dropping the
 * middle ones. For example, with maxSize 5, endSize is 2 and startSize is 3, so the head gets the
 * extra element of an odd limit. With the default of 1024, each side keeps 512.
 */
package app.trace;

import limits.SizeLimit;

public final class StackTraceLimiter implements StackTraceTrimmer, SizeLimit {

    public final int maxSize;

    public StackTraceLimiter() {
        this(1024);
    }
    public StackTraceLimiter(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] lines) {
        // Returns the same array, not a copy, when nothing has to be dropped.
        if(lines.length <= maxSize) return lines;

        // Keeps the head and the tail of the trace and drops the middle.
        int endSize = maxSize / 2;
        int startSize = maxSize - endSize;

        StackTraceElement[] trimmed = new StackTraceElement[maxSize];
        System.arraycopy(lines, 0, trimmed, 0, startSize);
        System.arraycopy(lines, lines.length - endSize, trimmed, startSize, endSize);

        return trimmed;
    }

    @Override
    public void reset() {

    }

    @Override
    public int getMaxSize() {
        // Reports the same limit that trim enforces.
        return maxSize;
    }
}
