/*
 * Holds the EventLogger that listeners such as GamInitListener send their events through.
 */
package app.analytics

class AnalyticsHolder(
  val logger: EventLogger,
)
