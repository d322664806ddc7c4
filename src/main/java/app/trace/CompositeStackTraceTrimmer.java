/*
 * Shrinks a stack trace to at most 1024 elements by trying each supplied trimmer in order. If none
 * brings it under the limit, a head-and-tail limiter has the last word. For example, a
 * 3000-element trace that every trimmer only cuts to 2000 ends as 1024 elements from the fallback.
 * With no trimmers at all, the fallback applies directly.
 */
package app.trace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceLimiter fallback;
    public final StackTraceTrimmer[] trimmers;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new StackTraceLimiter();
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] lines) {
        // Traces already within the limit are returned untouched, without calling any trimmer.
        if (lines.length <= 1024) return lines;

        // Each trimmer is handed the original trace until one result is short enough.
        StackTraceElement[] current = lines;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (current.length <= 1024) break;
            current = trimmer.trim(lines);
        }

        if (current.length > 1024) {
            return fallback.trim(current);
        }
        return current;
    }
}
