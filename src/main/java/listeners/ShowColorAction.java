/*
 * Stores a chosen color in the app settings, then starts the main activity from the given
 * activity. It runs as a no-argument function and returns an empty Disposable, so the caller gets
 * nothing to cancel.
 */
package listeners;

import android.content.Context;
import android.content.Intent;

import com.vanniktech.rssreader.RssReaderApplication;
import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.Color;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.rssreader.ui.BaseActivity;

public final class ShowColorAction implements Function0 {
  public final BaseActivity activity;
  public final int color;

  public ShowColorAction(BaseActivity activity, int color) {
    this.activity = activity;
    this.color = color;
  }

  @Override
  public final Object invoke() {
    int id = RssReaderApplication.ID;
    BaseActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    // Settings are reached through the object this utility returns for the activity.
    RssReaderDependencies db = RssReaderUtils.getDatabase(activity);
    // The raw int is wrapped in a Color before storing.
    Color color = new Color(this.color);
    db.getSettings().setColor(color);
    // setFlags replaces any flags already on the intent rather than adding to them.
    Intent intent = (new Intent((Context)activity, RssReaderMainActivity.class)).setFlags(268468224);
    Intrinsics.checkNotNullExpressionValue(intent, "setFlags(...)");
    activity.startActivity(intent);
    return Disposable.empty();
  }
}
