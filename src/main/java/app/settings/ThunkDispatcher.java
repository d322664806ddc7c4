/*
 * Packs several zero-argument lambdas into one Function0: the selector and a receiver are fixed at
 * construction, and invoke casts the receiver to the chosen branch's type and builds or returns a
 * value from it. Branches read the theme value, dispose subscriptions, build an audio player,
 * build a list adapter, join a URL path and query, and, for every other selector, read the first
 * type argument's classifier.
 */
package app.settings;

import adapter.delegates.AdapterDelegate;
import adapter.delegates.DelegationAdapter;
import adapter.layout.LayoutAdapterDelegate;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import app.descriptor.DescriptorCache;
import app.feature.callbacks.ComponentFunction;
import app.rssreader.CursorMappers;
import app.rssreader.ui.ItemDiffCallback;
import app.rssreader.ui.ViewInflater;
import app.rssreader.ui.ViewTypeMatcher;
import app.time.TimeDialogFragment;
import audio.AudioConfig;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService;
import disposables.CompositeDisposable;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import media.Checks;
import reflect.TypeArgument;
import serializers.SerializerLookup;
import text.RegexPattern;
import url.UrlParts;

public final class ThunkDispatcher implements Function0 {
    public final int selector;
    /**
     * Holds whatever the chosen branch needs; a receiver of another type makes invoke throw
     * ClassCastException.
     */
    public final Object receiver;

    public ThunkDispatcher(Object obj, int i) {
        this.selector = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Object object = this.receiver;
        switch (i) {
            case 0: {
                AppComponents owner = (AppComponents) object;
                Intrinsics.e(owner, "this$0");
                return owner.themeProvider().getValue();
            }
            case 1: {
                CompositeDisposable compositeDisposable = (CompositeDisposable) object;
                int i2 = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.e(compositeDisposable, "$compositeDisposable");
                compositeDisposable.dispose();
                return Unit.INSTANCE;
            }
            case 2: {
                RssReaderItemDownloadBackgroundService service = (RssReaderItemDownloadBackgroundService) object;
                int i3 = RssReaderItemDownloadBackgroundService.INIT_FLAG;
                Intrinsics.e(service, "this$0");
                ExoPlayer.Builder builder = new ExoPlayer.Builder(service);
                {
                    // The builder writes are guarded by the same check on x, and x is set last, so
                    // a write placed after that assignment would run its check with x already
                    // true.
                    Checks.checkState(!builder.x);
                    builder.r = 15000L;
                    Checks.checkState(!builder.x);
                    builder.q = 15000L;
                    Checks.checkState(!builder.x);
                    builder.m = 1;
                    AudioConfig audioConfig = new AudioConfig(2, 0, 1, 1, 0);
                    Checks.checkState(!builder.x);
                    builder.k = audioConfig;
                    builder.l = true;
                    Checks.checkState(!builder.x);
                    builder.x = true;

                    // The player is built from the configured builder and returned, so each invoke
                    // creates a new player.
                    ExoPlayerImpl build = new ExoPlayerImpl(builder);
                    return build;
                }
            }

            case 3: {
                TimeDialogFragment fragment = (TimeDialogFragment) object;
                final int i5 = TimeDialogFragment.DEFAULT;
                Intrinsics.e(fragment, "this$0");
                // Builds an adapter with a single delegate that inflates adapter_item_quick_amount
                // and binds through a CursorMappers holding the fragment, with items diffed
                // through an ItemDiffCallback; each invoke returns a new adapter.
                final CursorMappers createBindingForTime = new CursorMappers(6, fragment, fragment);
                LayoutAdapterDelegate delegate = new LayoutAdapterDelegate(com.vanniktech.rssreader.R.layout.adapter_item_quick_amount, new ViewTypeMatcher(3), createBindingForTime, ViewInflater.INSTANCE);
                final ComponentFunction componentFunction = new ComponentFunction(21);
                return new DelegationAdapter(new ItemDiffCallback(componentFunction), new AdapterDelegate[]{delegate});
            }
            case 4: {
                UrlParts parts = (UrlParts) object;
                RegexPattern pattern = UrlParts.PATTERN;
                Intrinsics.e(parts, "this$0");
                String result = parts.path;
                String str = parts.query;
                // A null query yields the path alone; otherwise a question mark joins them, so
                // path "/feed" and query "a=1" give "/feed?a=1", and an empty non-null query
                // leaves a trailing "?".
                return str != null ? result + "?" + str : result;

            }

            default: {
                List types = (List) object;
                DescriptorCache<?> cached = SerializerLookup.cache;
                Intrinsics.e(types, "$types");
                // Reads index 0, so an empty list throws IndexOutOfBoundsException and any later
                // type arguments are ignored.
                return ((TypeArgument) types.get(0)).getClassifier();
            }
        }
    }
}
