/*
 * Maps playback positions to string keys and keeps one TrackedEntry per content item or ad.
 * findOrCreateEntry is the shared lookup behind resolveKey, updateSelection and updateEntry.
 * currentKey marks the entry being played, and lastSequence keeps the sequence of the last one
 * released, so stale events can be dropped. onTimelineChanged remaps or removes entries, reports
 * finished ones, then reselects the current entry. updateEntry and onTimelineChanged throw
 * NullPointerException unless listener is set.
 */
package app.callbacks;

import app.core2.Util;
import app.media.clip.MediaSource.MediaPeriodId;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;
import media.common.Timeline;

/**
 * Tracks playback sessions, one entry per window or ad, across timeline and period changes.
 */
public final class RequestTracker {

    /**
     * key is fixed at creation, while windowIndex and sequence change as timelines change and
     * events arrive. active and notified are only ever set to true.
     */
    public final class TrackedEntry {

        public final String key;
        public int windowIndex;
        public long sequence;
        public MediaPeriodId periodId;
        public boolean active;
        public boolean notified;

        public TrackedEntry(String key, int windowIndex, MediaPeriodId mediaPeriodId) {
            this.key = key;
            this.windowIndex = windowIndex;
            // A sequence of -1 means none is known yet, and findOrCreateEntry may fill it in
            // later. periodId is kept only for ad periods, so content entries have a null
            // periodId.
            this.sequence = mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
            if (mediaPeriodId != null && mediaPeriodId.isAd()) {
                this.periodId = mediaPeriodId;
            }
        }

        /**
         * Returns true when the position in state has moved past this entry, which makes
         * onTimelineChanged drop it.
         */
        public boolean isStale(ActionTarget.ControllerCallbackFactory state) {
            MediaPeriodId playingPeriod = state.mediaPeriodId;
            if (playingPeriod == null) {
                return windowIndex != state.windowIndex;
            }
            if (this.sequence == -1L) {
                return false;
            }
            // A later item wins outright: playing sequence 5 makes an entry with sequence 3 stale.
            if (playingPeriod.windowSequenceNumber > this.sequence) {
                return true;
            }
            // Content entries stop here and are kept. Only ad entries compare positions inside the
            // timeline.
            MediaPeriodId entryPeriod = this.periodId;
            if (entryPeriod == null) {
                return false;
            }
            Timeline timeline = state.timeline;
            int playingPeriodIndex = timeline.getIndexOfPeriod(playingPeriod.periodUid);
            int entryPeriodIndex = timeline.getIndexOfPeriod(entryPeriod.periodUid);
            if (playingPeriod.windowSequenceNumber < entryPeriod.windowSequenceNumber
                    || playingPeriodIndex < entryPeriodIndex) {
                return false;
            }
            if (playingPeriodIndex > entryPeriodIndex) {
                return true;
            }
            // In the same period, a playing ad has passed this ad when it is in a later group or
            // later in the same group: group 1 ad 2 makes group 1 ad 0 stale.
            if (playingPeriod.isAd()) {
                return playingPeriod.adGroupIndex > entryPeriod.adGroupIndex
                        || (playingPeriod.adGroupIndex == entryPeriod.adGroupIndex
                                && playingPeriod.adIndexInAdGroup > entryPeriod.adIndexInAdGroup);
            }
            // Playing content has passed this ad when no ad group follows (-1) or the next group
            // comes after the ad's group. With next group 2, an ad in group 1 is stale.
            return playingPeriod.nextAdGroupIndex == -1
                    || playingPeriod.nextAdGroupIndex > entryPeriod.adGroupIndex;
        }

