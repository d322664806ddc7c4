/*
 * Callable that turns a ReadingModeText into displayable text, parsing its HTML with Html.fromHtml
 * when present.
 */
package app.rssreader.readingmode;

import android.os.Build;
import android.text.Html;

import app.rssreader.ReadingModeText;

import java.util.concurrent.Callable;


public final class ReadingModeTextLoader implements Callable {
    public final ReadingModeText content;

    public ReadingModeTextLoader(ReadingModeText readingModeText) {
        this.content = readingModeText;
    }

    @Override
    public final Object call() {
        ReadingModeText content = this.content;
        String str = content.getHtml();
        // API 24 and up use the overload that takes flags; older versions use the three-argument
        // one.
        Object parsed = str != null ? Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 63, null, null) : Html.fromHtml(str, null, null) : null;
        // A null HTML string or a null parse result falls back to getPlain().
        return parsed == null ? content.getPlain() : parsed;
    }
}
