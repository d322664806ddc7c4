/*
 * Keeps crash events as files. Each event is serialized and written under its session's directory,
 * with a name built from a per-instance counter, and the files in that directory are then pruned
 * down to a limit read from settings. Static helpers read and write whole files as UTF-8 and
 * delete lists of files. The listing methods gather event and report files from the FileStore
 * directories in sorted order, and return session ids as directory names in descending order.
 */
package crashlytics.events;

import app.callbacks.DrmHelper;

import android.util.Log;

import settings.SettingsProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import comparators.FileComparator;

import ordering.OrderedFileComparator;

import reporting.ModeFileFilter;
import reporting.ReportSource;

import model.CrashReport;

import converters.EventConverter;

public final class EventStore {
    public static final Charset UTF8;
    public static final int maxEventsPerSession;

    public static final EventConverter converter;
    public static final FileComparator fileComparator;
    public static final EventFileFilter eventFileFilter;

    public final FileStore fileStore;
    public final SettingsProvider settingsProvider;
    public final ReportSource reportSource;
    /**
     * Shared by every persistEvent call on this instance; getAndIncrement gives each call its own
     * number, starting at 0, even across threads.
     */
    public final AtomicInteger sequenceNumber = new AtomicInteger(0);

    static {
        UTF8 = Charset.forName("UTF-8");
        maxEventsPerSession = 15;
        converter = new EventConverter();
        fileComparator = new FileComparator(8);
        eventFileFilter = new EventFileFilter();
    }

    public EventStore(final FileStore fileStore, final SettingsProvider settingsProvider, final ReportSource reportSource) {
        this.fileStore       = fileStore;
        this.settingsProvider = settingsProvider;
        this.reportSource    = reportSource;
    }

    // ── Static helpers ────────────────────────────────────────────────────────

    public static void deleteFiles(final List<File> files) {
        // The boolean result of delete is ignored, so a file that cannot be removed is skipped
        // without notice.
        for (final File file : files) {
            file.delete();
        }
    }

    public static String readFileToString(final File file) throws IOException {
        final byte[] buffer = new byte[8192];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            int read;
            // read returns -1 at end of stream, which ends the loop; each pass reads at most 8192
            // bytes into the buffer.
            while ((read = fis.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return new String(out.toByteArray(), UTF8);
    }

    public static void writeStringToFile(final File file, final String content) throws IOException {
        // FileOutputStream truncates an existing file, and closing the writer flushes the UTF-8
        // bytes.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            writer.write(content);
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Files of the first two directories sorted together, followed by the sorted files of the third. */
    public final ArrayList listEventFiles() {
        final ArrayList result = new ArrayList<>();
        result.addAll(FileStore.toList(fileStore.eventsDir.listFiles()));
        result.addAll(FileStore.toList(fileStore.nativeEventsDir.listFiles()));
        // Events and native events are sorted as one list before the reports are appended, so
        // reports always come after them.
        Collections.sort(result, fileComparator);
        final List<File> reports = FileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(reports, fileComparator);
        result.addAll(reports);
        return result;
    }

    public final NavigableSet listSessionIdsDescending() {
        // A TreeSet orders the names naturally and drops duplicates, and descendingSet is a
        // reverse view of that set.
        return new TreeSet<>(FileStore.toList(fileStore.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(final CrashReport.Session.Event event,
                                   final String sessionId,
                                   final boolean immediateWrite) {
        final FileStore fs                = fileStore;
        final int           maxEventsToKeep = settingsProvider.getSettings().sessionSettings.maxEvents;

        final String eventJson = EventConverter.serializer.serialize(event);
        final int    seqNum    = sequenceNumber.getAndIncrement();
        // %010d pads the counter to ten digits, so 42 becomes 0000000042. The third part is "_"
        // only for an immediate write and empty otherwise.
        final String fileName  = DrmHelper.concatThree(
                "event",
                String.format(Locale.US, "%010d", seqNum),
                immediateWrite ? "_" : "");

        try {
            // A failed write is logged and the method goes on to pruning instead of throwing.
            writeStringToFile(fs.eventFile(sessionId, fileName), eventJson);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // Delete the first files of the sorted list until no more than the configured number remain
        final ModeFileFilter filter = new ModeFileFilter(1);
        final File sessionDir = new File(fs.sessionsDir, sessionId);
        // mkdirs ensures the session directory exists before it is listed.
        sessionDir.mkdirs();
        final List<File> allEvents = FileStore.toList(sessionDir.listFiles(filter));
        Collections.sort(allEvents, new OrderedFileComparator(8));

        // For example, with 20 matching files and a limit of 8, the loop deletes the first 12 in
        // sorted order and keeps the last 8. A limit of 0 or less removes them all.
        int remaining = allEvents.size();
        for (final File old : allEvents) {
            if (remaining <= maxEventsToKeep) break;
            FileStore.deleteFile(old);
            remaining--;
        }
    }
}
