/*
 * Handles a text zoom choice for an activity. A preset ActionTextZoom forwards its zoom at once.
 * ActionCustom opens a single-line edit dialog with an unsigned decimal input mode and forwards
 * the entered text when the dialog emits it. The resulting subscription is stored in the
 * activity's disposables.
 */
package app.rssreader.ui;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Action;
import com.vanniktech.ui.ActionCustom;
import com.vanniktech.ui.ActionTextZoom;

import app.util.AppUtilsKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;

/**
 * Both paths end in the same callback. Preset zoom values are passed as strings, like the text
 * typed into the custom dialog.
 */
public final class TextZoomActionListener implements ActionListener {

  public final Function1 onTextZoomSelected;
  public final BaseActivity activity;

  public TextZoomActionListener(Function1 onTextZoomSelected, BaseActivity activity) {
    this.onTextZoomSelected = onTextZoomSelected;
    this.activity = activity;
  }

  @Override
  public final void onActionSelected(Action it) {
    final Function1 onTextZoomSelected = this.onTextZoomSelected;
    final BaseActivity activity = this.activity;
    if (it instanceof ActionTextZoom) {
      // String.valueOf turns the preset into text; for example, a zoom of 120 becomes "120".
      onTextZoomSelected.invoke(String.valueOf(((ActionTextZoom) it).getTextZoom()));
    } else if (it instanceof ActionCustom) {
      // The same text_size string serves as both the dialog title and the hint.
      final String title = activity.getString(R.string.text_size);
      final String hint = activity.getString(R.string.text_size);
      final InputMode inputMode = InputMode.DECIMAL_UNSIGNED;
      final String positiveText = activity.getString(R.string.save);
      final var dialog = AppUtilsKt.showSingleLineEditDialog(activity, title, hint, null, 3, inputMode, false, positiveText);
      // Results are observed on the Android main thread, so the callback runs there even if the
      // dialog emits on another thread.
      final var disposable = dialog.observeOn(AndroidSchedulers.mainThread())
          .subscribe(text -> onTextZoomSelected.invoke(text));
      // The subscription is kept in the activity's disposables collection instead of being
      // dropped.
      activity.disposables.add(disposable);
    } else {
      // Any other Action type is treated as impossible and throws an IllegalStateException.
      throw new IllegalStateException((it + " should never happen.").toString());
    }
  }

}
