/*
 * Static wrappers around platform calls that read historical process exit reasons from
 * ActivityManager and change system bar appearance flags.
 */
package app.tasks;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public final class SystemBarsApi {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package name means the caller's own package, pid 0 matches every process, and a
        // maxNum of 0 returns all recorded reasons.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getProcessExitReasonsByName(ActivityManager activityManager, String str) {
        // Limits the result to at most ten exit reasons for the named package, across all of its
        // processes.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 10);
    }

    public static void noOp() {}

    public static void setLightStatusBars(WindowInsetsController insetsController) {
        // Clears the appearance bits selected by mask 8 and leaves every other bar appearance bit
        // unchanged.
        insetsController.setSystemBarsAppearance(0, 8);
    }
}
