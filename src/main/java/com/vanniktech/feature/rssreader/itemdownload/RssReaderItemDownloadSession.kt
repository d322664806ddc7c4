/*
 * Connects asynchronously to the background media service, publishes the resulting browser through
 * a replaying subject, and uses it to list downloads and play one. The connection starts in the
 * initializer; until it completes, the browser is null, so browsing returns nothing and play does
 * nothing. One session is shared through a weakly held, lazily created instance. Disconnection
 * releases the browser, clears that instance and cancels the scope, so the next lookup builds and
 * connects a new session.
 */
package com.vanniktech.feature.rssreader.itemdownload

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import kotlinx.coroutines.guava.await
import androidx.media3.common.MediaItem
import app.rssreader.ItemDownload
import app.rssreader.getDatabase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.rssreader.ItemDownloadScope
import java.io.Serializable
import java.lang.ref.WeakReference

@SuppressLint("RestrictedApi")
class RssReaderItemDownloadSession(
  private val context: Context,
) : MediaBrowser.Listener {
  /**
   * The SupervisorJob keeps one failed child from cancelling the others; onDisconnected cancels
   * the whole scope for good.
   */
  private val scope = CoroutineScope(
    Dispatchers.Main + SupervisorJob(),
  )

  /**
   * A BehaviorSubject replays its latest value, which is how late subscribers still get the
   * connected browser.
   */
  private val sessionHolder = BehaviorSubject.create<Player>()
  var mediaBrowser: MediaBrowser? = null
    private set

  /**
   * Emits the connected browser once it is ready, also to late subscribers.
   */
  val mediaControllers: Observable<Player> get() = sessionHolder

  init {
    scope.launch {
      SessionToken(
        context,
        ComponentName(context, RssReaderItemDownloadBackgroundService::class.java),
      ).let {
        MediaBrowser.Builder(context, it)
          .setListener(this@RssReaderItemDownloadSession)
          .buildAsync()
      }.await().let {
        mediaBrowser = it
        sessionHolder.onNext(it)
      }
    }
  }

  suspend fun loadChildren(): List<MediaItem> {
    val filter = getDatabase(context).settings.getFilter()
    // A null or empty channel list means no channel filter, so every item is browsed.
    val itemDownloadScope = if (filter.channels.isNullOrEmpty()) ItemDownloadScope.ALL else ItemDownloadScope.CHANNEL
    // Browse the first filtered channel, falling back to the root of all items.
    val parentId = when (itemDownloadScope) {
      ItemDownloadScope.ALL -> "all"
      ItemDownloadScope.CHANNEL -> filter.channels?.firstOrNull() ?: "all"
    }

    // Page 0 with a page size of Int.MAX_VALUE asks for all children in one page; a missing
    // browser or a null result value both yield an empty list.
    val children = mediaBrowser
      ?.getChildren(parentId, 0, Int.MAX_VALUE, null)
      ?.await()
      ?.value ?: emptyList()

    return children
  }

  /**
   * Starts the download from its saved position.
   */
  fun play(itemDownload: ItemDownload) {
    // Calls made before the connection completes, or after disconnection, are dropped.
    val mediaBrowser = mediaBrowser ?: return
    mediaBrowser.setMediaItem(MediaItem.Builder().setMediaId(RssReaderItemDownloadBackgroundService.mediaIdOf(itemDownload)).build(), itemDownload.positionMs)
    mediaBrowser.prepare()
    mediaBrowser.play()
  }

  /**
   * The instance reference is cleared so getInstance creates a fresh session instead of returning
   * this disconnected one.
   */
  override fun onDisconnected(controller: MediaController) {
    mediaBrowser?.release()
    mediaBrowser = null
    instance.clear()
    scope.cancel()
  }

  companion object {
    @Volatile
    private var instance: WeakReference<RssReaderItemDownloadSession> = WeakReference(null)

    operator fun get(context: Context) = getInstance(context)

    /**
     * Double-checked locking: the volatile field is read again inside the lock so two callers
     * cannot both create a session. The application context is stored so the session holds no
     * activity.
     */
    fun getInstance(context: Context): RssReaderItemDownloadSession = instance.get() ?: synchronized(this) {
      val result: RssReaderItemDownloadSession = instance.get() ?: RssReaderItemDownloadSession(context.applicationContext).also {
        instance = WeakReference(it)
      }

      result
    }
  }
}
