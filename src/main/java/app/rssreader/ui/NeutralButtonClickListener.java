/*
 * Adapts a dialog button click to a no-argument Kotlin function: every click runs
 * onNeutralButtonClicked, whichever dialog or button fired it.
 */
package app.rssreader.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class NeutralButtonClickListener implements DialogInterface.OnClickListener {

  public final Function0 onNeutralButtonClicked;

  public NeutralButtonClickListener(Function0 onNeutralButtonClicked) {
    this.onNeutralButtonClicked = onNeutralButtonClicked;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final Function0 onNeutralButtonClicked = this.onNeutralButtonClicked;
    // The function's return value is discarded.
    onNeutralButtonClicked.invoke();
  }

}
