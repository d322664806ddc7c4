/*
 * Handles the two directory actions by adding the feed at url to a directory and then opening it.
 * An existing directory is named by the action; otherwise the user creates one first. Every
 * subscription made here goes into target, so its owner can cancel any of them.
 */
package app.rssreader

import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import app.util.addDisposable
import com.vanniktech.feature.rssreader.ActionAssociateDirectoryForChannel
import com.vanniktech.feature.rssreader.ActionCreateDirectory
import com.vanniktech.feature.rssreader.openFeed
import com.vanniktech.ui.Action
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ActionDispatcher(val target: CompositeDisposable, val context: BaseActivity, val url: String, val reload: Boolean) : ActionListener {
    override fun onActionSelected(action: Action) {
        // Any other action falls through both branches and is ignored.
        if (action is ActionAssociateDirectoryForChannel) {
            val database = context.getDatabase()
            // addFeedUrl receives the same url and reload flag in both branches; only the
            // directory name differs.
            val disposable = openFeed(context, database.addFeedUrl(url, action.directoryName, reload))
            target.addDisposable(disposable)
        } else if (action is ActionCreateDirectory) {
            // Adds the feed to the newly created directory once it exists.
            val disposable = context.createDirectory { directory ->
                val database = context.getDatabase()
                // This runs only after creation delivers the directory, so the new directory's
                // name is the one used.
                val disposable = openFeed(context, database.addFeedUrl(url, directory.name, reload))
                target.addDisposable(disposable)
            }
            // Both the creation subscription and the later feed-opening one are kept, so disposing
            // target cancels whichever stage is still pending.
            target.addDisposable(disposable)
        }
    }
}
