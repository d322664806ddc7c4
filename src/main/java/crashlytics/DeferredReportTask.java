/*
 * Calling this only schedules work and never waits for it. When enabled, a ReportTask is posted to
 * the core's executor together with a fresh TaskCompletionSource. In every case call returns null
 * at once, so the report's outcome is not visible through the return value.
 */
package crashlytics;

import androidx.emoji2.text.h_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import reporting.ExecutorUtils;
import reporting.ReportTask;
import reporting.ReportingCore;

import settings.SettingsProvider;

/**
 * When enabled, runs a report task with the settings provider on the core's executor.
 */
public final class DeferredReportTask implements Callable {

   public final boolean enabled;
   public final ReportingCore reportingCore;
   public final SettingsProvider settingsProvider;

   public DeferredReportTask(boolean enabled, ReportingCore reportingCore, SettingsProvider settingsProvider) {
      this.enabled = enabled;
      this.reportingCore = reportingCore;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object call() throws Exception {
      // When disabled, nothing is built or scheduled and call returns null straight away.
      if (this.enabled) {
         ReportingCore reportingCore = this.reportingCore;
         SettingsProvider settingsProvider = this.settingsProvider;
         ReportTask reportTask = new ReportTask(reportingCore, settingsProvider);
         ExecutorService executorService = ExecutorUtils.executorService;
         TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
         Executor executor = reportingCore.executor;
         // The same executor both runs the wrapper and is passed into it, along with the report
         // task and the completion source whose task is fetched below.
         executor.execute(new h_2(reportTask, executor, taskCompletionSource, 13));
         taskCompletionSource.getTask();
      }

      return null;
   }

}