        /**
         * Moves windowIndex from oldTimeline to newTimeline by finding the first period of the old
         * window whose uid still exists and taking that period's window. For example, window 2
         * holds periods 4 and 5; period 4 is gone but period 5 now sits in window 0, so
         * windowIndex becomes 0. Returns false when no window is found or the ad period is gone.
         */
        public boolean updateWindowIndex(Timeline oldTimeline, Timeline newTimeline) {
            int newWindowIndex = windowIndex;
            resolved:
            {
                if (newWindowIndex < oldTimeline.getWindowCount()) {
                    oldTimeline.getWindow(newWindowIndex, window);
                    for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
                        int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
                        if (newPeriodIndex != -1) {
                            newWindowIndex = newTimeline.getPeriod(newPeriodIndex, period, false).windowIndex;
                            break resolved;
                        }
                    }
                    newWindowIndex = -1;
                } else if (newWindowIndex >= newTimeline.getWindowCount()) {
                    newWindowIndex = -1;
                }
            }
            windowIndex = newWindowIndex;
            if (newWindowIndex == -1) {
                return false;
            }
            MediaPeriodId mediaPeriodId = this.periodId;
            return mediaPeriodId == null || newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1;
        }
    }

    public static final IdGenerator idGenerator = new IdGenerator();
    public static final Random random = new Random();

    /**
     * Scratch objects that every Timeline lookup overwrites, shared by the whole tracker.
     */
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
    public final HashMap<String, TrackedEntry> entries = new HashMap<>();

    public Timeline timeline = Timeline.EMPTY;
    public String currentKey;
    /**
     * Starts at -1, so while nothing is current, updateEntry accepts sequences from 0 up.
     */
    public long lastSequence = -1L;
    public SessionListener listener;

    /**
     * Releases the current entry: keeps its sequence, if known, as lastSequence and clears
     * currentKey. While nothing is current, later events with a sequence at or below that value
     * are ignored.
     */
    public void onEntryUpdated(TrackedEntry entry) {
        long sequence = entry.sequence;
        if (sequence != -1L) {
            lastSequence = sequence;
        }
        currentKey = null;
    }

    /** Clears all sessions history and ends all ongoing sessions. */
    public synchronized void clear(ActionTarget.ControllerCallbackFactory state) {
        if (currentKey != null) {
            TrackedEntry currentEntry = entries.get(currentKey);
            Objects.requireNonNull(currentEntry);
            onEntryUpdated(currentEntry);
        }
        // Removes every entry and reports only the active ones as finished. No listener is needed
        // when no entry is active.
        Iterator<TrackedEntry> entryIterator = entries.values().iterator();
        while (entryIterator.hasNext()) {
            TrackedEntry entry = entryIterator.next();
            entryIterator.remove();
            if (entry.active) {
                if (listener != null) {
                    ((PlaybackListener) listener).onSessionFinished(state, entry.key);
                }
            }
        }
    }

    /**
     * Returns the matching entry with the lowest known sequence, or creates and stores a new one,
     * so it never returns null. It also fills in missing sequence numbers, so a lookup alone can
     * change later matches.
     */
    public TrackedEntry findOrCreateEntry(int windowIndex, MediaPeriodId mediaPeriodId) {
        TrackedEntry bestMatch = null;
        long bestMatchSequenceNumber = Long.MAX_VALUE;
        for (TrackedEntry entry : entries.values()) {
            // An entry of this window without a sequence number takes the event's one unless it is older
            // than the current entry's.
            if (entry.sequence == -1L && windowIndex == entry.windowIndex) {
                // The sequence is adopted only if the event is not behind the current entry. With
                // no current sequence, it must be above lastSequence: with lastSequence 4,
                // sequence 4 is refused and 5 is accepted. entries.get(null) returns null when
                // nothing is current.
                if (mediaPeriodId != null) {
                    TrackedEntry currentEntry = entries.get(currentKey);
                    if (currentEntry == null || currentEntry.sequence == -1L) {
                        if (mediaPeriodId.windowSequenceNumber >= lastSequence + 1) {
                            entry.sequence = mediaPeriodId.windowSequenceNumber;
                        }
                    } else if (mediaPeriodId.windowSequenceNumber >= currentEntry.sequence) {
                        entry.sequence = mediaPeriodId.windowSequenceNumber;
                    }
                }
            }
            // An event with no period matches by window index. A content entry matches content
            // events of the same sequence, and an ad entry needs the same sequence, ad group and
            // ad index.
            MediaPeriodId entryPeriodId = entry.periodId;
            boolean eventPositionMatchesItem;
            if (mediaPeriodId == null) {
                eventPositionMatchesItem = windowIndex == entry.windowIndex;
            } else if (entryPeriodId == null) {
                eventPositionMatchesItem = !mediaPeriodId.isAd()
                        && mediaPeriodId.windowSequenceNumber == entry.sequence;
            } else {
                eventPositionMatchesItem =
                    mediaPeriodId.windowSequenceNumber == entryPeriodId.windowSequenceNumber
                            && mediaPeriodId.adGroupIndex == entryPeriodId.adGroupIndex
                            && mediaPeriodId.adIndexInAdGroup == entryPeriodId.adIndexInAdGroup;
            }
            if (eventPositionMatchesItem) {
                long entryItemSequenceNumber = entry.sequence;
                // An entry with sequence -1 always takes the lead, and otherwise the smaller
                // sequence does: between 7 and 3, the entry with 3 wins.
                if (entryItemSequenceNumber == -1L
                        || entryItemSequenceNumber < bestMatchSequenceNumber) {
                    bestMatchSequenceNumber = entryItemSequenceNumber;
                    bestMatch = entry;
                } else if (entryItemSequenceNumber == bestMatchSequenceNumber) {
                    int sdkInt = Util.SDK_INT;
                    // On a tie, take the later entry when both track an ad period.
                    if (bestMatch.periodId != null
                            && entryPeriodId != null) {
                        bestMatch = entry;
                    }
                }
            }
        }
        if (bestMatch == null) {
            String key = (String) idGenerator.get();
            bestMatch = new TrackedEntry(key, windowIndex, mediaPeriodId);
            entries.put(key, bestMatch);
        }
        return bestMatch;
    }

    /** Returns the session key for the given media period. */
    public synchronized String resolveKey(Timeline timeline, MediaPeriodId mediaPeriodId) {
        // Finds the window that owns the period, which fills the shared period object, so a period
        // never seen before gets a new key.
        int windowIndex = timeline.getPeriodByUid(mediaPeriodId.periodUid, period).windowIndex;
        TrackedEntry entry = findOrCreateEntry(windowIndex, mediaPeriodId);
        return entry.key;
    }

    /**
     * Given the updated session state, update the current session and finish any obsolete session.
     */
    public void updateSelection(
            ActionTarget.ControllerCallbackFactory state) {
        if (state.timeline.isEmpty()) {
            if (currentKey != null) {
                TrackedEntry currentEntry = entries.get(currentKey);
                Objects.requireNonNull(currentEntry);
                onEntryUpdated(currentEntry);
            }
            return;
        }
        // Read before currentKey is replaced, so the ad check below compares against the previous
        // current entry.
        TrackedEntry existingEntry = entries.get(currentKey);
        int activeWindowIndex = state.windowIndex;
        MediaPeriodId activeMediaPeriodId = state.mediaPeriodId;
        TrackedEntry newEntry = findOrCreateEntry(activeWindowIndex, activeMediaPeriodId);
        currentKey = newEntry.key;
        // Runs with the new currentKey already set, so its sequence filter compares against the
        // entry just chosen.
        updateEntry(state);
        if (activeMediaPeriodId != null && activeMediaPeriodId.isAd()) {
            long activeMediaItemNumber = activeMediaPeriodId.windowSequenceNumber;
            if (existingEntry != null
                    && existingEntry.sequence == activeMediaItemNumber
                    && existingEntry.periodId != null
                    && existingEntry.periodId.adGroupIndex == activeMediaPeriodId.adGroupIndex
                    && existingEntry.periodId.adIndexInAdGroup == activeMediaPeriodId.adIndexInAdGroup) {
                // The active item is playing the same ad as the existing entry. Do nothing.
            } else {
                // Make sure the content item around this ad has an entry too.
                MediaPeriodId adMediaPeriodId =
                        new MediaPeriodId(activeMediaPeriodId.periodUid, activeMediaItemNumber);
                findOrCreateEntry(activeWindowIndex, adMediaPeriodId);
                // getClass only throws NullPointerException when no listener is set.
                listener.getClass();
            }
        }
    }

    /**
     * Given a new state of the same session, possibly start a new session, update the current
     * session, and finish any obsolete session.
     */
    public synchronized void updateEntry(ActionTarget.ControllerCallbackFactory state) {
        listener.getClass();

        // Check if we should ignore this notification.
        if (state.timeline.isEmpty()) {
            return;
        }
        // Drops events from before the current item: with current sequence 6, an event with
        // sequence 5 returns without creating anything.
        if (state.mediaPeriodId != null) {
            long mediaItemNumber = state.mediaPeriodId.windowSequenceNumber;
            TrackedEntry currentEntry = entries.get(currentKey);
            long currentSequence =
                    currentEntry == null || currentEntry.sequence == -1L
                            ? lastSequence + 1
                            : currentEntry.sequence;
            if (mediaItemNumber < currentSequence) {
                return;
            }
            // This update is from the current media item or a subsequent one.
            currentEntry = entries.get(currentKey);
            if (currentEntry != null
                    && currentEntry.sequence == -1L
                    && currentEntry.windowIndex != state.windowIndex) {
                // Continuing an entry from previous timeline. Wait until the actual period transition.
                return;
            }
        }
        // Get and update current Entry.
        TrackedEntry entry = findOrCreateEntry(state.windowIndex, state.mediaPeriodId);
        if (currentKey == null) {
            // Initial session.
            currentKey = entry.key;
        }
        // An ad also gets an entry for the content it belongs to.
        if (state.mediaPeriodId != null && state.mediaPeriodId.isAd()) {
            MediaPeriodId adMediaPeriodId = new MediaPeriodId(state.mediaPeriodId.periodUid,
                    state.mediaPeriodId.windowSequenceNumber, state.mediaPeriodId.adGroupIndex);
            TrackedEntry adEntry = findOrCreateEntry(state.windowIndex, adMediaPeriodId);
            if (!adEntry.active) {
                adEntry.active = true;
                state.timeline.getPeriodByUid(state.mediaPeriodId.periodUid, period);
                long adStartEventTimeMs =
                        Math.max(
                                0,
                                Util.usToMs(period.getAdGroupTimeUs(state.mediaPeriodId.adGroupIndex))
                                        + Util.usToMs(period.positionInWindowUs));
                listener.getClass();
            }
        }
        if (!entry.active) {
            entry.active = true;
            listener.getClass();
        }
        // Only the current entry reaches the listener, and only once. notified is set for ads too,
        // so an ad entry never starts a session later.
        if (entry.key.equals(currentKey) && !entry.notified) {
            entry.notified = true;
            PlaybackListener listener = (PlaybackListener) this.listener;
            String value = entry.key;
            // For content, the listener finishes its session, records this key as active, gets a
            // new metrics builder with player name and version, and reads timeline metadata.
            if (state.mediaPeriodId == null || !state.mediaPeriodId.isAd()) {
                listener.finishCurrentSession();
                listener.activeSessionId = value;
                listener.metricsBuilder = PlayerVersionMetrics.applyPlayerVersion(
                        PlayerNameMetrics.applyPlayerName(PlaybackMetricsHelper.newMetricsBuilder()));
                listener.updateTimelineMetadata(state.timeline, state.mediaPeriodId);
            }
        }
    }

    /**
     * Updates all sessions given the on-going timeline change. This may result in creation of new
     * sessions and finishing old ones.
     */
    public synchronized void onTimelineChanged(
            ActionTarget.ControllerCallbackFactory state, int reason) {
        listener.getClass(); // Ensures listener is set before calling a method on it.

        boolean hasRemovedPeriod = reason == 0;
        // The stored timeline is swapped before the loop, so each entry is remapped from the
        // previous timeline to the new one.
        Timeline previousTimeline = timeline;
        timeline = state.timeline;
        Iterator<TrackedEntry> it = entries.values().iterator();
        while (it.hasNext()) {
            TrackedEntry entry = it.next();
            // An entry is dropped when it cannot be placed in the new timeline or play has passed
            // it. Inactive entries are removed without notice.
            if (!entry.updateWindowIndex(previousTimeline, timeline) || entry.isStale(state)) {
                it.remove();
                if (entry.active) {
                    // A removed current entry is released first, so updateSelection starts with a
                    // null currentKey and an updated lastSequence.
                    boolean isRemoved = entry.key.equals(currentKey);
                    boolean isAutomaticTransition = hasRemovedPeriod && isRemoved && entry.notified;
                    if (isRemoved) {
                        onEntryUpdated(entry);
                    }
                    ((PlaybackListener) listener).onSessionFinished(state, entry.key);
                }
            }
        }
        updateSelection(state);
    }
}
