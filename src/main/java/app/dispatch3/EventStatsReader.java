/*
 * Callback whose three fields serve four interfaces. apply_2 reads dropped-event rows from a
 * cursor and groups them by key into the shared map. It then fills a snapshot builder with those
 * groups, the stored metrics row, the database size with its limit, and a value from store.e, and
 * builds the result. c sends an error bundle plus extras to a session controller, onClick forwards
 * a debugger click, and apply posts a task to a session handler and returns a future.
 */
package app.dispatch3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventStatsReader implements androidx.media3.session.p_2.c_2, ic.c_2,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, i8.l_2.a_2 {

    public final Object owner;
    public final Object statsMap;
    public final Object builder;

    public EventStatsReader(Object owner, Object statsMap, Object builder) {
        this.owner = owner;
        this.statsMap = statsMap;
        this.builder = builder;
    }

    @Override
    public final Object apply_2(Object o) {
        i8.l_2 store = (i8.l_2) owner;
        Map map = (Map) statsMap;
        e8.a_2.a_3 snapshotBuilder = (e8.a_2.a_3) builder;
        Cursor cursor = (Cursor) o;

        y7.b_2 logger = i8.l_2.f;
        store.getClass();

        // Each row gives a string key in column 0, a reason code in column 1 and a long value in
        // column 2. An empty cursor adds nothing to the map.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int reasonCode = cursor.getInt(1);
            e8.c_2.a_2 reason;
            // Codes 0 through 6 map to fixed reasons. Any other code, such as 9, is logged and
            // treated as REASON_UNKNOWN, the same as 0.
            if (reasonCode == 0) {
                reason = e8.c_2.a_2.REASON_UNKNOWN;
            } else if (reasonCode == 1) {
                reason = e8.c_2.a_2.MESSAGE_TOO_OLD;
            } else if (reasonCode == 2) {
                reason = e8.c_2.a_2.CACHE_FULL;
            } else if (reasonCode == 3) {
                reason = e8.c_2.a_2.PAYLOAD_TOO_BIG;
            } else if (reasonCode == 4) {
                reason = e8.c_2.a_2.MAX_RETRIES_REACHED;
            } else if (reasonCode == 5) {
                reason = e8.c_2.a_2.INVALID_PAYLOD;
            } else if (reasonCode == 6) {
                reason = e8.c_2.a_2.SERVER_ERROR;
            } else {
                reason = e8.c_2.a_2.REASON_UNKNOWN;
                f8.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
            }
            long l = cursor.getLong(2);
            // A key seen for the first time gets a new list, so two rows with the same key end up
            // in one list in cursor order.
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            ((List) map.get(string)).add(new e8.c_2(l, reason));
        }

        // Every map entry, including any present before this call, becomes one bucket holding an
        // unmodifiable view of its list.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int ignored = e8.d_2.c;
            new ArrayList<>();
            e8.d_2 bucket = new e8.d_2((String) entry.getKey(),
                    Collections.unmodifiableList((List) entry.getValue()));
            snapshotBuilder.b.add(bucket);
        }

        long now = store.b.a();
        SQLiteDatabase database = store.j();
        // The metrics row is read inside a transaction that is ended in finally even if the query
        // throws. i8.k_2 receives now, read from store.b.
        database.beginTransaction();
        e8.f_2 metrics;
        try {
            metrics = (e8.f_2) i8.l_2.q(
                    database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                    new i8.k_2(now));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        snapshotBuilder.a = metrics;

        // The database size is page_count times page_size; for example, 100 pages of 4096 bytes
        // give 409600. That size is paired with the maximum from i8.e_2.a.b.
        long simpleQueryForLong = store.j().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long l = store.j().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong;
        long maxSize = i8.e_2.a.b;
        e8.e_2 limit = new e8.e_2(l, maxSize);
        snapshotBuilder.c = new e8.b_2(limit);
        snapshotBuilder.d = store.e.get();

        // Only the returned snapshot sees an unmodifiable wrapper; the builder still holds its
        // mutable list.
        return new e8.a_2(snapshotBuilder.a, Collections.unmodifiableList(snapshotBuilder.b), snapshotBuilder.c, snapshotBuilder.d);
    }

    @Override
    public final void c(androidx.media3.session.g_2 g_, int i) throws RemoteException {
        androidx.media3.session.p_2 sessionOwner = (androidx.media3.session.p_2) owner;
        SessionErrorInfo info = (SessionErrorInfo) statsMap;
        Bundle extras = (Bundle) builder;
        sessionOwner.getClass();
        // The error info is converted with toBundle and sent with the owner's c value, the given
        // int i and the extras.
        Bundle bundle = info.toBundle();
        g_.r1(sessionOwner.c, i, bundle, extras);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 a_,
            com.applovin.impl.mediation.debugger.ui.d.c_2 c_) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.a((com.applovin.impl.mediation.debugger.ui.a.d_2) owner, (List) statsMap,
                (com.applovin.impl.sdk.n_2) builder, a_, c_);
    }

    @Override
    public final ic.n_2 apply(Object o) {
        androidx.media3.session.y_2 owner1 = (androidx.media3.session.y_2) owner;
        androidx.media3.session.x_2.e_2 statsMap1 = (androidx.media3.session.x_2.e_2) statsMap;
        androidx.media3.session.d0_2.c_2 builder1 = (androidx.media3.session.d0_2.c_2) builder;
        List list = (List) o;
        int h = androidx.media3.session.d0_2.h;

        // The returned future is the same one handed to the v1.e0_2 task posted on owner1's
        // handler l, together with the ResultHandler and a ResultFallback built with 0.
        Handler handler = owner1.l;
        z1.p0_2 taskRunnable = new z1.p0_2(owner1, builder1, statsMap1, list, 1);
        ResultHandler resultHandler = new ResultHandler(owner1, statsMap1, taskRunnable);
        ResultFallback fallback = new ResultFallback(0);
        int sdkInt = v1.f0_2.a_5;
        ic.r_2 future = new ic.r_2<>();
        v1.f0_2.K(handler, new v1.e0_2(future, resultHandler, fallback, 0));
        return future;
    }
}
