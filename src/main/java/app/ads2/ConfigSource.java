/*
 * Declares a single getter that returns a Config to callers.
 */
package app.ads2;

public interface ConfigSource {
    Config getConfig();
}
