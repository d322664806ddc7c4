/*
 * Like the sibling factory, one object serves many callback, extractor and bundle-restore roles,
 * with the final type field choosing the branch in accept, fromBundle_2, getScore and fromBundle.
 * accept makes one call per type on the passed object, getScore ranks codecs by a name prefix, and
 * the extractor methods build new arrays on each call. fromBundle restores one of three object
 * kinds, reading each key with a default or only when present, so partial bundles still build.
 */
package app.media.support;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.i.ac_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.regex.Pattern;

public final class MediaFactory
    implements MediaCallbacks.Handler, e2.t_2.f_2, v1.g_2, n2.j_2.a_2.a_3, n2.r_2,
    androidx.media3.session.d0_2.d_2, r4.j_2.e_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.g.e.g_2.a_2, com.applovin.exoplayer2.e.l_2, y7.h_2, i8.l_2.a_2, m8.g_2.a_2, s8.l_2,
    e9.p_2.f_2 {
  public final int type;

  public MediaFactory(int type) {
    this.type = type;
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
    return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
  }

  @Override
  public final void accept(Object obj) {
    // Types 7 to 10 each call a different method on the same session type, and 2 releases the cast
    // object's b field. Every other value, such as 1 or 21, reaches the default cast, which throws
    // ClassCastException for any other kind of object.
    switch (type) {
      case 2: {
        ((g2.i0_2.b_2) obj).b.release();
        return;
      }
      case 7: {
        ((androidx.media3.session.g0_2) obj).K();
        return;
      }
      case 8: {
        androidx.media3.session.g0_2 session = (androidx.media3.session.g0_2) obj;
        int ignored = androidx.media3.session.d0_2.h;
        session.L();
        return;
      }
      case 9: {
        ((androidx.media3.session.g0_2) obj).d0();
        return;
      }
      case 10: {
        ((androidx.media3.session.g0_2) obj).stop();
        return;
      }
      default: {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).hH();
        return;
      }
    }
  }

  @Override
  public final Object apply_2(Object object) {
    // Yields Boolean true when the cursor has at least one row, so an empty cursor gives false;
    // getCount leaves the cursor position unchanged.
    Cursor cursor = (Cursor) object;
    y7.b_2 ignored = i8.l_2.f;
    return cursor.getCount() > 0;
  }

  @Override
  public final s8.h_2[] b_6(Uri uri, Map map) {
    return buildSecondaryExtractors();
  }

  @Override
  public final n2.r_2 c(h3.o_2.a_2 factory) {
    return this;
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
    // Ignores type, so every instance returns the same helper's extractors.
    return ac_2.a();
  }

  @Override
  public final n2.r_2 d(boolean enabled) {
    return this;
  }

  @Override
  public final void e(Exception exception) {
    // Nothing to do.
  }

  @Override
  public final boolean evaluate(int n, int n2, int n3, int n4, int n5) {
    // Passes all five values unchanged to a static check.
    return com.applovin.exoplayer2.e.f.d_2.b(n, n2, n3, n4, n5);
  }

  /**
   * Only the entry is used; owner is not read.
   */
  @Override
  public final void f(r4.j_2.d_2 entry, r4.j_2 owner) {
    entry.c();
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
    // Types 12 and 13 get their own restorers; any other value uses the h.ac_2 one.
    switch (type) {
      case 12: {
        return aj_2.b(bundle);
      }
      case 13: {
        return ba_2.a_2.a(bundle);
      }
      default: {
        return com.applovin.exoplayer2.h.ac_2.a(bundle);
      }
    }
  }

  public final n2.n_2[] buildExtractors() {
    n2.n_2[] extractors = new n2.n_2[1];
    h3.o_2.a_2 factory = h3.o_2.a_2.a;
    v1.b0_2 adjuster = new v1.b0_2(0L);
    ec.z_2.b_2 ignored = ec.z_2.b;
    ec.v0_2 emptyList = ec.v0_2.e;
    q3.g_2 readerFactory = new q3.g_2(emptyList);
    // The single extractor is built from 1, 1, the shared static factory, an adjuster made from
    // 0L, a reader factory over the empty list, and 112800, all passed as they stand.
    extractors[0] = new q3.e0_2(1, 1, factory, adjuster, readerFactory, 112800);
    return extractors;
  }

  /**
   * Scores 1 when the codec's name field a starts with "OMX.google" and 0 otherwise, so
   * "OMX.google.aac.decoder" gets 1 and "c2.android.aac.decoder" gets 0; type 1 casts to e2.l_2
   * and any other type casts to e9.m_2.
   */
  @Override
  public final int getScore(Object object) {
    switch (type) {
      case 1: {
        e2.l_2 codec = (e2.l_2) object;
        Pattern pattern = e2.t_2.a;
        return codec.a.startsWith("OMX.google") ? 1 : 0;
      }
      default: {
        e9.m_2 codec = (e9.m_2) object;
        Pattern pattern = e9.p_2.a;
        return codec.a.startsWith("OMX.google") ? 1 : 0;
      }
    }
  }

  @Override
  public final void h(androidx.media3.session.g0_2 session, androidx.media3.session.x_2.g_2 controller) {
    androidx.media3.session.e0_2.f(session, controller);
  }

  public final s8.h_2[] buildSecondaryExtractors() {
    return new s8.h_2[]{new w8.b_2()};
  }

  /**
   * Invokes the static isAvailable through reflection, and only a Boolean.TRUE result returns the
   * extractor's int-taking constructor. A false or null result gives null, so callers must expect
   * null. A missing class raises ClassNotFoundException, and an exception thrown inside
   * isAvailable surfaces as InvocationTargetException.
   */
  @Override
  public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    int[] ignored = n2.j_2.g;
    return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable")
        .invoke(null))
        ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n2.n_2.class)
        .getConstructor(int.class) : null;
  }

  @Override
  public final n2.n_2[] b(Uri uri, Map map) {
    return buildExtractors();
  }

  @Override
  public final m8.g_2 fromBundle(Bundle bundle) {
    switch (type) {
      case 21: {
        String ignoredKey = m8.z_2.e;
        // The check receives whether the int stored under m8.t0_2.a equals 0, with -1 read when
        // the key is absent.
        b0.f_2.q(bundle.getInt(m8.t0_2.a, -1) == 0);
        // The second flag is read only when the first is true; an absent or false first flag gives
        // the no-argument form.
        return bundle.getBoolean(m8.z_2.e, false) ? new m8.z_2(bundle.getBoolean(m8.z_2.f, false))
            : new m8.z_2();
      }
      case 23: {
        Bundle itemBundle = bundle.getBundle(m8.d1_2.c_2.u);
        // An absent item falls back to the static default m8.c0_2.g.
        m8.c0_2 item = itemBundle != null ? (m8.c0_2) m8.c0_2.m.fromBundle(itemBundle) : m8.c0_2.g;
        long presentationStartTime = bundle.getLong(m8.d1_2.c_2.v, -9223372036854775807L);
        long windowStartTime = bundle.getLong(m8.d1_2.c_2.w, -9223372036854775807L);
        long elapsedRealtimeOffset = bundle.getLong(m8.d1_2.c_2.x, -9223372036854775807L);
        boolean seekable = bundle.getBoolean(m8.d1_2.c_2.y, false);
        boolean dynamic = bundle.getBoolean(m8.d1_2.c_2.z, false);
        Bundle configBundle = bundle.getBundle(m8.d1_2.c_2.A);
        // Unlike the item, a missing live configuration stays null instead of taking a default.
        m8.c0_2.e_2 liveConfig = configBundle != null
            ? (m8.c0_2.e_2) m8.c0_2.e_2.l.fromBundle(configBundle) : null;
        boolean placeholder = bundle.getBoolean(m8.d1_2.c_2.B, false);
        long defaultPosition = bundle.getLong(m8.d1_2.c_2.C, 0L);
        long duration = bundle.getLong(m8.d1_2.c_2.D, -9223372036854775807L);
        int firstPeriodIndex = bundle.getInt(m8.d1_2.c_2.E, 0);
        int lastPeriodIndex = bundle.getInt(m8.d1_2.c_2.F, 0);
        long positionInFirstPeriod = bundle.getLong(m8.d1_2.c_2.G, 0L);
        m8.d1_2.c_2 window = new m8.d1_2.c_2();
        window.b(m8.d1_2.c_2.s, item, null, presentationStartTime, windowStartTime, elapsedRealtimeOffset,
            seekable, dynamic, liveConfig, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex,
            positionInFirstPeriod);
        // Placeholder is not among b's arguments, so it is set on field l afterwards.
        window.l = placeholder;
        return window;
      }
      default: {
        aa.a_2 ignoredCue = aa.a_2.r;
        // Each optional key below is copied only when present, so anything missing keeps the
        // builder's own value.
        aa.a_2.a_3 builder = new aa.a_2.a_3();
        CharSequence text = bundle.getCharSequence(aa.a_2.s);
        if (text != null) {
          builder.a = text;
        }
        Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(aa.a_2.t);
        if (textAlignment != null) {
          builder.c = textAlignment;
        }
        Layout.Alignment rowAlignment = (Layout.Alignment) bundle.getSerializable(aa.a_2.u);
        if (rowAlignment != null) {
          builder.d = rowAlignment;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(aa.a_2.v);
        if (bitmap != null) {
          builder.b = bitmap;
        }
        String lineKey = aa.a_2.w;
        // The line value and its type go in as a pair: if either key is absent, neither field is
        // set.
        if (bundle.containsKey(lineKey)) {
          String lineTypeKey = aa.a_2.x;
          if (bundle.containsKey(lineTypeKey)) {
            float line = bundle.getFloat(lineKey);
            int lineType = bundle.getInt(lineTypeKey);
            builder.e = line;
            builder.f = lineType;
          }
        }
        String lineAnchorKey = aa.a_2.y;
        if (bundle.containsKey(lineAnchorKey)) {
          builder.g = bundle.getInt(lineAnchorKey);
        }
        String positionKey = aa.a_2.z;
        if (bundle.containsKey(positionKey)) {
          builder.h = bundle.getFloat(positionKey);
        }
        String positionAnchorKey = aa.a_2.A;
        if (bundle.containsKey(positionAnchorKey)) {
          builder.i = bundle.getInt(positionAnchorKey);
        }
        String textSizeKey = aa.a_2.C;
        // The size value under C and its type under B likewise apply only together.
        if (bundle.containsKey(textSizeKey)) {
          String textSizeTypeKey = aa.a_2.B;
          if (bundle.containsKey(textSizeTypeKey)) {
            float textSize = bundle.getFloat(textSizeKey);
            int textSizeType = bundle.getInt(textSizeTypeKey);
            builder.k = textSize;
            builder.j = textSizeType;
          }
        }
        String sizeKey = aa.a_2.D;
        if (bundle.containsKey(sizeKey)) {
          builder.l = bundle.getFloat(sizeKey);
        }
        String bitmapHeightKey = aa.a_2.E;
        if (bundle.containsKey(bitmapHeightKey)) {
          builder.m = bundle.getFloat(bitmapHeightKey);
        }
        String windowColorKey = aa.a_2.F;
        // A color sets o and turns n on, but the next check turns n back off unless G is stored as
        // true; a bundle with F but no G keeps the color in o while n ends false.
        if (bundle.containsKey(windowColorKey)) {
          builder.o = bundle.getInt(windowColorKey);
          builder.n = true;
        }
        if (!bundle.getBoolean(aa.a_2.G, false)) {
          builder.n = false;
        }
        String verticalTypeKey = aa.a_2.H;
        if (bundle.containsKey(verticalTypeKey)) {
          builder.p = bundle.getInt(verticalTypeKey);
        }
        String shearKey = aa.a_2.I;
        if (bundle.containsKey(shearKey)) {
          builder.q = bundle.getFloat(shearKey);
        }
        return builder.a();
      }
    }
  }
}
