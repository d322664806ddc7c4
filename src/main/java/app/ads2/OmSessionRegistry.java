/*
 * Process-wide singleton holding two lists of sessions, active and pending, that callers fill and
 * read directly.
 */
package app.ads2;

import app.ads2.oc_2;
import java.util.ArrayList;

public final class OmSessionRegistry {
    public static final OmSessionRegistry INSTANCE = new OmSessionRegistry();
    public final ArrayList<oc_2> activeSessions = new ArrayList<>();
    public final ArrayList<oc_2> pendingSessions = new ArrayList<>();
}
