/*
 * Implements many stateless factories, parsers and callbacks in one class, with `kind` as the only
 * field picking the variant inside each method. Several methods delegate to one another. The
 * subtitle and default extractor lookups build new arrays through `createTextExtractors` and
 * `createDefaultExtractors`, and `a` passes this instance itself to another factory. `fromBundle`
 * rebuilds value objects from `Bundle` fields: it applies defaults for absent keys and checks
 * ranges through `Argument.checkFlag`. For track selection info it uses `TrackGroupList.CREATOR`
 * to parse the nested bundle.
 */
package app.dispatch5;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.az;
import com.google.firebase.components.ComponentRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.collect.EmptyImmutableList;
import app.collect.ImmutableCollection;
import app.collect.ImmutableList;
import app.core2.EventDispatcher;
import app.core2.ValueConsumer;
import app.json.JsonCodec;
import app.json.JsonMessage;
import app.media.extractor.ExtractorProvider;
import app.media.model.Bundleable;
import app.media.model.Clipping;
import app.media.model.PlaybackListener;
import app.media.model.Sequence;
import app.media.model.Track;
import app.media.model.TrackGroupList;
import app.media.session.Player;
import app.media.source.DrmConfig;
import app.media.source.Extractor;
import app.media.source.MediaSourceFactory;
import app.media.source.SourceInfo;
import app.media.source.SubtitleExtractor;
import app.media.text.TextCallback;
import app.media.text.TextExtractor;
import app.media.text.TextExtractorImpl;
import app.transport.PayloadTransformer;
import app.util.Argument;
import app.util.ArrayUtils;
import app.util.BundleLists;
import app.util.Callback;
import app.util.Converter;
import app.util.Provider;

