/*
 * Declares theme settings that can also reset everything and supply a sound channel.
 */
package app.settings

import sound.SoundChannel

interface ActionSettings : ThemeSettings {
  fun resetAll()

  fun soundChannel(): SoundChannel
}
