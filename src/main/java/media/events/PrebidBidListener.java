/*
 * Handles a completed Prebid request. On success it copies every targeting pair into an Ad Manager
 * request builder, adds a capped, two-decimal hb_val derived from hb_pb, stores the builder on the
 * bidder and runs the bidder's d callback. For any other result it runs the e callback instead.
 * Both paths pass the timestamp and elapsed time to he.p_2.b. The class also serves as an event
 * invoker that calls g on a PlaybackEventSink.
 */
package media.events;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.melrelix.playwiresdk_noncoppa.PWAdBidder_Prebid;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kk.g0_2;

import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

import wk.b0_2;

/**
 * Prebid 请求完成后设置广告定向参数并上报结果
 */
public final class PrebidBidListener implements oa.o_2.a_2, OnCompleteListener {

    public final long startTime;
    /**
     * Held as Object because the two constructors store different types here; onComplete casts it
     * to b0_2 and the bidder to PWAdBidder_Prebid.
     */
    public final Object targetingMap;
    public final Object bidder;

    public PrebidBidListener(long startTime, PWAdBidder_Prebid bidder, b0_2 targetingMap) {
        this.startTime = startTime;
        this.targetingMap = targetingMap;
        this.bidder = bidder;
    }

    @Override
    public void onComplete(ResultCode resultCode) {
        b0_2 map = (b0_2) targetingMap;
        qe.b_2 prebidBidder = (PWAdBidder_Prebid) bidder;
        long now = System.currentTimeMillis();
        // Milliseconds from the stored start time to completion, reported in both branches.
        long duration = now - startTime;

        if (resultCode == ResultCode.SUCCESS) {
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) map.a).entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder.addCustomTargeting(key, value);
                // Worked examples: an hb_pb of 45.5 gives an hb_val of 30.00, 1.234 gives 1.23,
                // and an unparsable value adds no hb_val, although hb_pb itself was already added.
                if ("hb_pb".equals(key)) {
                    Number price = null;
                    Double parsed;
                    try {
                        parsed = Double.parseDouble(value);
                        price = parsed;
                    } catch (NumberFormatException e) {
                        parsed = null;
                    }
                    if (price != null) {
                        // 价格上限为 30
                        if (parsed > 30.0) {
                            price = 30.0;
                        }
                        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{price}, 1));
                        builder.addCustomTargeting("hb_val", formatted);
                    }
                }
            }
            // Must be stored before the pairs are built, because the response pair reads this same
            // field back.
            prebidBidder.a().f = new qe.a_2(builder);
            HashMap extras = prebidBidder.b;
            jk.j_2[] pairs = new jk.j_2[3];
            Object request = prebidBidder.a().f;
            Object response = request == null ? new HashMap<>() : request;
            pairs[0] = new jk.j_2<>("response", response);
            pairs[1] = new jk.j_2<>("timestamp", now);
            pairs[2] = new jk.j_2<>("duration", duration);
            he.p_2.b("prebidRequestSuccess", false, extras, g0_2.R0(pairs));
            prebidBidder.a().d.invoke();
        } else {
            HashMap extras = prebidBidder.b;
            jk.j_2[] pairs = new jk.j_2[3];
            pairs[0] = new jk.j_2<>("error", resultCode.name());
            pairs[1] = new jk.j_2<>("timestamp", now);
            pairs[2] = new jk.j_2<>("duration", duration);
            he.p_2.b("prebidRequestFail", true, extras, g0_2.R0(pairs));
            prebidBidder.a().e.invoke();
        }
    }

    @Override
    public void invoke(Object invokeable) {
        ((PlaybackEventSink) invokeable).g();
    }

    public PrebidBidListener(PlaybackEventSink.ListenerCallback eventTime, Object payload, long time) {
        this.targetingMap = eventTime;
        this.bidder = payload;
        this.startTime = time;
    }
}
