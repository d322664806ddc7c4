/*
 * Holds two context objects and a type code, and acts on them in whichever callback role the
 * instance is passed through. apply loads a batch of stored events and attaches their metadata
 * rows. create scores the video formats of one track group against the viewport. onPreferenceClick
 * opens the reminder time flow, invoke and onFlags forward player and session events to listeners,
 * and onFailure logs a failed rating start. Only invoke reads type, and first and second hold
 * different classes for each role, so the constructor's arguments must match the interface the
 * instance is used as.
 */
package app.callbacks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;

import androidx.preference.Preference;

import app.collect.FixedCollection;
import app.collect.FixedList;
import app.collect.SortOrder;
import app.core2.ListenerList;
import app.core2.Util;
import app.dispatch5.CollectCallback;
import app.events.EventContext;
import app.events.EventRecord;
import app.events.api.EventPriority;
import app.events.store.EventStore;
import app.events.store.EventStoreConfig;
import app.events.store.PersistedEvent;
import app.events.store.StoredEvent;
import app.media.common.EventFlags;
import app.media.common.FormatGroup;
import app.media.common.MediaInfo;
import app.media.common.PlayerApi;
import app.media.selection.TrackChooser;
import app.permissions.PermissionRequester;
import app.picker.TimeSelectionCallback;
import app.prefs.PreferenceCallback;
import app.reactive.AsyncValue;
import app.reactive.ExecutionScheduler;
import app.reactive.ScheduledAsyncValue;
import app.reactive.ValueSubscription;
import app.rssreader.ui.BaseActivity;
import app.schedule.TimePickerDialogKt;
import app.settings.FeedLogger;
import app.util.AppUtilsKt;
import com.google.android.gms.tasks.OnFailureListener;
import com.vanniktech.feature.preferences.ReminderTimePreference;
import com.vanniktech.feature.preferences.VanniktechPreference;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import media.config.PlaybackConfig;
import media.events.PlaybackEventSink;
import media.listeners.ListenerQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class MultiActionCallback implements ListenerList.FlagsCallback, ListenerList.Event,
      TrackChooser.Candidate.Factory, androidx.media3.session.z_2.g_2, com.applovin.exoplayer2.l.p_2.a_2,
      EventStore.DatabaseFunction, ListenerQueue.Event, Preference.OnPreferenceClickListener, OnFailureListener {
   // selects which of the callbacks below this instance performs
   public final int type;
   public final Object first;
   public final Object second;

   public MultiActionCallback(int type, Object first, Object second) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object apply(Object value) {
      EventStore store = (EventStore) first;
      EventContext context = (EventContext) second;
      SQLiteDatabase database = (SQLiteDatabase) value;
      EventStoreConfig config = store.config;
      ArrayList list = store.loadEvents(database, context, config.loadBatchSize());
      EventPriority[] priorities = EventPriority.values();
      int index = 0;
      // fill the rest of the batch with events of the other priorities
      for (EventPriority priority : priorities) {
         // The priority already loaded is skipped, so its events are not fetched a second time.
         if (priority != context.getPriority()) {
            // Each pass asks only for the slots still free: with a batch size of 10 and 7 events
            // already loaded, the next priority is queried for at most 3, and once the list is
            // full the loop stops.
            int remaining = config.loadBatchSize() - list.size();
            if (remaining <= 0) {
               break;
            }
            list.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
         }
      }
      HashMap map = new HashMap<>();
      StringBuilder builder = new StringBuilder("event_id IN (");
      for (; index < list.size(); index++) {
         builder.append(((PersistedEvent) list.get(index)).getId());
         // A comma goes between ids but not after the last one, so ids 4 and 9 give event_id IN
         // (4,9).
         if (index < list.size() - 1) {
            builder.append(',');
         }
      }
      StringBuilder selection = builder.append(')');
      // The cursor's rows are collected into map, which the loop below reads as event id mapped to
      // a set of Metadata.
      EventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null,
            null, null, null), new CollectCallback(map, 14));
      ListIterator iterator = list.listIterator();
      while (iterator.hasNext()) {
         PersistedEvent event = (PersistedEvent) iterator.next();
         // Events with no metadata rows are left exactly as loaded.
         if (!map.containsKey(event.getId())) {
            continue;
         }
         EventRecord.Builder recordBuilder = event.getEvent().toBuilder();
         for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) map.get(event.getId())) {
            recordBuilder.addMetadata(metadata.name, metadata.value);
         }
         long id = event.getId();
         EventContext eventContext = event.getContext();
         EventRecord record = recordBuilder.build();
         // iterator.set replaces the element in place, keeping the list's order, with a stored
         // event whose record now carries the metadata.
         iterator.set(new StoredEvent(id, eventContext, record));
      }
      return list;
   }

   @Override
   public final void b(androidx.media3.session.x_2.e_2 controller) {
      androidx.media3.session.y_2 session = ((androidx.media3.session.z_2) first).g;
      // Nothing happens unless s.U0() is non-null; otherwise x runs for the controller and r()
      // must return a non-null future.
      if (session.s.U0() != null) {
         session.x(controller);
         AppUtilsKt.requireNonNullMessage(session.e.r(), "Callback.onSetRating must return non-null future");
      }
   }

   @Override
   public final FixedList create(int groupIndex, FormatGroup group, int[] supports) {
      TrackChooser.Settings settings = (TrackChooser.Settings) first;
      int[] groupSupports = (int[]) second;
      SortOrder<Integer> ordering = TrackChooser.ORDERING;
      int groupSupport = groupSupports[groupIndex];
      int viewportWidth = settings.viewportWidth;
      int viewportHeight;
      int maxPixels;
      // smallest pixel count among formats that still fill about the viewport
      if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = settings.viewportHeight) != Integer.MAX_VALUE) {
         maxPixels = Integer.MAX_VALUE;
         for (int index = 0; index < group.length; index++) {
            androidx.media3.common.a_2 format = group.formats[index];
            int width = format.t;
            if (width > 0) {
               int height = format.u;
               if (height > 0) {
                  int boundHeight;
                  int boundWidth;
                  // With viewportOrientationMayChange set, a landscape format against a portrait
                  // viewport, or the reverse, is measured against swapped bounds, so a 1080x1920
                  // viewport is treated as 1920x1080 for a 1280x720 format.
                  if (settings.viewportOrientationMayChange && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                     boundHeight = viewportWidth;
                     boundWidth = viewportHeight;
                  } else {
                     boundWidth = viewportWidth;
                     boundHeight = viewportHeight;
                  }
                  int scaledWidth = width * boundHeight;
                  int scaledHeight = height * boundWidth;
                  Point point;
                  // The format's aspect ratio is fitted inside the bounds: for bounds 1920x1080
                  // and a 1280x720 format, scaledWidth and scaledHeight are both 1382400, so point
                  // becomes (1920, ceil(1382400 / 1280)) = (1920, 1080).
                  if (scaledWidth >= scaledHeight) {
                     point = new Point(boundWidth, Util.ceilDivide(scaledHeight, width));
                  } else {
                     point = new Point(Util.ceilDivide(scaledWidth, height), boundHeight);
                  }
                  int formatWidth = format.t;
                  int pixels = formatWidth * height;
                  // A format counts when both sides reach at least 98% of that fitted size,
                  // truncated: 1900x1070 passes against (1920, 1080) since the limits are 1881 and
                  // 1058, while 1280x720 does not.
                  if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                     maxPixels = pixels;
                  }
               }
            }
         }
      } else {
         // Without both viewport sides set, maxPixels stays at Integer.MAX_VALUE and every format
         // is marked within the viewport below.
         maxPixels = Integer.MAX_VALUE;
      }
      FixedCollection.Builder builder = new FixedCollection.Builder<>();
      for (int index = 0; index < group.length; index++) {
         int pixelCount = group.formats[index].b();
         // If no format qualified, maxPixels is still Integer.MAX_VALUE and all formats are
         // within; otherwise a format is within only when its pixel count is known (not -1) and no
         // larger than the smallest qualifying count.
         boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
         // One candidate per format index, carrying that format's own support value and the
         // group's support taken from groupSupports.
         builder.add(new TrackChooser.VideoCandidate(groupIndex, group, index, settings, supports[index], groupSupport, withinViewport));
      }
      return builder.build();
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      Context context = (Context) first;
      VanniktechPreference reminderPreference = (ReminderTimePreference) second;
      wk.k_2.e(context, "$context");
      wk.k_2.e(reminderPreference, "this$0");
      BaseActivity activity = ContextUtils.getActivity(context);
      PermissionRequester requester = PermissionRequester.from(activity);
      // From API 33 on, the permission request runs first and its result is mapped through a
      // PreferenceCallback on the scheduler; the subscription is added to the preference's
      // disposables.
      if (Build.VERSION.SDK_INT >= 33) {
         AsyncValue request = requester.request();
         ExecutionScheduler scheduler = fj.a_2.a();
         ValueSubscription subscription = AppUtilsKt.mapSingleObservable(new ScheduledAsyncValue<>(request, scheduler),
               new PreferenceCallback(3, reminderPreference, activity));
         AppUtilsKt.addDisposable(reminderPreference.disposables, subscription);
      } else {
         // Below API 33 the time picker opens at once, titled with the reminder string and preset
         // to the stored reminder time.
         String title = activity.getString(R.string.preferences_reminder_time);
         wk.k_2.d(title, "getString(...)");
         TimePickerDialogKt.showTimePicker(activity, title, ReminderTimePreference.ReminderTimeReader.loadReminderTime(activity),
               new TimeSelectionCallback(reminderPreference, 2));
      }
      // Returning true marks the click as handled in both branches.
      return true;
   }

   @Override
   public final void invoke(Object listener) {
      int type = this.type;
      Object argument = second;
      Object target = first;
      // Any type not listed here falls to default, which casts the listener to PlaybackEventSink.
      switch (type) {
         case 1: {
            MediaInfo mediaInfo = (MediaInfo) argument;
            ((ActionTarget) listener).onMediaInfo(mediaInfo);
            return;
         }
         case 2:
            ((ActionTarget) listener).onClear();
            return;
         case 4: {
            androidx.media3.session.f0_2 state = (androidx.media3.session.f0_2) target;
            Integer reason = (Integer) argument;
            ((PlayerApi.Listener) listener).onStateChanged(state.d, state.e, reason);
            return;
         }
         case 6:
            com.applovin.exoplayer2.a.a_2.F((com.applovin.exoplayer2.a.b_2.a_2) target, (String) argument,
                  (com.applovin.exoplayer2.a.b_2) listener);
            return;
         case 7:
            com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) target,
                  (com.applovin.exoplayer2.h.m_2) argument, (com.applovin.exoplayer2.a.b_2) listener);
            return;
         case 9: {
            PlaybackConfig config = (PlaybackConfig) argument;
            ((PlaybackEventSink) listener).onConfigured(config);
            return;
         }
         default:
            ((PlaybackEventSink) listener).onReleased();
            return;
      }
   }

   @Override
   public final void onFlags(Object listener, EventFlags flags) {
      EventCollector collector = (EventCollector) first;
      PlayerApi player = (PlayerApi) second;
      ((ActionTarget) listener).onEvents(player, new ActionTarget.Events(flags, collector.eventInfos));
   }

   @Override
   public final void onFailure(Exception e) {
      BaseActivity activity = (BaseActivity) first;
      vk.a_2 onFinished = (vk.a_2) second;
      wk.k_2.e(activity, "$activity");
      wk.k_2.e(e, "it");
      FeedLogger.from(activity).logger().error("Rating", "Failed to start", e);
      // onFinished may be null; when present it is invoked only after the error has been logged.
      if (onFinished != null) {
         onFinished.invoke();
      }
   }
}
