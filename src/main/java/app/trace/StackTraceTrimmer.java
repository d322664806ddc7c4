/*
 * Contract for shrinking a stack trace array to a smaller one.
 */
package app.trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] lines);
}
