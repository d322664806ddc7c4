/*
 * Holds one ConfigData reference, set once at construction.
 */
package app.ads2;

public final class ConfigWrapper {

  public final ConfigData config;

  public ConfigWrapper(ConfigData config) {
      this.config = config;
  }
}