public final class DispatchHandler implements EventDispatcher.Listener, MediaSourceFactory, ExtractorProvider,
    androidx.media3.session.e_2.d_2, ValueConsumer, androidx.media3.session.d0_2.c_2,
    com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2, Bundleable.Creator, Callback, TextCallback,
    Provider, Converter, JsonCodec.ValueParser, PayloadTransformer {
  // Selects which of the shared callback behaviours this instance provides.
  public final int kind;

  /**
   * Only `kind` is stored, so instances of the same `kind` behave the same way.
   */
  public DispatchHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
    switch (kind) {
      default:
        // Passes this instance along with the URI and headers map, so the callee can reach this
        // object's other factory methods.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
  }

  @Override
  public final void accept(Object dispatcher) {
    switch (kind) {
      case 7:
        ((androidx.media3.session.g0_2) dispatcher).H();
        return;
      default:
        ((com.google.android.exoplayer2.drm.e_2.a_2) dispatcher).b();
        return;
    }
  }

  @Override
  public final Object apply(Object obj) {
    // Encodes the message to JSON text and then to UTF-8 bytes, whatever the `kind`.
    JsonMessage message = (JsonMessage) obj;
    return JsonCodec.ENCODER.encode(message).getBytes(Charset.forName("UTF-8"));
  }

  @Override
  public final TextExtractor[] getSubtitleExtractors(Uri uri, Map map) {
    // The URI and map are ignored, and each call gets a new single-element array.
    switch (kind) {
      default:
        return createTextExtractors();
    }
  }

  @Override
  public final MediaSourceFactory withListener(DrmConfig.Provider provider) {
    // Returns this and ignores the argument, so calls can be chained without any configuration
    // taking effect.
    switch (kind) {
      default:
        return this;
    }
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
    switch (kind) {
      // Kind 12 uses one extractor set, and every other `kind` uses the other one.
      case 12:
        return com.applovin.exoplayer2.e.g.e_2.a();
      default:
        return com.applovin.exoplayer2.e.i.e_2.a();
    }
  }

  @Override
  public final MediaSourceFactory setFlag(boolean z) {
    switch (kind) {
      default:
        return this;
    }
  }

  public final String getDisplayName(SourceInfo sourceInfo) {
    switch (kind) {
      default:
        // Uses the title and falls back to the URI's string form when the title is null.
        String str = sourceInfo.title;
        return str == null ? sourceInfo.uri.toString() : str;
    }
  }

  @Override
  public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
    switch (kind) {
      case 2:
        // True when `i2..i4` match either of two fixed triples and then either `i5` completes the
        // match or `i` is 2. For example, (2, 67, 79, 77, 0) passes through the `i == 2` case even
        // though `i5` is not 77.
        return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) ||
            (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
      default:
        return com.applovin.exoplayer2.g.e.g_2.d(i, i2, i3, i4, i5);
    }
  }

  public final Extractor[] createDefaultExtractors() {
    switch (kind) {
      default:
        // A new array holding one subtitle extractor on every call.
        return new Extractor[] {new SubtitleExtractor()};
    }
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
    // Dispatches to a per-`kind` static parser: 9, 10, 11 and 15 are listed, and every other
    // `kind` goes to the last parser.
    switch (kind) {
      case 9:
        return ab_2.c_2.a(bundle);
      case 10:
        return am_2.a(bundle);
      case 11:
        return az.b(bundle);
      case 15:
        return com.applovin.exoplayer2.j.c_2.c_3.b(bundle);
      default:
        return com.applovin.exoplayer2.m.o_2.a(bundle);
    }
  }

  @Override
  public final Object readJson(JsonReader jsonReader) {
    switch (kind) {
      default:
        // Delegates to the shared JSON parser regardless of `kind`.
        return JsonCodec.parse(jsonReader);
    }
  }

  public final TextExtractor[] createTextExtractors() {
    switch (kind) {
      default:
        return new TextExtractor[] {new TextExtractorImpl()};
    }
  }

  @Override
  public final void invoke(Object listener) {
    switch (kind) {
      case 0:
        Player.Listener playerListener = (Player.Listener) listener;
        // Kind 0 reports a failure built from a timeout cause, and other kinds report a state
        // change to 1.
        TimeoutFailure timeout = new TimeoutFailure(1);
        playerListener.onError(new PlayerError(2, timeout, 1003));
        return;
      default:
        ((Player.Listener) listener).onStateChanged(1);
        return;
    }
  }

  @Override
  public final void k(androidx.media3.session.g0_2 sender, androidx.media3.session.x_2.e_2 info,
      List list) {
    switch (kind) {
      default:
        // Forwards the list to the sender; the controller info is ignored.
        int ignored = androidx.media3.session.d0_2.h;
        sender.F0(list);
        return;
    }
  }

  @Override
  public final List extractComponents(ComponentRegistrar registrar) {
    // Returns the registrar's own list without copying it.
    return registrar.getComponents();
  }

  @Override
  public final Extractor[] getDefaultExtractors(Uri uri, Map map) {
    switch (kind) {
      default:
        return createDefaultExtractors();
    }
  }

  @Override
  public final Bundleable fromBundle(Bundle bundle) {
    // Rebuilds clipping settings, taking each absent key from `DEFAULT`. The start must be at
    // least 0, and the end must be at least 0 or `Long.MIN_VALUE`, so an end of -5 fails
    // `checkFlag`.
    switch (kind) {
      case 17:
        Clipping.Defaults.Builder builder = new Clipping.Defaults.Builder();
        Clipping.Defaults defaults = Clipping.Defaults.DEFAULT;
        long startMs = bundle.getLong(Clipping.Defaults.FIELD_START_POSITION_MS,
            defaults.startPositionMs);
        Argument.checkFlag(startMs >= 0L);
        builder.startPositionMs = startMs;
        long endMs = bundle.getLong(Clipping.Defaults.FIELD_END_POSITION_MS, defaults.endPositionMs);
        // Long.MIN_VALUE marks an unset end position.
        Argument.checkFlag(endMs == Long.MIN_VALUE || endMs >= 0L);
        builder.endPositionMs = endMs;
        builder.relativeToLiveWindow = bundle.getBoolean(
            Clipping.Defaults.FIELD_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
        builder.relativeToDefaultPosition = bundle.getBoolean(
            Clipping.Defaults.FIELD_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
        builder.startsAtKeyFrame = bundle.getBoolean(Clipping.Defaults.FIELD_STARTS_AT_KEYFRAME,
            defaults.startsAtKeyFrame);
        return new Clipping.Config(builder);
      case 19:
        String trackGroupKey = PlaybackListener.Info.FIELD_TRACK_GROUP;
        DispatchHandler creator = TrackGroupList.CREATOR;
        Bundle bundle2 = bundle.getBundle(PlaybackListener.Info.FIELD_TRACK_GROUP);
        // Throws immediately when the nested track-group bundle is absent, rather than passing
        // null to the parser.
        bundle2.getClass();
        TrackGroupList trackGroupList = (TrackGroupList) creator
            .fromBundle(bundle2);
        // A missing indices or flags array defaults to a zero-filled array of the group's length;
        // a length of 3 gives {0,0,0} and {false,false,false}.
        int[] indices = (int[]) ArrayUtils.firstNonNull(
            bundle.getIntArray(PlaybackListener.Info.FIELD_TRACK_INDICES),
            new int[trackGroupList.length]);
        boolean[] flags = (boolean[]) ArrayUtils.firstNonNull(
            bundle.getBooleanArray(PlaybackListener.Info.FIELD_TRACK_FLAGS),
            new boolean[trackGroupList.length]);
        boolean enabled = bundle.getBoolean(PlaybackListener.Info.FIELD_ENABLED, false);
        return new PlaybackListener.Info(trackGroupList, enabled, indices, flags);
      case 23:
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupList.FIELD_TRACKS);
        ImmutableCollection tracks;
        // A missing track list yields an empty collection, and a missing id becomes "", so the
        // group can be built with no tracks.
        if (parcelableArrayList == null) {
          ImmutableList.IndexIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
          tracks = EmptyImmutableList.EMPTY;
        } else {
          tracks = BundleLists.fromBundles(Track.CREATOR, parcelableArrayList);
        }
        return new TrackGroupList(bundle.getString(TrackGroupList.FIELD_ID, ""),
            (Track[]) tracks.toArray(
                new Track[0]));
      default:
        // Index and length default to -1, so either key missing fails `checkFlag`, and a missing
        // order array throws at `getClass()`.
        int i = bundle.getInt(Sequence.Order.FIELD_INDEX, -1);
        int[] intArray = bundle.getIntArray(Sequence.Order.FIELD_ORDER);
        int i2 = bundle.getInt(Sequence.Order.FIELD_LENGTH, -1);
        Argument.checkFlag((i >= 0) && (i2 >= 0));
        intArray.getClass();
        return new Sequence.Order(i, intArray, i2);
    }
  }
}
