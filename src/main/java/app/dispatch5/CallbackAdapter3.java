/*
 * Bundles many unrelated single-method callbacks into one class so that a single object can be
 * handed to several callback-taking APIs. Each instance holds one `kind` and one `payload`.
 * Methods that switch on `kind` pick a behaviour, and every method casts `payload` to the type
 * that behaviour needs. The creator must pair each `kind` with a payload of the right type for the
 * callback that will actually fire, or the cast throws `ClassCastException`. No other state is
 * kept, so an instance can be invoked any number of times.
 */
package app.dispatch5;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.RemoteException;
import android.view.Display;

import androidx.preference.Preference;

import app.billing.BillingUnavailableException;
import app.collect.ImmutableList;
import app.core2.EventDispatcher;
import app.core2.ValueConsumer;
import app.lang.NoBranchMatchedException;
import media.events.PlaybackEventSink;
import app.media.session.Commands;
import app.media.session.Player;
import app.media.session.Timeline;
import app.media.source.Entry;
import app.messages.MessageCode;
import app.messages.MessageStore;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderPreferences;
import app.rssreader.RssReaderUtils;
import app.rssreader.RssReaderUtilsKt;
import app.rssreader.preference.RssReaderPreferenceOptionsDefaults;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;
import app.settings.FeedLogger;
import app.transport.PayloadEncoding;
import app.util.Completion;
import app.util.ExecutorHolder;
import app.util.Subscriber;
import app.util.futures.ListenableFuture;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeRoot;
import com.vanniktech.ui.ContextUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class CallbackAdapter3 implements EventDispatcher.Listener, ValueConsumer,
    androidx.media3.session.p_2.c_2, androidx.media3.session.y_2.f_2,
    androidx.media3.session.d0_2.e_2, androidx.media3.session.d0_2.b_2,
    com.applovin.exoplayer2.h.s_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2,
    MessageStore.Listener, Subscriber.Listener,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2, Continuation, Completion,
    Preference.d_2 {
  // Selects which callback behaviour this instance provides for its payload.
  public final int kind;
  /**
   * The one captured object every callback works on; its runtime type has to match whichever
   * interface method is called.
   */
  public final Object payload;

  /**
   * Stores both values unchanged and checks neither; a mismatched `kind`/payload pair only fails
   * later, at the cast inside the callback.
   */
  public CallbackAdapter3(Object obj, int kind) {
    this.kind = kind;
    this.payload = obj;
  }

  @Override
  public final void a(androidx.media3.session.x_2.e_2 controller, androidx.media3.session.g0_2 sender) {
    // Hands `sender` to the payload consumer; `controller` is not used.
    ValueConsumer consumer = (ValueConsumer) this.payload;
    int ignored = androidx.media3.session.d0_2.h;
    consumer.accept(sender);
  }

  @Override
  public final void accept(Object obj) {
    // The cast comes before the switch, so a non-`Entry` argument throws for every `kind`; every
    // `kind` appends the entry to the payload builder.
    Entry entry = (Entry) obj;
    switch (kind) {
      default:
        ((ImmutableList.Builder) payload).add(entry);
        return;
    }
  }

  @Override
  public final Object apply(Object obj) {
    switch (kind) {
      case 10:
        // Kind 10 drains a query result, and every other `kind` treats the payload as billing
        // configuration and the argument as a failure.
        MessageStore messageStore = (MessageStore) payload;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = MessageStore.ENCODING;
        // Each remaining row is read as id (column 0) and name (column 1) and recorded as a lost
        // event with reason `MESSAGE_TOO_OLD`; no rows means nothing is recorded, and the result
        // is always null.
        while (cursor.moveToNext()) {
          int messageId = cursor.getInt(0);
          String messageName = cursor.getString(1);
          messageStore.recordLostEvent(messageId, MessageCode.Reason.MESSAGE_TOO_OLD, messageName);
        }
        return null;
      default:
        BillingConfig billingConfig = (BillingConfig) this.payload;
        Throwable throwable = (Throwable) obj;
        boolean billingUnsupported = throwable instanceof BillingUnavailableException;
        Application application = billingConfig.application;
        // A billing-unavailable failure is logged as a warning carrying its debug message, and any
        // other throwable is logged as an exception; both paths return `FALSE`, so every failure
        // reads as "billing not supported".
        if (billingUnsupported) {
          FeedLogger.getInstance(application).logger().logWarning("InAppPurchase",
              "Billing is not supported: " + ((BillingUnavailableException) throwable).debugMessage);
        } else {
          FeedLogger.getInstance(application).logger().logException("InAppPurchase",
              "Unknown failure while checking if billing is supported", throwable);
        }
        return Boolean.FALSE;
    }
  }

  @Override
  public final void c(androidx.media3.session.g_2 controller, int i) throws RemoteException {
    // Sends `i` to the controller together with field `c` of the payload's enclosing instance,
    // passing null as the third argument.
    controller.H0(((androidx.media3.session.p_2.e_2) this.payload).this$0.c, i, null);
  }

  @Override
  public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
    return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.payload);
  }

  @Override
  public final ListenableFuture g(androidx.media3.session.y_2 session, androidx.media3.session.x_2.e_2 controller,
      int i) {
    // The payload list becomes the items argument, and the `int` parameter is ignored.
    List items = (List) this.payload;
    int ignored = androidx.media3.session.d0_2.h;
    return session.o(controller, items);
  }

  @Override
  public final void h(androidx.media3.session.x_2.d_2 callback, int i) throws RemoteException {
    callback.A((Commands) this.payload);
  }

  @Override
  public final boolean i(Preference preference) {
    // Opens the preference screen for the "general" section and always returns true.
    Context context = (Context) this.payload;
    BaseActivity activity = ContextUtils.getActivity(context);
    AnimationType animationType = AnimationType.MODALLY;
    Intent putExtra = new Intent(activity,
        RssReaderPreferenceActivity.class).putExtra("arg-ui-animation-type",
            1);
    RssReaderDependencies dependencies = RssReaderUtils.getDatabase(activity);
    String title = context.getString(com.vanniktech.rssreader.R.string.general);
    RssReaderPreferenceTypeRoot typeRoot = RssReaderPreferenceTypeRoot.INSTANCE;
    RssReaderPreferences settings = dependencies.settings;
    // The options are built from the current settings, with the localized "general" string as the
    // title.
    RssReaderPreferenceOptions options = RssReaderUtilsKt.preferenceOptions(settings, title, false);
    boolean backgroundRefreshEnabled = settings.isBackgroundRefreshEnabled();
    String preferenceKey;
    // With background refresh enabled, the preference key is null; with it disabled, the key is
    // "background-refresh".
    if (backgroundRefreshEnabled) {
      preferenceKey = null;
    } else {
      if (backgroundRefreshEnabled) {
        throw new NoBranchMatchedException();
      }
      preferenceKey = "background-refresh";
    }
    RssReaderPreferenceOptions defaultOptions = RssReaderPreferenceOptionsDefaults.DEFAULT;
    Intent putExtra2 = putExtra.putExtra("arg-preference",
        new RssReaderPreference(preferenceKey, typeRoot, options, null, defaultOptions));
    // The transition is overridden right after `startActivity`, on the same activity, so the new
    // screen uses the modal animation.
    activity.startActivity(putExtra2, null);
    ActivityExtensionsKt.overrideTransition(activity, animationType);
    return true;
  }

  @Override
  public final void invoke(Object obj) {
    // The listener's expected type depends on `kind`: 0 and 2 expect a `Player.Listener` and
    // report the player's volume field or the payload timeline, and all other kinds expect a
    // `PlaybackEventSink` to flush.
    switch (this.kind) {
      case 0:
        androidx.media3.exoplayer.f_2 player = (androidx.media3.exoplayer.f_2) this.payload;
        ((Player.Listener) obj).onVolumeChanged(player.L);
        return;
      case 2:
        Timeline timeline = (Timeline) this.payload;
        ((Player.Listener) obj).onTimelineChanged(timeline);
        return;
      default:
        ((PlaybackEventSink) obj).flush();
        return;
    }
  }

  @Override
  public final void onDefaultDisplayChanged(Display display) {
    // Forwards the new display together with the payload to the static handler.
    com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.payload, display);
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      default:
        // Counts the payload latch down once per completed task, whatever the task's outcome, so a
        // waiter is released after as many completions as the latch's count; always returns null.
        CountDownLatch latch = (CountDownLatch) payload;
        ExecutorService executor = ExecutorHolder.EXECUTOR;
        latch.countDown();
        return null;
    }
  }
}
