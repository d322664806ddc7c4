package app.rssreader.ui;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Action;
import com.vanniktech.ui.ActionCustom;
import com.vanniktech.ui.ActionTextZoom;

import converters.TextZoomHandler;
import app.util.AppUtilsKt;
import handlers.ValueCallback;
import lambda.OneArgFunction;
import reactive.ScheduledSource;
import scheduler.MainThreadSchedulers;

/**
 * Both paths end in the same callback. Preset zoom values are passed as strings.
 */
public final class TextZoomActionListener implements ActionListener {

  public final OneArgFunction onTextZoomSelected;
  public final BaseActivity activity;

  public TextZoomActionListener(TextZoomHandler onTextZoomSelected, BaseActivity activity) {
    this.onTextZoomSelected = onTextZoomSelected;
    this.activity = activity;
  }

  @Override
  public final void onActionSelected(Action it) {
    final OneArgFunction onTextZoomSelected = this.onTextZoomSelected;
    final BaseActivity activity = this.activity;
    // A preset zoom is sent as its textual value.
    if (it instanceof ActionTextZoom) {
      onTextZoomSelected.invoke(String.valueOf(((ActionTextZoom) it).textZoom));
    } else if (it instanceof ActionCustom) {
      // The title and hint use the same string. Input is limited to unsigned decimals.
      final String title = activity.getString(R.string.text_size);
      final String hint = activity.getString(R.string.text_size);
      final InputMode inputMode = InputMode.DECIMAL_UNSIGNED;
      final String positiveText = activity.getString(R.string.save);
      final var dialog = AppUtilsKt.showInputDialog(activity, title, hint, null, 3, inputMode, false, positiveText);
      final var scheduler = MainThreadSchedulers.mainThread();
      // The dialog result is delivered on the main thread before it reaches the callback.
      final var disposable = AppUtilsKt.subscribe(new ScheduledSource<>(dialog, scheduler),
          new ValueCallback(1, onTextZoomSelected));
      // Kept in the activity's disposables, so clearing them also ends this subscription.
      AppUtilsKt.addTo(activity.disposables, disposable);
    } else {
      // Only ActionTextZoom and ActionCustom are handled. Any other action throws.
      throw new IllegalStateException((it + " should never happen.").toString());
    }
  }

}
