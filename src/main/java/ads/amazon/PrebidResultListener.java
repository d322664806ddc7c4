/*
 * Handles completion of a Prebid bid request. It first times the request against requestStartTime.
 * On SUCCESS it puts the Ad Manager request builder from the PreviousInfo into the bidder's
 * config, dispatches "prebidRequestSuccess" and then runs the config's success callback. Every
 * other result code dispatches "prebidRequestFail" with the code's name and runs the failure
 * callback instead.
 */
package ads.amazon;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.melrelix.playwiresdk_noncoppa.PWAdBidder_Prebid;

import ads.bidding.AdManagerRequestWrapper;
import ads.bidding.Bidder;
import ads.mediation.ChannelRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import types.Pair2;

import collections.ArrayUtilsKt;

import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

import support.PreviousInfo;

public final class PrebidResultListener implements OnCompleteListener {

   public final PWAdBidder_Prebid bidder;
   public final PreviousInfo adRequestBuilder;

   /**
    * Wall-clock milliseconds taken when the request began; a start of 1000 and a completion at
    * 1450 report a duration of 450.
    */
   public final long requestStartTime;

   public PrebidResultListener(long requestStartTime, PWAdBidder_Prebid bidder, PreviousInfo adRequestBuilder) {
      this.requestStartTime = requestStartTime;
      this.bidder = bidder;
      this.adRequestBuilder = adRequestBuilder;
   }

   @Override
   public final void a(ResultCode resultCode) {
      final Bidder adBidder = bidder;
      final PreviousInfo builderRef = adRequestBuilder;
      final HashMap<WeakReference<Object>, ChannelRegistry.Channel> channels = ChannelRegistry.channels;
      final long endTime = System.currentTimeMillis();
      final long duration = endTime-requestStartTime;

      final String name;

      if(resultCode == ResultCode.SUCCESS) {
         // PreviousInfo.value is cast here, so on success it must hold an
         // AdManagerAdRequest.Builder or a ClassCastException is thrown before any event is sent.
         adBidder.getConfig().setBidderRequest(new AdManagerRequestWrapper((AdManagerAdRequest.Builder) builderRef.value));
         final Object adRequest = adBidder.getConfig().getBidderRequest();

         // A null bidder request is sent as an empty map, so the "response" entry is never null.
         ChannelRegistry.dispatch("prebidRequestSuccess", false, adBidder.getExtras(), ArrayUtilsKt.mapOf(new Pair2[]{
            new Pair2("response", adRequest == null ? new HashMap() : adRequest),
               new Pair2("timestamp", endTime),
               new Pair2("duration", duration)
         }));
         adBidder.getConfig().getOnSuccess().invoke();
      } else {
         name = resultCode.name();
         ChannelRegistry.dispatch("prebidRequestFail", true, adBidder.getExtras(), ArrayUtilsKt.mapOf(new Pair2[]{
            new Pair2("error", name),
            new Pair2("timestamp", endTime),
            new Pair2("duration", duration)
         }));
         adBidder.getConfig().getOnFailure().invoke();
      }
   }
}
