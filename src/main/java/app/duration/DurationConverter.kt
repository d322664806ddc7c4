package app.duration

import app.cash.sqldelight.ColumnAdapter
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DurationConverter(
  private val unit: DurationUnit
) : ColumnAdapter<Duration, Long> {
  override fun decode(databaseValue: Long): Duration = databaseValue.toDuration(unit)
  override fun encode(value: Duration): Long = value.toLong(unit)
}
