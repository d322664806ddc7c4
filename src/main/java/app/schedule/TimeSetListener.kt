package app.schedule

import android.app.TimePickerDialog
import android.widget.TimePicker
import kotlinx.datetime.LocalTime

/** Hands the picked hour and minute on as a LocalTime. */
class TimeSetListener(private val onTimeSet: (LocalTime) -> Unit) : TimePickerDialog.OnTimeSetListener {
  override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
    onTimeSet(LocalTime(hourOfDay, minute))
  }
}
