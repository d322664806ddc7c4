/*
 * Converts between Bundles and media objects and builds components, with the final kind field
 * choosing the branch in apply and create. In apply, kinds 0, 1 and 7 and above decode bundles
 * into a media item configuration, an item selection and a media item, kinds 2 and 6 encode to
 * bundles, and kinds 3 and 4 read a position. In accept, the kind value itself is passed to the
 * listener. In create, kind 0 ignores the container.
 */
package app.media.session;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.session.a_2;
import androidx.media3.session.d0_2;
import androidx.media3.session.g0_2;

import app.collect.Clock;
import app.collect.Collector;
import app.common.ItemSelection;
import app.common.MediaItem;
import app.common.Timeline;
import app.common.Util;
import app.components.ComponentContainer;
import app.components.ComponentProvider;
import app.core2.ResultConsumer;
import app.functions.ValueMapper;
import app.playback.PositionInfo;
import app.playback.TimeProvider;
import app.primitives.Ints;
import app.timing.Defaults;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionCallbackAdapter implements ResultConsumer, ComponentProvider, ValueMapper {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;

   public SessionCallbackAdapter(int kind) {
      this.kind = kind;
   }

   /**
    * Kind is used here as data: it is the value handed to the listener's O method.
    */
   @Override
   public void accept(Object obj0) {
      g0_2 listener = (g0_2)obj0;
      int v = d0_2.h;
      listener.O(this.kind);
   }

   @Override
   public Object apply(Object obj0) {
      // Kinds 0 to 6 are listed; any other value, such as 7, decodes a MediaItem.
      switch(this.kind) {
         case 0: {
            Bundle bundle = (Bundle)obj0;
            Uri uri = (Uri)bundle.getParcelable(MediaItem.Configuration.FIELD_URI);
            // The URI is required, so a bundle without it throws NullPointerException here; the
            // strings may be null, and width and height default to 0.
            Objects.requireNonNull(uri);
            String mimeType = bundle.getString(MediaItem.Configuration.FIELD_MIME_TYPE);
            String title = bundle.getString(MediaItem.Configuration.FIELD_TITLE);
            int width = bundle.getInt(MediaItem.Configuration.FIELD_WIDTH, 0);
            int height = bundle.getInt(MediaItem.Configuration.FIELD_HEIGHT, 0);
            String artist = bundle.getString(MediaItem.Configuration.FIELD_ARTIST);
            String tag = bundle.getString(MediaItem.Configuration.FIELD_TAG);
            MediaItem.Configuration.Builder builder = new MediaItem.Configuration.Builder();
            builder.uri = uri;
            // The MIME type is normalised through Util.parseKey before it is stored.
            builder.mimeType = Util.parseKey(mimeType);
            builder.title = title;
            builder.width = width;
            builder.height = height;
            builder.artist = artist;
            builder.tag = tag;
            return new MediaItem.Configuration(builder);
         }
         case 1: {
            Bundle bundle = (Bundle)obj0;
            Bundle timelineBundle = bundle.getBundle(ItemSelection.FIELD_TIMELINE);
            // Both the timeline bundle and the index array are required; either missing throws
            // NullPointerException.
            Objects.requireNonNull(timelineBundle);
            Timeline timeline = Timeline.fromBundle(timelineBundle);
            int[] indices = bundle.getIntArray(ItemSelection.FIELD_INDICES);
            Objects.requireNonNull(indices);
            return new ItemSelection(timeline, Ints.toImmutableList(indices));
         }
         case 2: {
            return ((Timeline)obj0).toBundle();
         }
         case 3: {
            PositionInfo positionInfo = (PositionInfo)obj0;
            Collector collector = Defaults.TIMESTAMP_COLLECTOR;
            // Returns the raw position boxed as a Long, with no handling of the unset value.
            return positionInfo.positionMs;
         }
         case 4: {
            PositionInfo positionInfo = (PositionInfo)obj0;
            Clock clock = TimeProvider.SYSTEM_CLOCK;
            // Unlike kind 3, this maps the unset value to 0; any other position, such as 1500,
            // passes through unchanged.
            long v = positionInfo.positionMs;
            // An unset position is reported as zero.
            if(v == 0x8000000000000001L) {
               return 0L;
            }
            return v;
         }
         case 5: {
            return ((a_2)obj0).d();
         }
         case 6: {
            return ((MediaItem)obj0).toBundle(true);
         }
         default: {
            return MediaItem.fromBundle(((Bundle)obj0));
         }
      }
   }

   @Override
   public Object create(ComponentContainer componentContainer) {
      switch(this.kind) {
         case 0: {
            // Ignores the container and casts the value held by ExecutorsRegistrar.a.
            return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
         }
         case 1: {
            // Kind 1 delegates to TransportRegistrar.a, and any other kind to
            // FirebaseSessionsRegistrar.d.
            return TransportRegistrar.a(componentContainer);
         }
         default: {
            return FirebaseSessionsRegistrar.d(componentContainer);
         }
      }
   }
}
