package app.rssreader;

import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Chip;
import com.vanniktech.ui.ImageView;

import app.rssreader.ui.ChannelActions;
import app.ui.listeners.ActionClickListener;
import app.util.AppUtilsKt;
import binding.ChipPairBinding;
import image.download.ImageLoader;
import image.download.ImageLoaderKt;
import image.download.ImageResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import viewbinding.ChannelIconHolder;

import java.util.List;

/** Several lambdas share this class; {@code classId} selects which one runs. */
public final class ChannelDelegateAction implements Function1 {
    /**
     * Chooses the body: 0 passes a channel's nullable float with its id, 1 an item's nullable
     * integer with its id, 2 loads a channel icon, and any other value sets up a create chip.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChannelDelegateAction(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        Long longValue = null;
        Double doubleValue = null;
        switch (classId) {
            case 0: {
                Number number = (Float) first;
                String channelId = (String) second;
                ChannelQueries queries = (ChannelQueries) third;
                o5.e_2 statement = (o5.e_2) argument;
                wk.k_2.e(channelId, "$channelId");
                wk.k_2.e(queries, "this$0");
                wk.k_2.e(statement, "$this$execute");
                // A null number leaves doubleValue null, so null is passed for index 0 rather than
                // a number.
                if (number != null) {
                    float floatValue = number.floatValue();
                    // getClass() on a null adapter throws NullPointerException; the value itself
                    // goes through unchanged.
                    queries.adapter.getClass();
                    // Float widens to double exactly, so 0.1f arrives as 0.10000000149011612, not
                    // 0.1.
                    doubleValue = Double.valueOf(Float.valueOf(floatValue).floatValue()).doubleValue();
                }
                statement.f(0, doubleValue);
                statement.b(1, channelId);
                return Unit.INSTANCE;
            }
            case 1: {
                Number number = (Integer) first;
                String id = (String) second;
                ItemQueries queries = (ItemQueries) third;
                o5.e_2 statement = (o5.e_2) argument;
                wk.k_2.e(id, "$id");
                wk.k_2.e(queries, "this$0");
                wk.k_2.e(statement, "$this$execute");
                if (number != null) {
                    int intValue = number.intValue();
                    queries.adapter.getClass();
                    // Widening int to long keeps every value; a null number again leaves index 0
                    // null.
                    longValue = Long.valueOf(Integer.valueOf(intValue).intValue()).longValue();
                }
                statement.a(0, longValue);
                statement.b(1, id);
                return Unit.INSTANCE;
            }
            case 2: {
                RssReaderChannelSearchActivity activity = (RssReaderChannelSearchActivity) first;
                ae.a_2 delegate = (ae.a_2) second;
                ChannelIconHolder holder = (ChannelIconHolder) third;
                ImageResult image = (ImageResult) argument;
                int stable = RssReaderChannelSearchActivity.$stable;
                wk.k_2.e(activity, "this$0");
                wk.k_2.e(delegate, "$this_adapterDelegate");
                wk.k_2.e(holder, "$holder");
                wk.k_2.e(image, "it");
                ImageLoader.Request request = ImageLoaderKt.imageLoader(delegate.c).load(image)
                        .resize(activity.getResources()
                                .getDimensionPixelSize(R.dimen.rss_reader_channel_icon_size_big),
                                0);
                ImageView imageView = holder.imageView;
                wk.k_2.d(imageView, "imageView");
                gj.c_2 disposable = ImageLoader.Request.DefaultImpls.into$default(request, imageView, null, 6);
                // Keeping the returned handle in activity.disposables lets it be disposed together
                // with the others held there.
                AppUtilsKt.plusAssign(activity.disposables, disposable);
                return Unit.INSTANCE;
            }
            default: {
                ChipPairBinding binding = (ChipPairBinding) first;
                ae.a_2 delegate = (ae.a_2) second;
                ChannelActions.Listener listener = (ChannelActions.Listener) third;
                List list = (List) argument;
                wk.k_2.e(binding, "$binding");
                wk.k_2.e(delegate, "$this_adapterDelegate");
                wk.k_2.e(listener, "$listener");
                wk.k_2.e(list, "it");
                // listener.onBind() runs first; every chip property is then set on each call, so
                // nothing from an earlier bind carries over.
                listener.onBind();
                String string = delegate.c.getString(R.string.create);
                Chip chip = binding.chip;
                chip.setText(string);
                chip.setCheckable(false);
                chip.setChipIconResource(R.drawable.ic_add);
                chip.setOnClickListener(new ActionClickListener(listener, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
