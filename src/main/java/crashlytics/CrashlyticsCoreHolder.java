package crashlytics;

import reporting.ReportingCore;

// stores the crash reporting core
public final class CrashlyticsCoreHolder {
   public final ReportingCore core; // crash processing core

   /**
    * The core is fixed at construction; the field cannot be reassigned.
    */
   public CrashlyticsCoreHolder(ReportingCore core) {
      this.core = core;
   }
}
