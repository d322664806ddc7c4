package app.actions;

import com.vanniktech.feature.rssreader.preferences.RssReaderDeletePreference;

import java.util.List;

import app.rssreader.ui.BaseActivity;
import base.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A zero-argument action; kind decides how captured is cast and used. The constructor takes the
 * object first and the kind second.
 */
public final class DeferredAction implements Function0 {
  public final int kind;
  public final Object captured;

  public DeferredAction(Object o, int n) {
    this.kind = n;
    this.captured = o;
  }

  @Override
  public Object invoke() {
    switch(this.kind) {
      case 0:
        final Function0 onSuccess = ((Function0)captured);
        onSuccess.invoke();
        return Unit.INSTANCE;
      case 1:
        // Read on each call, so this returns whatever BannerLoadCallback last stored.
        return ((AdsController)captured).adView;
      case 2:
        final BaseActivity activity = (BaseActivity)captured;
        // The dialog is created first and handed to the coroutine.
        final ProgressDialog pd = ProgressDialog.Companion.create(activity);
        gl.f_2.d(aj.c_2.K(activity), null, null, new RssReaderDeletePreference.RssReaderDeleteCoroutine(activity, pd, null), 3);
        return Unit.INSTANCE;
      default:
        final List types = ((List)captured);
        Intrinsics.checkNotNullParameter(types, "$types");
        // Only the first element is used, and an empty list throws IndexOutOfBoundsException.
        final cl.k_2 element = (cl.k_2)types.get(0);
        return element.c();
    }
  }
}
