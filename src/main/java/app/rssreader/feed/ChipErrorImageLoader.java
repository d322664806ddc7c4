/*
 * Loads an image result into a chip as a Kotlin one-argument callback. The filter activity's image
 * loader requests the source and scales it to a square of value by value pixels. It shows the
 * error drawable as a placeholder while loading and binds the result to the chip. The returned
 * disposable is added to the activity's disposables collection rather than dropped.
 */
package app.rssreader.feed;

import android.graphics.drawable.Drawable;

import image.download.ImageLoaderKt;
import image.download.ImageResult;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import com.google.android.material.chip.Chip;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;

public final class ChipErrorImageLoader implements Function1 {
    public final RssReaderFilterActivity activity;
    /**
     * Used for both width and height, so the image is always square; for example, 48 gives a 48 by
     * 48 request.
     */
    public final int value;
    public final Drawable error;
    public final Chip chip;

    public ChipErrorImageLoader(RssReaderFilterActivity activity, int value, Drawable error, com.vanniktech.ui.Chip chip) {
        this.activity = activity;
        this.value = value;
        this.error = error;
        this.chip = chip;
    }

    @Override
    public final Object invoke(Object input) {
        ImageResult source = (ImageResult) input;
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Drawable error = this.error;
        Intrinsics.checkNotNullParameter(error, "$error");
        Chip chip = this.chip;
        Intrinsics.checkNotNullParameter(chip, "$chip");
        Intrinsics.checkNotNullParameter(source, "it");
        // The same drawable passed in as error serves as the placeholder; no other drawable is set
        // on the request here.
        Disposable disposable = ImageLoaderKt.getImageLoader(activity).request(source).resize(this.value, this.value).placeholder(error).loadChip(chip);
        // Registering the request handle ties it to the activity's collection of disposables
        // instead of discarding it.
        AppUtilsKt.addDisposable(activity.disposables, disposable);
        return Unit.INSTANCE;
    }
}
