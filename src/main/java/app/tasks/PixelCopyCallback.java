/*
 * Receives the result of an asynchronous PixelCopy request and forwards it, with the stored wk.y_2
 * and qa_2 objects, to the static qa_2.a.
 */
package app.tasks;

import android.view.PixelCopy;

import com.inmobi.media.qa_2;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final wk.y_2 ref;
    public final qa_2 source;

    public PixelCopyCallback(wk.y_2 ref, qa_2 source) {
        this.ref = ref;
        this.source = source;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        wk.y_2 tmp1 = this.ref;
        qa_2 tmp2 = this.source;
        // copyResult is the PixelCopy status code and is passed on without being checked here.
        qa_2.a(tmp1, tmp2, copyResult);
    }

}
