/*
 * Hands the title and the directory's id to changeDirectory on the database taken from the
 * activity.
 */
package app.rssreader

import app.rssreader.ui.BaseActivity

private suspend fun createChannelDirectory(context: BaseActivity, title: String, directory: Directory) {
    val database = getDatabase(context).rssDatabase
    database.changeDirectory(title, directory.id)
}
