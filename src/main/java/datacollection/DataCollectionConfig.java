/*
 * The flag is resolved once, in the constructor. On API 24 and later the context is switched to
 * device-protected storage first. The key is then looked up in a per-package preferences file, and
 * only when it is absent does the code fall back to the app's manifest meta-data.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import app.events.EventSource;

import compat.ContextHelper;

// Reads whether data collection is enabled by default, from shared preferences or else the manifest meta-data.
public final class DataCollectionConfig {
   public final Context context;
   public final EventSource settings;
   public final boolean dataCollectionEnabled;

   public DataCollectionConfig(Context context, String packageName, EventSource settings) {
      boolean isNewerVersion = Build.VERSION.SDK_INT >= 24;
      // Device-protected storage can be read before the user first unlocks the device; the
      // converted context is also the one kept in the field.
      if (isNewerVersion) { context = ContextHelper.createDeviceProtectedStorageContext(context); }
      this.context = context;
      // The file name uses the packageName argument, while the meta-data lookup below uses
      // context.getPackageName(), so the two may name different packages.
      SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + packageName, 0);
      this.settings = settings;
      boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
      // Stays true unless a stored preference or a manifest entry says otherwise. It also stays
      // true when the package manager, application info or meta-data is null, or when the package
      // is not found.
      boolean enabled = true;
      if (contains) {
         enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
         PackageManager packageManager;
         String packageName2;
         ApplicationInfo applicationInfo;
         try {
            packageManager = context.getPackageManager();
            if (packageManager != null) {
               packageName2 = context.getPackageName();
               applicationInfo = packageManager.getApplicationInfo(packageName2, PackageManager.GET_META_DATA);

               if (applicationInfo != null) {
                  BaseBundle metaData = applicationInfo.metaData;
                  if (metaData != null) {
                     if (metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                     }
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            // gracefully-ignore
         }


      }
      this.dataCollectionEnabled = enabled;
   }
}
