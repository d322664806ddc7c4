package app.rssreader.ui;

import android.content.DialogInterface;

import lambda.NoArgFunction;

/**
 * Every click runs the callback, whatever the dialog or button index.
 */
public final class NeutralButtonClickListener implements DialogInterface.OnClickListener {

  public final NoArgFunction onNeutralButtonClicked;

  public NeutralButtonClickListener(NoArgFunction onNeutralButtonClicked) {
    this.onNeutralButtonClicked = onNeutralButtonClicked;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final NoArgFunction onNeutralButtonClicked = this.onNeutralButtonClicked;
    onNeutralButtonClicked.invoke();
  }

}
