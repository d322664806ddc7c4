/*
 * Whether the row is expanded is read from the view: maxLines of Integer.MAX_VALUE means expanded,
 * so a tap collapses it to maxLines with the truncated text and the expand-more icon. Any other
 * value expands it to unlimited lines with the full description and the expand-less icon. The
 * listener keeps no flag of its own.
 */
package app.rssreader.feed;

import android.view.View;

import com.vanniktech.rssreader.R;

import viewbinding.ArticleBinding;

/**
 * The "more" toggle of a shortened description: shows the whole description, and on the next tap
 * the shortened text with maxLines again.
 */
public final class TextToggleClickListener implements View.OnClickListener {
  public final ArticleBinding binding;
  public final int maxLines;
  public final String truncated;
  public final String description;

  public TextToggleClickListener(ArticleBinding binding, int maxLines, String truncated, String description) {
    this.binding = binding;
    this.maxLines = maxLines;
    this.truncated = truncated;
    this.description = description;
  }

  @Override
  public final void onClick(View view) {
    // Asking the view means the toggle follows whatever maxLines the row was last bound with.
    boolean expanded = binding.description.getMaxLines() == Integer.MAX_VALUE;
    if (expanded) {
      binding.description.setMaxLines(maxLines);
      binding.description.setText(truncated);
      binding.toggleLines.setImageResource(R.drawable.ic_expand_more);
    } else {
      binding.description.setMaxLines(Integer.MAX_VALUE);
      binding.description.setText(description);
      binding.toggleLines.setImageResource(R.drawable.ic_expand_less);
    }
  }
}
