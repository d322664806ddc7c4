/*
 * Classifies the current connection of the stored Context as an int code. It returns 2 when
 * offline, 3 for a connected Wi-Fi network, 4 for connected mobile data, and 1 for any other
 * online state. The active network is checked for Wi-Fi first, then for mobile.
 */
package app.ads2;

import android.content.Context;
import android.net.NetworkInfo;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkTypeDetector {
   public final Context context;

   public NetworkTypeDetector(Context context) {
      // A null context fails here with Kotlin's null-parameter exception instead of failing later.
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   public final int getNetworkType() {
      Context context = this.context;
      int networkType;
      if (!NetworkUtils.isOnline(context)) {
         networkType = 2;
      } else {
         NetworkInfo info = NetworkUtils.activeNetworkInfo(context);
         // type 1 is Wi-Fi
         if (info != null && info.isConnected() && info.getType() == 1) {
            networkType = 3;
         } else {
            info = NetworkUtils.activeNetworkInfo(context);
            // type 0 is mobile data
            if (info != null && info.isConnected() && info.getType() == 0) {
               networkType = 4;
            } else {
               // Covers online states where the active network is missing, not connected, or of
               // some other type such as ethernet.
               networkType = 1;
            }
         }
      }

      // Inlined debug log: only the level lookup and the message check remain
      int logLevel = LogConfig.level;
      // Nothing is logged; the code is passed through the label lookup and then returned
      // unchanged.
      Intrinsics.checkNotNullParameter("NETWORK TYPE: ".concat(androidx.activity.f0_2.l(networkType)), "msg");
      return networkType;
   }
}
