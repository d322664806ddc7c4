/*
 * Runs when an image result is ready for an article. It requests that result from the activity's
 * image loader, with a width taken from resources, and loads it into the binding's image view. A
 * BindingAction, built with selector 0 from the same binding, activity, item, image and
 * dependencies, is passed to loadInto as the follow-up. The load's result is registered with the
 * captured CompositeDisposable.
 */
package app.rssreader.feed;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderFeedItem;
import app.rssreader.ui.BaseActivity;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.util.AppUtilsKt;
import com.vanniktech.feature.rssreader.navigation.RssReaderImage;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ImageView;
import image.download.ImageLoader;
import image.download.ImageLoaderKt;
import image.download.ImageResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.ArticleBinding;

public final class ImageLoadFunction implements Function1 {
  public final CompositeDisposable f$0;
  public final BaseActivity f$1;
  public final ArticleBinding f$2;
  public final RssReaderFeedItem f$3;
  /**
   * Passed on to BindingAction. The image that is loaded comes from the ImageResult argument, not
   * from this field.
   */
  public final RssReaderImage f$4;
  public final RssReaderDependencies f$5;

  public ImageLoadFunction(CompositeDisposable compositeDisposable, BaseActivity baseActivity, ArticleBinding articleBinding,
          RssReaderFeedItem rssReaderFeedItem, RssReaderImage rssReaderImage, RssReaderDependencies rssReaderDependencies) {
    this.f$0 = compositeDisposable;
    this.f$1 = baseActivity;
    this.f$2 = articleBinding;
    this.f$3 = rssReaderFeedItem;
    this.f$4 = rssReaderImage;
    this.f$5 = rssReaderDependencies;
  }

  @Override
  public final Object invoke(Object obj) {
    RssReaderImage image = this.f$4;
    ImageResult it = (ImageResult) obj;
    CompositeDisposable compositeDisposable = this.f$0;
    Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
    BaseActivity activity = this.f$1;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    ArticleBinding binding = this.f$2;
    Intrinsics.checkNotNullParameter(binding, "$binding");
    RssReaderFeedItem rssReaderFeedItem = this.f$3;
    Intrinsics.checkNotNullParameter(rssReaderFeedItem, "$rssReaderFeedItem");
    RssReaderDependencies rssReader = this.f$5;
    Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
    Intrinsics.checkNotNullParameter(it, "it");
    // The width is the pixel size of R.dimen.rss_reader_image_width for the current configuration,
    // and the height is passed as 0.
    ImageLoader.ImageLoaderRequest resize = ImageLoaderKt.getImageLoader(activity).request(it).resize(activity.getResources().getDimensionPixelSize(R.dimen.rss_reader_image_width), 0);
    ImageView imageView = binding.imageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
    // The load's result goes through addDisposable, so its lifetime follows compositeDisposable;
    // true is passed as loadInto's flag.
    AppUtilsKt.addDisposable(compositeDisposable, resize.loadInto(imageView, true, new BindingAction(binding, activity, rssReaderFeedItem, image, rssReader, 0)));
    return Unit.INSTANCE;
  }
}
