/*
 * Runs one deferred action on a single untyped target, chosen by an integer kind. Each branch
 * casts the target to its own type and either calls a static helper with it or sets one field on
 * it. Kinds 0 through 8 each have their own branch, and every other value falls to the default
 * branch. The caller must pair each kind with a target of the matching type.
 */
package app.tasks;

import com.inmobi.media.l6;
import com.inmobi.media.v7_2;
import com.ironsource.kc_2;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity;
import com.vungle.ads.internal.presenter.d_2;
import com.vungle.ads.l_2;
import com.vungle.ads.o0_2;
import com.vungle.ads.o0_2$b;
import com.vungle.ads.o_2;
import com.vungle.ads.o_2$a;
import com.vungle.ads.w_2;
import com.vungle.ads.w_2$a;

import vh.e_2;

public final class CallbackActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of ActionRunnable's constructor.
     */
    public CallbackActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0 -> l6.c((l6) target);
            case 1 -> v7_2.a((v7_2) target);
            case 2 -> {
                kc_2 webViewWrapper = (kc_2) target;
                wk.k_2.e(webViewWrapper, "this$0");
                // The null check runs before the write, so a missing target fails at the check and
                // not at the assignment.
                webViewWrapper.f = true;
            }
            case 3 -> RssReaderFeedView.setUpRefreshes((RssReaderFeedView) target);
            case 4 -> {
                RssReaderSearchActivity this$0 = (RssReaderSearchActivity) target;
                int REQUEST_CODE = RssReaderSearchActivity.REQUEST_CODE;
                wk.k_2.e(this$0, "this$0");
                // Dropping the binding reference lets the activity's views be released once this
                // runs.
                this$0.binding = null;
            }
            case 5 -> l_2.c((e_2) target);
            case 6 -> o_2$a.d((o_2) target);
            case 7 -> w_2$a.d((w_2) target);
            case 8 -> o0_2$b.d((o0_2) target);
            // Catches every kind other than 0 to 8, so an unexpected kind ends in a
            // ClassCastException here unless the target happens to be a d_2.
            default -> d_2.d((d_2) target);
        }
    }
}
