/*
 * Holds a string tag and, on API 31 and above, a platform log session id wrapped in
 * LogSessionWrapper; below 31 the id stays null. The class initializer builds one empty-tag holder
 * in the form the API level allows and discards it. LogSessionWrapper defines no equals, so equals
 * compares ids by wrapper identity.
 */
package app.callbacks;

import android.media.metrics.LogSessionId;

import j$.util.Objects;

import assertions.Assertions;
import app.core2.Util;

public final class SessionIdHolder {

    public final LogSessionWrapper sessionId;
    // Unique per instance, so only the same holder compares equal.
    public final Object lock;
    public final String tag;

    // Creates an empty holder in the form the running API level supports.
    static {
        if (Util.SDK_INT < 31) new SessionIdHolder("");
        else new SessionIdHolder(LogSessionWrapper.DEFAULT, "");
    }

    public SessionIdHolder(String tag) {
        // The String-only form is allowed only below API 31; on 31 or later checkState fails, so
        // callers there must pass a LogSessionId.
        Assertions.checkState(Util.SDK_INT < 31);
        this.tag = tag;
        this.sessionId = null;
        this.lock = new Object();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) return true;
        if (!(obj instanceof SessionIdHolder)) return false;
        SessionIdHolder sessionIdHolder = (SessionIdHolder) obj;
        if (!Objects.equals(this.tag, sessionIdHolder.tag) ||
                !Objects.equals(this.sessionId, sessionIdHolder.sessionId) ||
                        !Objects.equals(this.lock, sessionIdHolder.lock)) z = false;
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal holders get equal hashes.
        return Objects.hash(this.tag, this.sessionId, this.lock);
    }

    public SessionIdHolder(LogSessionId logSessionId, String tag) {
        this(new LogSessionWrapper(logSessionId), tag);
    }

    public SessionIdHolder(LogSessionWrapper sessionId, String tag) {
        this.sessionId = sessionId;
        this.tag = tag;
        this.lock = new Object();
    }

    public static final class LogSessionWrapper {

        /**
         * Wraps the platform's "no session" id, which the initializer uses on API 31 and above.
         */
        public static final LogSessionWrapper DEFAULT = new LogSessionWrapper(LogSessionId.LOG_SESSION_ID_NONE);
        public final LogSessionId logSessionId;

        public LogSessionWrapper(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }

    }

}
