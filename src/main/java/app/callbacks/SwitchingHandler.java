/*
 * Groups many unrelated single-method callbacks in one class and picks the behaviour by the kind
 * field set at construction. accept, createExtractors, fromBundle, fromBundle_2, g, getScore and
 * invoke switch on kind. The remaining methods always do the same thing. The work falls into a few
 * groups: session callbacks that forward to session methods, factories that return extractors or
 * decoders, Bundle and JSON parsers that rebuild value objects, and helpers for codec scoring,
 * cursor reading and installer lookup. Nothing is changed after construction.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import app.callbacks.b_2;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.ba_2;
import com.google.firebase.FirebaseCommonRegistrar;
import app.media.support.MediaComponentFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shared implementation of many stateless callbacks, factories and parsers; {@code kind} selects the behaviour.
 */
public final class SwitchingHandler implements v1.o_2.b_2, e2.t_2.f_2, n2.r_2, androidx.media3.session.q_2.a_2, v1.g_2,
        androidx.media3.session.d0_2.d_2, r4.j_2.e_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
        i8.l_2.a_2, oa.o_2.a_2, m8.g_2.a_2, oa.o_2.b_2, oa.g_2, s8.l_2, j9.a_2.a_3, e9.p_2.f_2, td.f_2.a_2, zc.a_2.a_3 {

    /**
     * Selector read by the switching methods; each method has its own set of values and sends all
     * others to its default branch.
     */
    public final int kind;

    public SwitchingHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Delegates to b0_2.a, passing this instance along with the uri and map.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public void accept(Object object) {
        int kind = this.kind;
        switch (kind) {
            // Kinds 5, 6, 7 and 9 each call a different method on the session; any other kind
            // casts to another type and calls c(), so a mismatched kind throws ClassCastException.
            case 5: ((androidx.media3.session.g0_2) object).W();
                break;
            case 6:
                androidx.media3.session.g0_2 session = (androidx.media3.session.g0_2) object;
                int hashCode = androidx.media3.session.d0_2.h;
                session.N();
                break;
            case 7:
                androidx.media3.session.g0_2 session1 = (androidx.media3.session.g0_2) object;
                int hashCode1 = androidx.media3.session.d0_2.h;
                session1.b0();
                break;
            case 9:
                ((androidx.media3.session.g0_2) object).T();
                break;
            default:
                ((com.google.android.exoplayer2.drm.e_2.a_2) object).c();
        }
    }

    public s8.h_2[] createDefaultDecoders() {
        // Returns a new one-element array on every call.
        return new s8.h_2[] { new c9.w_2() };
    }

    @Override
    public n2.n_2[] b(Uri uri, Map map) {
        // The uri and map are not consulted, so any input gets the same factory list.
        return createExtractorFactories();
    }

    @Override
    public Object apply_2(Object cursor) {
        // Reads only the first column of the next row: a row holding 42 gives 42L, and an empty
        // cursor gives 0.
        Cursor cursor1 = (Cursor) cursor;
        y7.b_2 field = i8.l_2.f;
        if (cursor1.moveToNext()) {
            return Long.valueOf(cursor1.getLong(0));
        }
        return 0L;
    }

    @Override
    public s8.h_2[] b_6(Uri uri, Map map) {
        return createDefaultDecoders();
    }

    @Override
    public n2.r_2 c(h3.o_2.a_2 factory) {
        // Returns this instance unchanged, so the factory argument has no effect on later results.
        return this;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        int kind = this.kind;
        switch (kind) {
            // Kind 13 selects one extractor set, and every other kind gets the other.
            case 13:
                return com.applovin.exoplayer2.e.f.d_2.a();
            default:
                return com.applovin.exoplayer2.e.i.a_2.a();
        }
    }

    public n2.n_2[] createExtractorFactories() {
        h3.o_2.a_2 option = h3.o_2.a_2.a;
        // Builds one new factory per call from the constant 16 and the shared option h3.o_2.a_2.a.
        return new n2.n_2[]{new e3.h_2(16, option)};
    }

    @Override
    public n2.r_2 d(boolean flag) {
        return this;
    }

    @Override
    public void e(androidx.media3.session.p_2 activityInner) {
        MediaComponentFactory factory = new MediaComponentFactory(6);
        // Passes 26 and a fresh MediaComponentFactory to activityInner.i_3.f.
        activityInner.i_3.f(26, factory);
    }

    @Override
    public boolean evaluate(int v, int v1, int v2, int v3, int v4) {
        // True when v1, v2 and v3 match one of two fixed triples and either v4 matches that
        // triple's fourth value or v is 2. For example, v=2 with 67, 79, 77 passes for any v4,
        // while v=1 also needs v4=77.
        return (v1 == 67 && v2 == 79 && v3 == 77 && (v4 == 77 || v == 2)) ||
                (v1 == 77 && v2 == 76 && v3 == 76 && (v4 == 84 || v == 2));
    }

    @Override
    public void f(r4.j_2.d_2 tracker, r4.j_2 javaScriptEngine) {
        tracker.a();
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        int kind = this.kind;
        switch (kind) {
            case 11:
                // Kinds 11 and 12 have their own parsers, and all other kinds use the third.
                return ax.b(bundle);
            case 12:
                return ba_2.a(bundle);
            default:
                return com.applovin.exoplayer2.i.a_2.a(bundle);
        }
    }

    @Override
    public Object g(JsonReader reader) throws IOException {
        int kind = this.kind;
        switch (kind) {
            // Kind 0 hands the reader to zc.a_2.a; any other kind parses a rollout assignment
            // object.
            case 0:
                return zc.a_2.a(reader);
            default:
                return readRolloutAssignment(reader);
        }
    }

    @Override
    public int getScore(Object object) {
        int kind = this.kind;
        switch (kind) {
            case 1:
                e2.l_2 codec = (e2.l_2) object;
                Pattern pattern = e2.t_2.a;
                String name = codec.a;
                boolean isOMX;
                // Names with either prefix score 1 and others score 0; e.g.
                // "c2.android.aac.decoder" gives 1 and "OMX.qcom.audio" gives 0.
                if (name.startsWith("OMX.google") || name.startsWith("c2.android")) isOMX = true;
                else isOMX = false;
                // This is checked before the prefix result is used, so this exact name scores -1
                // while v1.f0_2.a_5 is below 26 and 0 at 26 or above.
                if (v1.f0_2.a_5 < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return -1;
                }
                if (isOMX) {
                    return 1;
                }
                return 0;
            // Same scoring as kind 1, for a different codec info type, with the level read from
            // oa.j0_2.a instead.
            default:
                e9.m_2 mediaCodecInfo = (e9.m_2) object;
                Pattern pattern1 = e9.p_2.a;
                String name2 = mediaCodecInfo.a;
                boolean isOMX1;
                if (name2.startsWith("OMX.google") || name2.startsWith("c2.android")) isOMX1 = true;
                else isOMX1 = false;
                if (oa.j0_2.a < 26 && name2.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return -1;
                }
                if (isOMX1) {
                    return 1;
                }
                return 0;
        }
    }

    @Override
    public void h(androidx.media3.session.g0_2 sessionImplBase, androidx.media3.session.x_2.g_2 binder) {
        androidx.media3.session.e0_2.f(sessionImplBase, binder);
    }

    @Override
    public String i(Context context) {
        // getInstallerPackageName returns null when no installer is recorded; that case gives an
        // empty string and skips FirebaseCommonRegistrar.a.
        String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (packageName != null) {
            return FirebaseCommonRegistrar.a(packageName);
        } else {
            return "";
        }
    }

    @Override
    public void invoke(Object object) {
        int kind = this.kind;
        m8.q0_2.b_2 listener = (m8.q0_2.b_2) object;
        switch (kind) {
            // Kind 17 calls P on the listener, and every other kind calls g.
            case 17: listener.P();
                break;
            default: listener.g();
        }
    }

    @Override
    public void j(Object object, s1.m_2 mediaMetadata) {
        b_2 target = (b_2) object;
    }

    @Override
    public void k(Object object, oa.j_2 value) {
        n8.b_2 sink = (n8.b_2) object;
    }

    @Override
    public m8.g_2 fromBundle(Bundle bundle) {
        int kind = this.kind;
        switch (kind) {
            case 20:
                m8.d1_2.b_2 value;
                // Each missing key falls back to the default given here, so a partial or empty
                // bundle still builds a value.
                int intValue = bundle.getInt(m8.d1_2.b_2.h, 0);
                long longValue = bundle.getLong(m8.d1_2.b_2.i, -9223372036854775807L);
                long longValue1 = bundle.getLong(m8.d1_2.b_2.j, 0L);
                boolean flag = bundle.getBoolean(m8.d1_2.b_2.k, false);
                // The nested bundle is optional; when it is absent, the shared o9.a_2.g value is
                // used instead of parsing.
                Bundle lBundle = bundle.getBundle(m8.d1_2.b_2.l);
                o9.a_2 value1;
                if (lBundle != null) {
                    value1 = (o9.a_2) o9.a_2.m.fromBundle(lBundle);
                } else {
                    value1 = o9.a_2.g;
                }
                value = new m8.d1_2.b_2();
                value.h(null, null, intValue, longValue, longValue1, value1, flag);
                return value;
            case 19:
                String str = m8.m0_2.d;
                int intValue1 = bundle.getInt(m8.t0_2.a, -1);
                // The int is read with default -1, so a bundle without that key passes false to
                // b0.f_2.q.
                b0.f_2.q(intValue1 == 1);
                float floatValue = bundle.getFloat(m8.m0_2.d, -1.0F);
                // -1.0F doubles as the missing marker: an absent float and a stored -1.0F both
                // give the no-argument constructor.
                return floatValue == -1.0F ? new m8.m0_2() : new m8.m0_2(floatValue);
            case 27:
                long longValue2 = bundle.getLong(o9.a_2.a_3.i);
                int intValue2 = bundle.getInt(o9.a_2.a_3.j);
                int intValue3 = bundle.getInt(o9.a_2.a_3.p);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(o9.a_2.a_3.k);
                int[] intArray = bundle.getIntArray(o9.a_2.a_3.l);
                long[] longArray = bundle.getLongArray(o9.a_2.a_3.m);
                long longValue3 = bundle.getLong(o9.a_2.a_3.n);
                boolean flag4 = bundle.getBoolean(o9.a_2.a_3.o);
                // Absent arrays and lists become empty arrays, so the constructor never receives
                // null for them.
                int[] array = intArray == null ? new int[0] : intArray;
                Uri[] value3;
                if (parcelableArrayList == null) {
                    value3 = new Uri[0];
                } else {
                    value3 = (Uri[])parcelableArrayList.toArray(new Uri[0]);
                }
                long[] array1 = longArray == null ? new long[0] : longArray;
                return new o9.a_2.a_3(longValue2, intValue2, intValue3, array, value3, array1, longValue3, flag4);
            default:
                ka.m_2 defaults = ka.m_2.A;
                // Every other kind builds ka.m_2 from a builder seeded with the whole bundle.
                ka.m_2.a_2 value2 = new ka.m_2.a_2(bundle);
                return new ka.m_2(value2);
        }
    }

    /**
     * Reads one JSON object into the builder. rolloutVariant must hold both rolloutId and
     * variantId, unknown keys at either level are skipped, and the result is built after the
     * closing brace. Example input:
     * {"rolloutVariant":{"rolloutId":"r","variantId":"v"},"parameterKey":"k","parameterValue":"p","templateVersion":3}.
     */
    private Object readRolloutAssignment(JsonReader jsonReader) throws IOException {
        yc.w_2.a_2 handler = new yc.w_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Declared inside the loop, so both ids start as null for each top-level key.
            String string = null;
            String variant = null;
            switch (name) {
                case "rolloutVariant":
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String rolloutVar = jsonReader.nextName();
                        switch (rolloutVar) {
                            case "rolloutId":
                                string = jsonReader.nextString();
                                if (string != null) continue;
                                throw new NullPointerException("Null rolloutId");
                            case "variantId":
                                variant = jsonReader.nextString();
                                if (variant == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    // If either id is missing, the exception message lists the missing names, e.g.
                    // " variantId" when only rolloutId was present.
                    if (string == null || variant == null) {
                        StringBuilder sb = new StringBuilder();
                        if (string == null) {
                            sb.append(" rolloutId");
                        }
                        if (variant == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(androidx.activity.b_2.e("Missing required properties:", sb));
                    }
                    handler.a = new yc.x_2(string, variant);
                    break;
                case "parameterValue":
                    String nextString2 = jsonReader.nextString();
                    if (nextString2 == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    handler.c = nextString2;
                    break;
                case "parameterKey":
                    String nextString3 = jsonReader.nextString();
                    if (nextString3 == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    handler.b = nextString3;
                    break;
                case "templateVersion":
                    handler.d = jsonReader.nextLong();
                    // Bit 1 of handler.e is set together with d whenever templateVersion appears.
                    handler.e |= 1;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // handler.a() builds the final object from the fields read above.
        return handler.a();
    }
}
