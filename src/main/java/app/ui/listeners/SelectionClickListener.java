/*
 * Handles a click according to kind. Kind 0 resets track type 1 on the player of a b_2, and kinds
 * 1 and 3 hand the view to static handlers. Kind 2 toggles password masking in an EditText. Every
 * other kind selects all options on a filter screen. The target's type must match the kind, or the
 * cast throws.
 */
package app.ui.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.inmobi.media.h9_2;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.rssreader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kk.CollectionUtils;
import kk.CollectionsKt;
import app.rssreader.ui.FilterAdapter;
import s1.Player;
import s1.TrackSelectionParameters;
import vb.PasswordToggleEndIconDelegate;

public final class SelectionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SelectionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                final androidx.media3.ui.b_2 playerView = ((androidx.media3.ui.b_2.a_2) target).this$0$;
                final Player player = playerView.j0_3;
                // With no player, or when command 29 is unavailable, the click does nothing and k
                // stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    final TrackSelectionParameters parameters = playerView.j0_3.getTrackSelectionParameters();
                    playerView.j0_3.setTrackSelectionParameters(
                            parameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
                    final String string = playerView.getResources().getString(R.string.exo_track_selection_auto);
                    playerView.f.e[1] = string;
                    playerView.k.dismiss();
                }
            }

            case 1 -> ControlsLayoutManager.handleClick((ControlsLayoutManager) target, view);

            case 2 -> {
                final var passwordDelegate = (PasswordToggleEndIconDelegate) target;
                final EditText editText = passwordDelegate.editText;
                if (editText != null) {
                    // The selection end is read before the switch. When there is no selection it
                    // is -1, and the check below skips restoring it.
                    final int selectionEnd = editText.getSelectionEnd();
                    final EditText currentEditText = passwordDelegate.editText;
                    // A masked field becomes plain text, and any other state becomes masked, so
                    // repeated clicks alternate.
                    if (currentEditText != null
                            && currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Keep the cursor position after switching the transformation.
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    // Runs last so that the icon reflects the masking that was just applied.
                    passwordDelegate.refreshIconState();
                }
            }

            case 3 -> h9_2.a((h9_2) target, view);

            default -> {
                final var rssReaderFilterActivity = (RssReaderFilterActivity) target;
                final FilterAdapter adapter = rssReaderFilterActivity.getFilterAdapter();
                final List items = adapter.itemSource.items;
                final ArrayList<FilterAdapter.Item.Option> options = new ArrayList<>();
                // Only Option items give ids. Items of any other class are skipped.
                for (Object item : items) {
                    if (item instanceof FilterAdapter.Item.Option) {
                        options.add((FilterAdapter.Item.Option) item);
                    }
                }
                final ArrayList ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(options, 10));
                for (FilterAdapter.Item.Option option : options) {
                    ids.add(option.id);
                }
                // Select every option shown in the list.
                final Set selectedIds = CollectionsKt.toSet(ids);
                // toSet drops repeated ids, so ids [3, 5, 3] give {3, 5}.
                final FilterAdapter.Selection selection = adapter.selection;
                // The selection is replaced before the listener is told. notifyDataSetChanged then
                // redraws every row so that each one shows the new state.
                selection.selected = selectedIds;
                selection.listener.onSelectionChanged(selectedIds);
                adapter.notifyDataSetChanged();
            }
        };
    }


}
