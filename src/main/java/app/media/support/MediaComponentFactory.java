/*
 * Bundles many unrelated callback, extractor and bundle-restore roles into one object whose final
 * type field, fixed at construction, picks the branch taken by createExtractors, fromBundle_2 and
 * fromBundle; the other methods behave the same for every type. Extractor methods build fresh
 * arrays on each call. Bundle methods rebuild objects from keyed values, with defaults for missing
 * keys. The single-argument callbacks cast their argument and call one method on it, and nothing
 * is mutated after construction.
 */
package app.media.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.h.ad_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

public final class MediaComponentFactory
    implements MediaCallbacks.Sink, d2.b_2.a_2, n2.j_2.a_2.a_3, n2.r_2, v1.o_2.a_2,
    androidx.media3.session.d0_2.d_2, r.a_2, com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.e.l_2, i8.l_2.a_2, m8.g_2.a_2, s8.l_2, j9.a_2.a_3, oa.g_2 {
  /**
   * Chosen per instance; a value that a switch does not name falls to that switch's default
   * branch.
   */
  public final int type;

  public MediaComponentFactory(int type) {
    this.type = type;
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
    int current = this.type;
    return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
  }

  @Override
  public final void accept(Object object) {
    ((n9.b0_2.b_2) object).b.release();
  }

  /**
   * Never returns: it always throws j8.a_2 with the timeout message and keeps the given Throwable
   * as the cause, while a non-Throwable argument fails earlier on the cast.
   */
  @Override
  public final Object apply_2(Object object) {
    Throwable cause = (Throwable) object;
    y7.b_2 ignored = i8.l_2.f;
    throw new j8.a_2("Timed out while trying to acquire the lock.", cause);
  }

  /**
   * Ignores the uri and map and returns a new one-element array on each call.
   */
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
    // Only type 13 takes the first helper; any other value, including 10 to 12 and 19, takes the
    // default one.
    switch (type) {
      case 13: {
        return com.applovin.exoplayer2.e.a.a_2.a();
      }
      default: {
        return com.applovin.exoplayer2.e.i.c_2.a();
      }
    }
  }

  @Override
  public final n2.r_2 d(boolean enabled) {
    return this;
  }

  public final n2.n_2[] buildExtractors() {
    return new n2.n_2[]{new q3.c_2()};
  }

  /**
   * Rejects every input: the result is false whatever the five values are.
   */
  @Override
  public final boolean evaluate(int n, int n2, int n3, int n4, int n5) {
    return false;
  }

  public final s8.h_2[] buildSecondaryExtractors() {
    s8.h_2[] extractors = new s8.h_2[1];
    oa.g0_2 adjuster = new oa.g0_2(0L);
    ec.z_2.b_2 ignored = ec.z_2.b;
    ec.v0_2 emptyList = ec.v0_2.e;
    // The reader factory gets 0 and the shared empty list; the extractor then gets 1 with the
    // adjuster made from 0L.
    c9.g_2 readerFactory = new c9.g_2(0, emptyList);
    extractors[0] = new c9.c0_2(1, adjuster, readerFactory);
    return extractors;
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
    switch (type) {
      case 10: {
        return ab_2.a(bundle);
      }
      case 11: {
        return new ak_2(bundle);
      }
      case 12: {
        return ba_2.c_2.a(bundle);
      }
      default: {
        return ad_2.a(bundle);
      }
    }
  }

  /**
   * Both failure kinds are wrapped in d2.d_2, but only the s1.v_2 case adds a message; a 4096-byte
   * array with length 1024 reads "(data.length = 4096, input length = 1024)".
   */
  public final Bitmap g(int length, byte[] data) throws d2.d_2 {
    try {
      return x1.c_2.a(data, length, null);
    } catch (s1.v_2 exception) {
      throw new d2.d_2("Could not decode image data with BitmapFactory. (data.length = " + data.length
          + ", input length = " + length + ")", exception);
    } catch (IOException exception) {
      throw new d2.d_2(exception);
    }
  }

  @Override
  public final void h(androidx.media3.session.g0_2 session, androidx.media3.session.x_2.g_2 controller) {
    androidx.media3.session.e0_2.f(session, controller);
  }

  @Override
  public final void invoke(Object object) {
    ((s1.z_2.c_2) object).g();
  }

  /**
   * Loads the class by name at run time and returns its public no-argument constructor; a missing
   * class gives ClassNotFoundException, and one not assignable to n2.n_2 makes asSubclass throw
   * ClassCastException.
   */
  @Override
  public final Constructor a() throws ClassNotFoundException, NoSuchMethodException {
    int[] ignored = n2.j_2.g;
    return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n2.n_2.class).getConstructor();
  }

  @Override
  public final n2.n_2[] b(Uri uri, Map map) {
    return buildExtractors();
  }

  @Override
  public final m8.g_2 fromBundle(Bundle bundle) {
    int current = this.type;
    switch (current) {
      case 19: {
        // A missing key gives an empty id rather than null.
        String mediaId = bundle.getString(m8.c0_2.h, "");
        // Null check.
        mediaId.getClass();
        Bundle liveBundle = bundle.getBundle(m8.c0_2.i);
        // Each nested bundle is optional: when absent the matching static default is used,
        // otherwise it is restored through that type's own fromBundle.
        m8.c0_2.e_2 liveConfig = liveBundle == null ? m8.c0_2.e_2.f
            : (m8.c0_2.e_2) m8.c0_2.e_2.l.fromBundle(liveBundle);
        Bundle metadataBundle = bundle.getBundle(m8.c0_2.j);
        m8.d0_2 metadata = metadataBundle == null ? m8.d0_2.I : (m8.d0_2) m8.d0_2.q0.fromBundle(metadataBundle);
        Bundle clipBundle = bundle.getBundle(m8.c0_2.k);
        m8.c0_2.c_2 clipping = clipBundle == null ? m8.c0_2.c_2.m
            : (m8.c0_2.c_2) m8.c0_2.b_2.l.fromBundle(clipBundle);
        Bundle requestBundle = bundle.getBundle(m8.c0_2.l);
        m8.c0_2.h_2 request = requestBundle == null ? m8.c0_2.h_2.d
            : (m8.c0_2.h_2) m8.c0_2.h_2.h.fromBundle(requestBundle);
        return new m8.c0_2(mediaId, clipping, null, liveConfig, metadata, request);
      }
      case 21: {
        String ignoredKey = m8.a1_2.e;
        b0.f_2.q(bundle.getInt(m8.t0_2.a, -1) == 2);
        // Missing values give 5 for the maximum and -1.0F for the rating, and -1.0F selects the
        // one-argument constructor, so a bundle holding only 10 under key e yields new
        // m8.a1_2(10).
        int maxStars = bundle.getInt(m8.a1_2.e, 5);
        float rating = bundle.getFloat(m8.a1_2.f, -1.0F);
        return rating == -1.0F ? new m8.a1_2(maxStars) : new m8.a1_2(maxStars, rating);
      }
      default: {
        // An empty bundle yields new pa.n_2(0, 0, 0, 1.0F).
        int first = bundle.getInt(pa.n_2.e, 0);
        int second = bundle.getInt(pa.n_2.f, 0);
        int third = bundle.getInt(pa.n_2.g, 0);
        float ratio = bundle.getFloat(pa.n_2.h, 1.0F);
        return new pa.n_2(first, second, third, ratio);
      }
    }
  }

  @Override
  public final void invoke(Object object, com.applovin.exoplayer2.l.m_2 flags) {
    com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) object, flags);
  }
}
