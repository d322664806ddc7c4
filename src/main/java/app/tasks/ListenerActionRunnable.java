package app.tasks;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.media.c6_2;
import com.inmobi.media.cb_2;
import com.inmobi.media.d9_2;
import com.inmobi.media.m1_2;
import com.inmobi.media.n8_2;
import com.inmobi.media.r7_2;
import com.inmobi.media.w2_2;
import com.ironsource.kc_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.EditText;
import com.vungle.ads.o0_2;
import com.vungle.ads.o0_2$b;
import com.vungle.ads.o_2$a;
import com.vungle.ads.w_2;
import com.vungle.ads.w_2$a;

import java.lang.ref.WeakReference;

import app.util2.AnalyticsUtils;
import binding.ActivityBinding;
import databinding.MainActivityBinding;
import app.dialogs.PlayerDialogFragment;

/**
 * Dispatches on kind with a single target. The constructor takes target first and kind second, the
 * reverse of the two-argument runnables.
 */
public final class ListenerActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0 -> c6_2.b((c6_2) target);
            case 1 -> cb_2.c((cb_2) target);
            case 2 -> d9_2.E((d9_2) target);
            case 3 -> m1_2.e((m1_2) target);
            case 4 -> n8_2.b((WeakReference) target);
            case 5 -> r7_2.a((r7_2) target);
            case 6 -> w2_2.a((w2_2) target);
            case 7 -> {
                vk.a_2 loadingExecutor = (vk.a_2) target;
                wk.k_2.e(loadingExecutor, "$loadingExecutor");
                loadingExecutor.invoke();
            }
            case 8 -> {
                TestSuiteActivity activity = (TestSuiteActivity) target;
                int NO_ID = TestSuiteActivity.d;
                wk.k_2.e(activity, "this$0");
                kc_2 webViewWrapper = activity.b;
                if (webViewWrapper == null) {
                    wk.k_2.k("mWebViewWrapper");
                    throw null;
                }
                // The web view is moved only when its c() view has no parent. d() is removed from
                // the container and c() is added filling it (-1 is MATCH_PARENT), then b() runs.
                if (webViewWrapper.c().getParent() == null) {
                    // Each read of activity.a and activity.b is checked again. A null goes to
                    // wk.k_2.k, and the following throw null raises NullPointerException if that
                    // call returns.
                    ViewGroup container = activity.a;
                    if (container == null) {
                        wk.k_2.k("mContainer");
                        throw null;
                    }
                    kc_2 webViewWrapper2 = activity.b;
                    if (webViewWrapper2 == null) {
                        wk.k_2.k("mWebViewWrapper");
                        throw null;
                    }
                    container.removeView(webViewWrapper2.d());
                    ViewGroup container2 = activity.a;
                    if (container2 == null) {
                        wk.k_2.k("mContainer");
                        throw null;
                    }
                    kc_2 webViewWrapper3 = activity.b;
                    if (webViewWrapper3 == null) {
                        wk.k_2.k("mWebViewWrapper");
                        throw null;
                    }
                    container2.addView(webViewWrapper3.c(), new RelativeLayout.LayoutParams(-1, -1));
                    kc_2 webViewWrapper4 = activity.b;
                    if (webViewWrapper4 == null) {
                        wk.k_2.k("mWebViewWrapper");
                        throw null;
                    }
                    webViewWrapper4.b();
                }
            }
            case 9 -> {
                gl.m1_2 job = (gl.m1_2) target;
                wk.k_2.e(job, "$job");
                job.c(null);
            }
            case 10 -> {
                RssReaderAudioPlayerView this$0 = (RssReaderAudioPlayerView) target;
                int _this_alpha = RssReaderAudioPlayerView.DEFAULT_INDEX;
                wk.k_2.e(this$0, "this$0");
                s1.z_2 player = this$0.player;
                // Progress is updated only while a player is attached.
                if (player != null) {
                    this$0.updateProgress(player);
                }
            }
            case 11 -> {
                RssReaderMainActivity activity1 = (RssReaderMainActivity) target;
                int REQUEST_CODE = RssReaderMainActivity.REQUEST_CODE;
                wk.k_2.e(activity1, "this$0");
                MainActivityBinding binding = activity1.binding;
                // binding must already be set. Otherwise the same null path as above throws.
                if (binding != null) {
                    binding.list.L.clear();
                } else {
                    wk.k_2.k("binding");
                    throw null;
                }
            }
            case 12 -> {
                ActivityBinding binding2 = (ActivityBinding) target;
                int _this_alpha2 = PlayerDialogFragment.NO_ID;
                wk.k_2.e(binding2, "$binding");
                EditText editText = (EditText) binding2.editText;
                wk.k_2.d(editText, "editText");
                AnalyticsUtils.postDeferred(editText);
            }
            case 13 -> o_2$a.c((com.vungle.ads.o_2) target);
            case 14 -> w_2$a.e((w_2) target);
            // Any kind other than 0 to 14 lands here.
            default -> o0_2$b.a((o0_2) target);
        }
    }
}
