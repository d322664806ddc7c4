/*
 * Runs one deferred listener-related action on a single untyped target, chosen by an integer kind.
 * Kind 7 invokes a stored function and kind 9 cancels a coroutine job. Kind 10 refreshes an audio
 * view's progress, kind 11 drops all scroll listeners from the main activity's list, and kind 12
 * shows the keyboard for a dialog's edit text. Kinds other than 7 and 9 to 12 do nothing.
 */
package app.tasks;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.EditText;

import java.lang.ref.WeakReference;

import keyboard.KeyboardUtils;
import com.vanniktech.rssreader.databinding.DialogSingleLineBinding;
import bindings.MainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import androidx.media3.common.Player;
import app.dialogs.PlayerDialogFragment;

public final class ListenerActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 7 -> {
                Function0 loadingExecutor = (Function0) target;
                Intrinsics.checkNotNullParameter(loadingExecutor, "$loadingExecutor");
                loadingExecutor.invoke();
            }
            case 9 -> {
                Job job = (Job) target;
                Intrinsics.checkNotNullParameter(job, "$job");
                // A null cause means the job is cancelled with a default cancellation exception.
                job.cancel((CancellationException) null);
            }
            case 10 -> {
                RssReaderAudioPlayerView this$0 = (RssReaderAudioPlayerView) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Player player = this$0.getPlayer();
                // With no player attached to the view there is no progress to show, so the update
                // is skipped.
                if (player != null) {
                    this$0.updateProgress(player);
                }
            }
            case 11 -> {
                RssReaderMainActivity activity1 = (RssReaderMainActivity) target;
                int REQUEST_CODE = RssReaderMainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                MainBinding binding = activity1.getBinding();
                // A binding that was never set is reported as an uninitialized property, not as a
                // plain null pointer.
                if (binding != null) {
                    binding.list.clearOnScrollListeners();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // The helper above always throws, so this line only satisfies the compiler's
                    // flow analysis and is never reached.
                    throw null;
                }
            }
            case 12 -> {
                DialogSingleLineBinding binding2 = (DialogSingleLineBinding) target;
                int _this_alpha2 = PlayerDialogFragment.NO_ID;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                // The cast lets the keyboard helper receive the app's own EditText type.
                EditText editText = (EditText) binding2.editText;
                Intrinsics.checkNotNullExpressionValue(editText, "editText");
                // Runs as a posted task so the edit text can take focus once the dialog is on
                // screen.
                KeyboardUtils.showKeyboard(editText);
            }
        }
    }
}
