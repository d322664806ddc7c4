package app.duration

import l5.b_2
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DurationConverter(
  private val unit: DurationUnit
) : b_2<Duration, Long> {
  override fun a(value: Long): Duration = value.toDuration(unit)
  override fun b(value: Duration): Long = value.toLong(unit)
}
