/*
 * Edits a Cron schedule as either weekly, with a checkbox per weekday, or monthly, with one day of
 * month, plus a time of day. Every change goes through updateCron. It reads the current cron from
 * reminderCron, applies an edit and reports the result to onCronUpdated. It then redraws all
 * controls from that result and re-attaches the listeners that lead back into updateCron. Both
 * function properties must be assigned before the first update or picker call.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.PopupMenu
import app.rssreader.ui.coloredSpannable
import app.settings.FeedLogger
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import binding.CronViewBinding
import com.vanniktech.rssreader.R
import com.vanniktech.ui.configuration.AnyConfigurationVerticalView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.DayOfWeek
import kotlinx.datetime.toJavaLocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import app.schedule.Cron
import app.schedule.CronDefaults
import app.preferences2.PreferenceDefaults
import app.schedule.showTimePicker

class CronView(context: Context, attributeSet: AttributeSet?) : RadioGroup(context, attributeSet) {
	@JvmField val binding: CronViewBinding
	@JvmField val compositeDisposable: CompositeDisposable
	/**
	 * Called afresh on each update, so edits only build on each other if onCronUpdated makes it
	 * return the new cron.
	 */
	lateinit var reminderCron: () -> Cron?
	lateinit var onCronUpdated: (Cron?) -> Unit

	init {
		// Attaches the layout's views to this group, where requireView then finds them, so it must
		// run before the binding is built.
		LayoutInflater.from(context).inflate(R.layout.view_cron, this)
		// Arguments follow the binding constructor's parameter order, which is alphabetical by id
		// here; a view passed in the wrong slot fails its cast.
		binding = CronViewBinding(
			this,
			requireView<CheckBox>(R.id.friday),
			requireView<CheckBox>(R.id.monday),
			requireView<RadioButton>(R.id.monthly),
			requireView<android.widget.LinearLayout>(R.id.monthlyContainer),
			requireView<PrimaryTextView>(R.id.monthlyValue),
			requireView<CheckBox>(R.id.saturday),
			requireView<CheckBox>(R.id.sunday),
			requireView<CheckBox>(R.id.thursday),
			requireView<AnyConfigurationVerticalView>(R.id.time),
			requireView<CheckBox>(R.id.tuesday),
			requireView<CheckBox>(R.id.wednesday),
			requireView<RadioButton>(R.id.weekly),
		)
		compositeDisposable = CompositeDisposable()
		orientation = VERTICAL
	}

	/**
	 * Redraws from the computed cron itself, not from reminderCron. With a null cron every
	 * checkbox, radio and menu edit yields null again, since they all use this?.; only
	 * showTimePicker creates a cron.
	 */
	fun updateCron(update: Cron?.() -> Cron?) {
		val cron = reminderCron().update()
		onCronUpdated(cron)
		// Listeners are removed while the new state is applied so that it doesn't trigger further updates.
		binding.weekly.setOnCheckedChangeListener(null)
		binding.monday.setOnCheckedChangeListener(null)
		binding.tuesday.setOnCheckedChangeListener(null)
		binding.wednesday.setOnCheckedChangeListener(null)
		binding.thursday.setOnCheckedChangeListener(null)
		binding.friday.setOnCheckedChangeListener(null)
		binding.saturday.setOnCheckedChangeListener(null)
		binding.sunday.setOnCheckedChangeListener(null)
		binding.monthly.setOnCheckedChangeListener(null)
		val daysOfMonth = cron?.dayOfMonths.orEmpty()
		// Monthly means exactly one day of month: dayOfMonths [1] is monthly, while an empty list
		// or several days counts as weekly.
		val isMonthly = daysOfMonth.size == 1
		val isWeekly = !isMonthly
		binding.weekly.isChecked = isWeekly
		binding.monthly.isChecked = isMonthly
		// A null cron or one without times shows PreferenceDefaults.DEFAULT_TIME; of several times
		// only the first is shown.
		val time = cron?.toLocalTimes()?.firstOrNull() ?: PreferenceDefaults.DEFAULT_TIME
		val df = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
		val formattedTime = time.toJavaLocalTime().format(df)
		binding.time.setValue(formattedTime)
		val daysOfWeek = cron?.dayOfWeeks.orEmpty()
		// Each listener is attached after its button's state is set, so the redraw doesn't fire
		// it. Leaving weekly sets day 1 with all weekdays, which the check above reads as monthly.
		binding.weekly.setOnCheckedChangeListener { _, isChecked ->
			updateCron { if (isChecked) this?.withDayOfWeek(DayOfWeek.MONDAY) else this?.copy(dayOfMonths = listOf(1), dayOfWeeks = CronDefaults.allDaysOfWeek) }
		}
		// The day checkboxes are only shown in weekly mode.
		binding.monday.isChecked = daysOfWeek.contains(DayOfWeek.MONDAY)
		binding.monday.isVisible = isWeekly
		// Checking calls withDayOfWeek and unchecking calls withoutDayOfWeek for that day; the
		// other six days repeat this pattern.
		binding.monday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.MONDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		binding.tuesday.isChecked = daysOfWeek.contains(DayOfWeek.TUESDAY)
		binding.tuesday.isVisible = isWeekly
		binding.tuesday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.TUESDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		binding.wednesday.isChecked = daysOfWeek.contains(DayOfWeek.WEDNESDAY)
		binding.wednesday.isVisible = isWeekly
		binding.wednesday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.WEDNESDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		binding.thursday.isChecked = daysOfWeek.contains(DayOfWeek.THURSDAY)
		binding.thursday.isVisible = isWeekly
		binding.thursday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.THURSDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		binding.friday.isChecked = daysOfWeek.contains(DayOfWeek.FRIDAY)
		binding.friday.isVisible = isWeekly
		binding.friday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.FRIDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		binding.saturday.isChecked = daysOfWeek.contains(DayOfWeek.SATURDAY)
		binding.saturday.isVisible = isWeekly
		binding.saturday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.SATURDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		binding.sunday.isChecked = daysOfWeek.contains(DayOfWeek.SUNDAY)
		binding.sunday.isVisible = isWeekly
		binding.sunday.setOnCheckedChangeListener { _, isChecked ->
			val day = DayOfWeek.SUNDAY
			updateCron { if (isChecked) this?.withDayOfWeek(day) else this?.withoutDayOfWeek(day) }
		}
		// Mirror of the weekly listener: checking sets day 1 with all weekdays, and unchecking
		// calls withDayOfWeek with Monday.
		binding.monthly.setOnCheckedChangeListener { _, isChecked ->
			updateCron { if (isChecked) this?.copy(dayOfMonths = listOf(1), dayOfWeeks = CronDefaults.allDaysOfWeek) else this?.withDayOfWeek(DayOfWeek.MONDAY) }
		}
		val dayOfMonth = daysOfMonth.firstOrNull()
		binding.monthlyValue.text = dayOfMonth?.toString()
		binding.monthlyContainer.isVisible = isMonthly
	}

	/**
	 * Lets the user pick the time of [cron]. Without a cron yet, the picked time starts one that runs
	 * every day.
	 */
	fun showTimePicker(cron: Cron?) {
		val time = cron?.toLocalTimes()?.firstOrNull() ?: PreferenceDefaults.DEFAULT_TIME
		// The argument only seeds the picker. The chosen time is applied to whatever reminderCron
		// returns at that moment and replaces all minutes and hours; for example, 18:05 gives
		// minutes [5] and hours [18].
		context.getActivity().showTimePicker(context.getString(R.string.time), time) { picked ->
			updateCron {
				(this ?: Cron(listOf(picked.minute), listOf(picked.hour), CronDefaults.allDaysOfMonth, CronDefaults.allMonths, CronDefaults.allDaysOfWeek))
					.copy(minutes = listOf(picked.minute), hours = listOf(picked.hour))
			}
		}
	}

	/**
	 * Lets the user pick the day of month (1 to 31) of the monthly schedule from a menu at the day
	 * label, each entry in the theme's text color (compiled form: SwitchedCallback's popup).
	 */
	fun showMonthlyPicker() {
		val theme = FeedLogger.dependencies(context).getThemeStyle(context.getActivity())
		val popupMenu = PopupMenu(context, binding.monthlyValue)
		// Each item id is the day number, which is read back as the new single day of month and so
		// keeps the cron monthly; a null cron stays null.
		CronDefaults.allDaysOfMonth.forEach { day ->
			popupMenu.menu.add(0, day, 0, coloredSpannable(theme.onSurface, day.toString()))
		}
		popupMenu.setOnMenuItemClickListener { item ->
			updateCron { this?.copy(dayOfMonths = listOf(item.itemId)) }
			true
		}
		popupMenu.show()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}

	/**
	 * A missing id throws NullPointerException naming the resource; the cast is unchecked, so a
	 * wrong view type fails only where T is used.
	 */
	private fun <T : View> requireView(id: Int): T {
		@Suppress("UNCHECKED_CAST")
		return ViewBindings.findChildViewById<View>(this, id) as T?
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
	}

	companion object {
		/** Read as a marker by the compiled lambdas of this view; carries no value of its own. */
		const val DEFAULT_VALUE = 0
		const val initMarker = 0
	}
}
