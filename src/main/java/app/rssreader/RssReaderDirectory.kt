/*
 * Lets an activity move a channel into a directory or out of one, and create directories behind a
 * premium check. changeDirectoryOfChannel lists the stored directories plus a "none" entry and a
 * create action in an action sheet, and maps the picked action to a database update.
 * createDirectory checks purchase state before starting creation. createDirectoryDialog later
 * inserts the directory on the database dispatcher and hands it to the caller's block.
 */
package app.rssreader

import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import app.util.addDisposable
import com.vanniktech.feature.billing.requirePremium
import com.vanniktech.feature.rssreader.ActionAssociateDirectoryForChannel
import com.vanniktech.feature.rssreader.ActionCreateDirectory
import com.vanniktech.ui.Action
import com.vanniktech.ui.showActionSheet
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun BaseActivity.changeDirectoryOfChannel(
    channelTitle: String,
    channelId: String
): Disposable {
    val database = getDatabase(context = this)
    // The trailing null entry offers removing the channel from its directory.
    val directories: List<Directory?> = database.rssDatabase.database.directoryQueries.all().executeAsList() + listOf(null)
    return if (directories.isEmpty()) {
        createDirectory {
            database.rssDatabase.changeDirectory(channelId = channelId, directoryId = it.id)
        }
    } else {
        // Collects the disposables of create flows started from the sheet, so that the caller can
        // dispose of all of them through the single value returned below.
        val disposable = CompositeDisposable()

        showActionSheet(
            title = channelTitle,
            actions = directories
                .map { ActionAssociateDirectoryForChannel(directoryId = it?.id, directoryName = it?.name) }
                .plus(listOf(ActionCreateDirectory)),
            delegate = object : ActionListener {
                override fun onActionSelected(action: Action) {
                    if (action is ActionAssociateDirectoryForChannel) {
                        // lifecycleScope cancels this coroutine when the activity is destroyed, so
                        // an update still pending then is dropped.
                        lifecycleScope.launch {
                            val db = getDatabase(context = this@changeDirectoryOfChannel).rssDatabase

                            // Database writes run on the database's own dispatcher rather than on
                            // the main thread that delivered the click.
                            withContext(db.dispatcher) {
                                db.changeDirectory(channelId = channelId, directoryId = action.directoryId)
                            }
                        }
                    } else if (action is ActionCreateDirectory) {
                        // Once the new directory exists, the channel is moved into it, again on
                        // the database dispatcher.
                        disposable.addDisposable(disposable = createDirectory(block = { directory ->
                            withContext(database.rssDatabase.dispatcher) {
                                database.rssDatabase.changeDirectory(channelId = channelId, directoryId = directory.id)
                            }
                        }))
                    }
                }
            }
        )

        disposable
    }
}

internal fun BaseActivity.createDirectory(block: suspend (Directory) -> Unit): Disposable {
    val database = getDatabase(context = this)
    // The purchase check starts at two existing directories: a count of 0 or 1 gives false, and a
    // count of 2 gives true.
    val count = database.rssDatabase.database.directoryQueries.count().executeAsOne()
    val requireFullVersion = count > 1

    // The action shows the name and color dialog; its result goes to createDirectoryDialog.
    return requirePremium(
        activity = this,
        checkPurchase = requireFullVersion,
        premium = allProducts,
        feature = unlimitedGroupsProduct,
        onPurchased = DeferredFactory(0, this, block)
    )
}

/**
 * Creates the directory from the dialog's name and color, then runs block with it on the caller's
 * context after the database work returns.
 */
internal suspend fun createDirectoryDialog(
    activity: BaseActivity,
    nameAndColor: Pair<String, Color>,
    theme: ThemeManager,
    block: suspend (Directory) -> Unit
) {
    val db = getDatabase(context = activity).rssDatabase
    // with makes the createDirectory extension on the database callable here.
    val directory = with(receiver = db) {
        withContext(db.dispatcher) {
            createDirectory(defaultColor = nameAndColor.second, theme = theme, sort = null, name = nameAndColor.first)
        }
    }
    block(directory)
}
