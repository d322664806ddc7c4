/*
 * Pairs one captured object with a branch number to make a single-argument function. Each invoke
 * casts the captured value and the argument to the types that branch expects, then either acts on
 * them or builds a result from them. The branches bind a query id into a prepared statement,
 * refresh the main view, format a duration component, bind a checkbox list item, wrap a throwable,
 * or return the captured serializer.
 */
package app.rssreader

import app.actions.DispatchHandler
import app.cash.sqldelight.db.SqlPreparedStatement
import app.dialogs.SelectionDialogFragment
import app.schedule.DurationComponentValue
import app.schedule.DurationFormatter2
import binding.CheckBoxBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.rssreader.RssReaderMainActivity
import java.lang.reflect.Constructor
import kotlinx.serialization.KSerializer

/**
 * Runs one of several small functions, selected by [branch], on the [captured] value and the argument.
 */
class DispatchFunction(private val captured: Any, private val branch: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        // Branch 2 and any number above 5 fall to the else case. If the branch does not match the
        // captured or argument types, the casts throw ClassCastException.
        when (branch) {
            0 -> {
                val query = captured as ChannelQueries.ByIdQuery<*>
                val statement = argument as SqlPreparedStatement
                // The id is bound to parameter index 0 of the statement.
                statement.bindString(0, query.id)
                return Unit
            }
            1 -> {
                val activity = captured as RssReaderMainActivity
                val binding = activity.binding
                binding.mainView.update()
                return Unit
            }
            3 -> {
                val formatter = captured as DurationFormatter2
                val componentValue = argument as DurationComponentValue
                val suffix = formatter.formatterFor(componentValue.durationComponent).suffix
                // For example, a value of 3 and a suffix of "h" give "3h".
                return "${componentValue.value}$suffix"
            }
            4 -> {
                val fragment = captured as SelectionDialogFragment
                val viewHolder = argument as AdapterDelegateViewHolder<*>
                val checkBoxBinding = CheckBoxBinding.bind(viewHolder.itemView)
                @Suppress("UNCHECKED_CAST")
                viewHolder.bind(DispatchHandler(checkBoxBinding, viewHolder, fragment, 7) as (List<Any>) -> Unit)
                return Unit
            }
            5 -> {
                val constructor = captured as Constructor<*>
                val e = argument as Throwable
                // The constructor has to accept one String. The new throwable takes the original's
                // message and keeps the original as its cause.
                val instance = constructor.newInstance(e.message)
                val exception = instance as Throwable
                exception.initCause(e)
                return exception
            }
            else -> {
                val serializer = captured as KSerializer<*>
                // This branch ignores the argument.
                return serializer
            }
        }
    }
}
