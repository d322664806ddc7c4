/*
 * Implements many unrelated single-method interfaces in one class, with the final kind field
 * choosing the branch in methods that switch on it (apply, createExtractors, fromBundle_2, create,
 * fromBundle). The other methods ignore kind. Kinds 13 and 14 form a pipeline: 13 runs a SQL query
 * over the transport_contexts and events tables and passes the cursor to a new kind-14 instance,
 * which builds one event per row. The remaining methods return fixed extractor arrays, rebuild
 * objects from Bundle keys with defaults, or forward to other classes.
 */
package app.media.session;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.atom.AtomExtractor;
import app.bundleable.Bundleable;
import app.bundleable.LiveConfiguration;
import app.components.ComponentContainer;
import app.components.ComponentProvider;
import app.core2.ResultConsumer;
import app.dispatch.Dispatcher;
import app.dispatch3.SessionTask;
import app.events.EventFactory;
import app.events.EventInternal;
import app.eventstore.Database;
import app.extraction.DefaultExtractorFactory;
import app.extraction.ExtractorFactory;
import app.extraction.MediaExtractor;
import app.extractor.Extractor;
import app.extractor.ExtractorProvider;
import app.id3.Id3Extractor;
import app.items.Item;
import app.items.ItemList;
import app.json.JsonCodec;
import app.logging.Logger;
import app.mediator.Mediator;
import app.playback.Parser;
import app.priority.Priorities;
import app.track.TrackInfo;
import app.util.Bundles;
import app.util.Consumer;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import j$.util.Objects;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiRoleHandler implements ResultConsumer, ExtractorProvider, androidx.media3.session.q_2.a_2, Dispatcher.Host, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, Database.Function, Bundleable.Creator, Consumer, DefaultExtractorFactory.Callback.Handler, ExtractorFactory, Mediator.Listener, JsonCodec.Reader, ComponentProvider {
   // Selects which of the merged callbacks this instance runs.
   public final int kind;

   /**
    * Because kind is final, each instance keeps one role for life; a value not listed in a switch
    * falls through to that switch's default branch.
    */
   public MultiRoleHandler(int kind) {
      this.kind = kind;
   }

   @Override
   public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
      // Ignores kind and passes this instance, the URI and the map to b0_2.a.
      return b0_2.a(this, uri, map);
   }

   /**
    * Ignores kind; an argument that is not an e_2.a_2 makes the cast throw ClassCastException.
    */
   @Override
   public final void accept(java.lang.Object p0) {
      ((com.google.android.exoplayer2.drm.e_2.a_2)p0).a();
   }

   @Override
   public final java.lang.Object apply(java.lang.Object p0) {
      // Kind 13 queries and hands the cursor to a kind-14 instance, kind 14 turns rows into
      // events, and any other kind only advances the cursor.
      switch(this.kind) {
         case 13: {
            SQLiteDatabase database = (SQLiteDatabase)p0;
            Logger logger = Database.LOGGER;
            // The join with events keeps only contexts that have at least one event, and distinct
            // collapses the one-row-per-event duplicates; the empty argument array matches the
            // query having no placeholders.
            return (List)Database.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiRoleHandler(14));
         }
         case 14: {
            Cursor cursor = (Cursor)p0;
            Logger logger = Database.LOGGER;
            ArrayList list = new ArrayList<>();
            // Columns: 1 backend name, 2 priority, 3 Base64-encoded extras.
            while(cursor.moveToNext()) {
               // A new builder per row, so no field carries over from the previous event.
               EventInternal.Builder builder = EventFactory.builder();
               builder.setBackendName(cursor.getString(1));
               // Priority is stored as an int column and converted back through
               // Priorities.fromValue.
               builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
               String extras = cursor.getString(3);
               // A null column stays null instead of being decoded; flag 0 is Base64.DEFAULT, so
               // "AQI=" would decode to the bytes 1 and 2.
               builder.extras = extras == null ? null : Base64.decode(extras, 0);
               list.add(builder.build());
            }
            return list;
         }
         default: {
            // Returns a Boolean: true while a next row exists, false once the cursor is exhausted.
            return ((Cursor)p0).moveToNext();
         }
      }
   }

   @Override
   public MediaExtractor[] createMediaExtractors(Uri uri, Map map) {
      // Ignores both arguments and returns a new one-element array holding an Id3Extractor.
      return this.createFallbackExtractors();
   }

   @Override
   public ExtractorProvider setParserFactory(Parser.Factory factory) {
      // Ignores the factory and returns this, so chained builder calls have no effect.
      return this;
   }

   @Override
   public com.applovin.exoplayer2.e.h_2[] createExtractors() {
      // Kinds 7 and 8 pick their own extractor sets; any other kind falls to w_2.a.
      switch(this.kind) {
         case 7:
            return com.applovin.exoplayer2.e.b.b_2.a();
         case 8:
            return com.applovin.exoplayer2.e.g.g_2.a();
         default:
            return w_2.a();
      }
   }

   @Override
   public ExtractorProvider experimentalSetTextTrackTranscodingEnabled(boolean z) {
      return this;
   }

   @Override
   public final void e(androidx.media3.session.p_2 session) {
      int v = androidx.media3.session.q_2.b;
      // V0() is called twice; only the second result is null-checked before it is wrapped in a
      // SessionTask and passed to the first result's U0.
      androidx.media3.session.n_2 host = session.V0();
      androidx.media3.session.n_2 worker = session.V0();
      Objects.requireNonNull(worker);
      host.U0(new SessionTask(worker, 1));
   }

   @Override
   public void dispatch(Dispatcher.Listener listener, Dispatcher dispatcher) {
      // Ignores kind and forwards the dispatcher to the listener's onEvent.
      listener.onEvent(dispatcher);
   }

   @Override
   public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
      // Kinds 5, 6, 10 and 11 each decode through their own class; any other kind goes to o_2.b.
      switch(this.kind) {
         case 5:
            return ab_2.e_2.a(bundle);
         case 6:
            return an_2.a_2.a(bundle);
         case 10:
            return com.applovin.exoplayer2.j.c_2.e_2.a(bundle);
         case 11:
            return com.applovin.exoplayer2.m.b_2.a(bundle);
         default:
            return com.applovin.exoplayer2.o_2.b(bundle);
      }
   }

   @Override
   public Object read(JsonReader jsonReader) throws IOException {
      return JsonCodec.readValue(jsonReader);
   }

   public final Extractor[] createDefaultExtractors() {
      // Builds a new array and extractor on each call, so callers never share instances.
      return new Extractor[]{new AtomExtractor()};
   }

   @Override
   public final String getTargetSdkVersion(Context context) {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      // A null ApplicationInfo yields an empty string instead of throwing; otherwise the int
      // target is turned into its decimal string.
      if(applicationInfo != null) {
         return String.valueOf(applicationInfo.targetSdkVersion);
      }
      return "";
   }

   @Override
   public final Object create(ComponentContainer componentContainer) {
      // Kind 0 returns TransportRegistrar.b; every other kind returns FirebaseSessionsRegistrar.f.
      switch(this.kind) {
         case 0:
            return TransportRegistrar.b(componentContainer);
         default:
            return FirebaseSessionsRegistrar.f(componentContainer);
      }
   }

   public final MediaExtractor[] createFallbackExtractors() {
      return new MediaExtractor[]{new Id3Extractor()};
   }

   // Uses the FLAC extension only when its native library reports itself available.
   @Override
   public final Constructor getFlacConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      int[] supportedTypes = DefaultExtractorFactory.SUPPORTED_TYPES;
      // Both classes are loaded by name, so if the extension is absent Class.forName throws
      // ClassNotFoundException to the caller; a null or false result from isAvailable gives null,
      // and the constructor found takes one int.
      return (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE) : null);
   }

   @Override
   public final Extractor[] createDefaultExtractors(Uri uri, Map map) {
      // Ignores the URI and map and delegates to the no-argument overload.
      return this.createDefaultExtractors();
   }

   @Override
   public Bundleable fromBundle(Bundle bundle) {
      switch(this.kind) {
         case 16:
            // Arguments are target, minimum and maximum offset, then minimum and maximum speed;
            // missing offsets default to 0x8000000000000001L and missing speeds to
            // -3.4028235E+38f.
            return new LiveConfiguration.Configuration(bundle.getLong(LiveConfiguration.Configuration.FIELD_TARGET_OFFSET_MS, 0x8000000000000001L), bundle.getLong(LiveConfiguration.Configuration.FIELD_MIN_OFFSET_MS, 0x8000000000000001L), bundle.getLong(LiveConfiguration.Configuration.FIELD_MAX_OFFSET_MS, 0x8000000000000001L), bundle.getFloat(LiveConfiguration.Configuration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E+38f), bundle.getFloat(LiveConfiguration.Configuration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E+38f));
         case 23: {
            ArrayList items = bundle.getParcelableArrayList(ItemList.FIELD_ITEMS);
            // A missing item list gives an empty ItemList instead of failing.
            if(items == null) {
               return new ItemList();
            }
            // Each bundled entry is rebuilt with Item.CREATOR and copied into an array for the
            // constructor.
            return new ItemList(((Item[])Bundles.fromBundleList(Item.CREATOR, items).toArray(new Item[0])));
         }
         default:
            // Missing type, group and index default to -1, and the data array may be null.
            return new TrackInfo(bundle.getInt(TrackInfo.FIELD_TYPE, -1), bundle.getInt(TrackInfo.FIELD_GROUP, -1), bundle.getInt(TrackInfo.FIELD_INDEX, -1), bundle.getByteArray(TrackInfo.FIELD_DATA));
      }
   }
}
