/*
 * Theme settings plus one mutable flag, isOled.
 */
package app.settings

interface BooleanSettings : ThemeSettings {
  var isOled: Boolean
}
