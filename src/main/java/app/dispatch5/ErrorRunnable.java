/*
 * Captures the arguments of a media load error so the report can be delivered later, on whatever
 * thread runs it. In kind 0, a `(window index, period id)` pair is unpacked and everything is
 * forwarded through the captured forwarder's outer instance. Every other `kind` takes the window
 * index and period id from a key and calls `onLoadError` on the media source.
 */
package app.dispatch5;

import android.util.Pair;

import java.io.IOException;

import app.media.clip.LoadEventInfo;
import app.media.clip.MediaLoadData;
import app.media.clip.MediaPeriodId;
import app.media.model.LoadInfo;
import app.media.model.MediaLoadInfo;
import app.media.model.MediaSourceImpl;

public final class ErrorRunnable implements Runnable {
  // Selects which load-error forwarding this instance performs.
  public final int kind;
  public final Object arg0;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final IOException error;
  public final boolean flag;

  /**
   * All arguments are stored as given, and `run()` casts them according to `kind`.
   */
  public ErrorRunnable(Object obj, Object obj2, Object obj3, Object obj4, IOException iOException,
      boolean z, int kind) {
    this.kind = kind;
    this.arg0 = obj;
    this.arg1 = obj2;
    this.arg2 = obj3;
    this.arg3 = obj4;
    this.error = iOException;
    this.flag = z;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        MediaSourceImpl.Key key = (MediaSourceImpl.Key) this.arg0;
        MediaSourceImpl mediaSourceImpl = (MediaSourceImpl) this.arg1;
        LoadInfo loadInfo = (LoadInfo) this.arg2;
        MediaLoadInfo mediaLoadInfo = (MediaLoadInfo) this.arg3;
        IOException loadError = this.error;
        boolean flagValue = this.flag;
        // Window index and period id come from the captured key; the remaining arguments pass
        // through unchanged.
        mediaSourceImpl.onLoadError(key.windowIndex, key.mediaPeriodId, loadInfo,
            mediaLoadInfo, loadError, flagValue);
        return;
      case 0:
        androidx.media3.exoplayer.m_2.a_2 forwarder = (androidx.media3.exoplayer.m_2.a_2) this.arg0;
        Pair pair = (Pair) this.arg1;
        LoadEventInfo loadEventInfo = (LoadEventInfo) this.arg2;
        MediaLoadData mediaLoadData = (MediaLoadData) this.arg3;
        IOException loadError2 = this.error;
        boolean flagValue2 = this.flag;
        // The pair's first element is the window index and its second the period id, both unpacked
        // before forwarding.
        forwarder.this$0.h.Y((Integer) pair.first,
            (MediaPeriodId) pair.second, loadEventInfo, mediaLoadData, loadError2, flagValue2);
        return;
    }
  }
}
