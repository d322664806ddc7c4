/*
 * Adapts many unrelated one-shot actions to a single Runnable. The constructor stores a target
 * object and an integer selector, and run() switches on the selector, casts the target to the type
 * that branch expects and performs one action on it. No branch keeps state in this object, since
 * both fields are final; any state a branch reads or changes lives in the target. A caller must
 * pair each selector with a target of the matching type, because a mismatch only shows up as a
 * ClassCastException when run() executes.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;

import androidx.media3.ui.PlayerView;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.ad_2;
import com.inmobi.media.c6_2;
import com.inmobi.media.d9_2;
import com.inmobi.media.l0_2;
import com.inmobi.media.n8_2;
import com.inmobi.media.sd_2;
import com.inmobi.media.v1_2;
import com.inmobi.media.x5;

import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.Map;

import k0.h_2;

// Runs one of several merged callbacks on the object in b, selected by a.
public final class l_2 implements Runnable {
    /**
     * Selector fixed at construction and read once per run() to choose the branch. Values without
     * a case of their own, such as 1, 18, any negative value or anything above 28, all take the
     * default branch.
     */
    public final int a;
    /**
     * Operand handed to the chosen action. Its runtime type must fit the cast in the branch picked
     * by a, or run() fails with ClassCastException.
     */
    public final Object b;

    /**
     * Takes the target first and the selector second, and checks neither, so a wrong pairing is
     * only detected when run() executes.
     */
    public l_2(Object target, int opcode) {
        this.a = opcode;
        this.b = target;
    }

    /**
     * Each call runs exactly one branch and returns. Calling run() again repeats the action,
     * except where a branch guards itself with state held on the target, such as the cleared
     * runnable slot or the boolean c on the reference.
     */
    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    ComponentActivity.e_2 executor = (ComponentActivity.e_2) b;
                    wk.k_2.e(executor, "this$0");
                    // The target's pending runnable runs at most once, because the slot is cleared
                    // after it runs and a later run() finds null. If the runnable throws, the
                    // clearing step is skipped and the runnable stays pending.
                    Runnable runnable = executor.b;
                    if (runnable != null) {
                        runnable.run();
                        executor.b = null;
                    }
                    return;
                }
            case 2:
                {
                    // Loads a font for emoji support. It checks under the target's lock that a
                    // callback h is still set, fetches the font, builds a Typeface and a
                    // memory-mapped buffer from it, and hands a metadata object built from both to
                    // the callback. A failure at any step goes to the same callback instead.
                    androidx.emoji2.text.n_2.b_2 loader = (androidx.emoji2.text.n_2.b_2) b;
                    // Returning early when h is null means no fetch is started when no callback is
                    // set.
                    synchronized (loader.d) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        p0.m_2 fontInfo = loader.d();
                        int i = fontInfo.e;
                        if (i == 2) {
                            synchronized (loader.d) {
                            }
                        }
                        // Only status 0 counts as success. Any other status, including 2, becomes
                        // an exception that the outer catch forwards to the callback; for example,
                        // status 1 produces the message "fetchFonts result is not OK. (1)".
                        if (i != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
                        }
                        androidx.emoji2.text.p_2 metadataRepo;
                        try {
                            int traceInit = o0.m_2.a;
                            // The trace sections nest: the outer one covers building the typeface
                            // and the inner one covers creating the metadata. On success both are
                            // ended in order. On an inner failure both catch blocks end a section
                            // before rethrowing, so begin and end calls stay balanced on every
                            // path.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            androidx.emoji2.text.n_2.a_2 config = loader.c;
                            Context context = loader.a;
                            config.getClass();
                            Typeface typeface = h_2.a.b(context, new p0.m_2[] { fontInfo }, 0);
                            MappedByteBuffer mappedByteBuffer = k0.p_2.e(loader.a, fontInfo.a);
                            // Both the typeface and the mapped file are needed. If either is null,
                            // the load fails with "Unable to open file." and the outer catch ends
                            // the section that is still open.
                            if (mappedByteBuffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadataRepo = new androidx.emoji2.text.p_2(typeface,
                                        androidx.emoji2.text.o_2.a(mappedByteBuffer));
                            } catch (Throwable throwable) {
                                int traceInitOnError = o0.m_2.a;
                                Trace.endSection();
                                throw throwable;
                            }
                            Trace.endSection();
                        } catch (Throwable throwable) {
                            int traceInitOnError = o0.m_2.a;
                            Trace.endSection();
                            throw throwable;
                        }
                        Trace.endSection();
                        // The callback is read again under the lock because h may have been
                        // cleared while the font was loading; when it is null, the finished
                        // metadata is dropped.
                        synchronized (loader.d) {
                            androidx.emoji2.text.g_2.i callback = loader.h;
                            if (callback != null) {
                                callback.b(metadataRepo);
                            }
                        }
                        // loader.b() runs after the callback is notified, on the success path and
                        // the failure path alike.
                        loader.b();
                    } catch (Throwable throwable) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.g_2.i callback = loader.h;
                            if (callback != null) {
                                callback.a(throwable);
                            }
                        }
                        loader.b();
                    }
                    return;
                }
            case 3:
                {
                    l2.c_2 tracker = (l2.c_2) b;
                    // Decrements the target's counter l and stores the new value before testing
                    // it. Exactly 0 calls d.a(), and a value below 0 throws with the count as the
                    // message. For example, l = 1 becomes 0 and fires d.a(), and a further run()
                    // leaves l at -1 and throws "-1".
                    int i = tracker.l - 1;
                    tracker.l = i;
                    if (i <= 0) {
                        if (i < 0) {
                            throw new IllegalStateException(String.valueOf(tracker.l));
                        }
                        tracker.d.a();
                    }
                    return;
                }
            case 4:
                ((v3.s_2) b).n.start();
                return;
            case 5:
                ((PlayerView) b).invalidate();
                return;
            case 6:
                {
                    b0.f_2 client = (b0.f_2) b;
                    wk.k_2.e(client, "this$0");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        client.getClass();
                    } catch (RemoteException remoteException) {
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", remoteException);
                    }
                    return;
                }
            case 7:
                wk.k_2.e((g4.k_2) b, "this$0");
                throw null;
            case 8:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) b);
                return;
            case 9:
                com.applovin.impl.adview.activity.b.e_2.q((com.applovin.impl.adview.activity.b.e_2) b);
                return;
            case 10:
                com.applovin.impl.adview.activity.b.f_2.u((com.applovin.impl.adview.activity.b.f_2) b);
                return;
            case 11:
                com.applovin.impl.adview.activity.b.g_2.n((com.applovin.impl.adview.activity.b.g_2) b);
                return;
            case 12:
                ((com.applovin.impl.adview.d_2) b).stopLoading();
                return;
            case 13:
                com.applovin.impl.sdk.network.f_2.d((com.applovin.impl.sdk.network.f_2) b);
                return;
            case 14:
                MaxAdPlacer.b((MaxAdPlacer) b);
                return;
            case 15:
                {
                    vk.a_2 action = (vk.a_2) b;
                    wk.k_2.e(action, "$tmp0");
                    action.invoke();
                    return;
                }
            case 16:
                {
                    com.google.android.exoplayer2.drm.b_2.d_2 reference = (com.google.android.exoplayer2.drm.b_2.d_2) b;
                    // The boolean c is tested first and set last, so once a pass completes, later
                    // runs do nothing. f is called with a only when a session b is present, but
                    // the reference is removed from the outer collection n either way.
                    if (!reference.c) {
                        com.google.android.exoplayer2.drm.d_2 session = reference.b;
                        if (session != null) {
                            session.f(reference.a);
                        }
                        reference.this$0.n.remove(reference);
                        reference.c = true;
                    }
                    return;
                }
            case 17:
                ((HandlerThread) b).quit();
                return;
            case 19:
                ((TextInputLayout) b).d.requestLayout();
                return;
            case 20:
                InMobiAudio.a((InMobiAudio) b);
                return;
            case 21:
                com.inmobi.media.a_2.b((com.inmobi.media.a_2) b);
                return;
            case 22:
                ad_2.a((Map) b);
                return;
            case 23:
                c6_2.c((c6_2) b);
                return;
            case 24:
                d9_2.z((d9_2) b);
                return;
            case 25:
                l0_2.c.a((l0_2) b);
                return;
            case 26:
                n8_2.a((WeakReference) b);
                return;
            case 27:
                sd_2.a((sd_2) b);
                return;
            case 28:
                v1_2.a((v1_2) b);
                return;
            // Reached for selector 29 and for every value not listed above, so in all those cases
            // b must be an x5.
            default:
                x5.a((x5) b);
                return;
        }
    }
}
