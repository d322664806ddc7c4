/*
 * Shows the platform time picker themed with UiTimePickerTheme and preset to the given hour and
 * minute. It uses a 24-hour clock when the device setting asks for one, and hands the chosen time
 * to onTimeSet through TimeSetListener.
 */
package app.schedule

import android.app.TimePickerDialog
import android.text.format.DateFormat
import app.rssreader.ui.BaseActivity
import com.vanniktech.rssreader.R
import kotlinx.datetime.LocalTime

fun BaseActivity.showTimePicker(
    title: String,
    localTime: LocalTime,
    onTimeSet: (LocalTime) -> Unit,
) {
    val timePicker = TimePickerDialog(
        this,
        R.style.UiTimePickerTheme,
        TimeSetListener(onTimeSet = onTimeSet),
        localTime.hour,
        localTime.minute,
        DateFormat.is24HourFormat(/* context = */ this)
    )
    timePicker.setTitle(title)
    timePicker.show()
}
