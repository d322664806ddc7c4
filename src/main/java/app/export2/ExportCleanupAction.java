/*
 * Clears the activity's cache through ExportDialogHelper when invoked, but only if the flag given
 * at construction is true; with false the call has no effect beyond its return value.
 */
package app.export2;

import app.settings.ExportDialogHelper;

import app.rssreader.ui.BaseActivity;

public final class ExportCleanupAction implements vk.a_2 {
    public final boolean $clearCache;
    public final BaseActivity $activity;

    public ExportCleanupAction(BaseActivity baseActivity, boolean clearCache) {
        this.$clearCache = clearCache;
        this.$activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        if (this.$clearCache) {
            ExportDialogHelper.clearCache(this.$activity);
        }
        return jk.z_2.a;
    }
}
