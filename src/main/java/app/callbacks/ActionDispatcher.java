package app.callbacks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.session.MediaControllerImplLegacy;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import assertions.Assertions;
import app.collect.ImmutableList;
import collect.RegularImmutableList;
import decoder.DecoderCounters;
import events.CallbackSet;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import functions.Function0;
import futures.ImmediateFuture;
import app.util.futures.ListenableFuture;
import importerror.InvalidBackupException;
import rssreader.importexport.RssReaderExport;
import app.settings.FeedLogger;
import mediasession.ControllerEvent;
import app.dispatch3.EventStatsReader;
import mediasession.SessionCommands;
import app.dispatch3.SessionErrorInfo;
import metrics.PlaybackMetrics;
import media.events.PlaybackEventSink;
import player.PlaybackError;
import player.Player;
import player.Timeline;
import rx.SearchSubscriber;
import rxsingle.SingleCreate;
import scheduling.EventUploader;
import source.SourceFactory;
import app.packet.CloseableUtils;
import subtitle.SubtitleExtractor;
import subtitle.SubtitleParser;
import sync.SyncGuard;
import text.CharSequenceUtils;
import text.Charsets;
import tracks.TrackGroup;
import trackselection.TrackSelector;
import app.rssreader.ui.BaseActivity;
import util.ListenerSet;
import app.core2.Util;

/**
 * One class serves many callback interfaces. The types of owner and extra depend on which callback
 * the instance was built for, and any other use fails with ClassCastException. Only invoke reads
 * kind.
 */
public final class ActionDispatcher implements ListenerSet.Event, ExtractorsFactory, androidx.media3.session.q_2.a_2,
        androidx.media3.session.d0_2.e_2, com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, SyncGuard.CriticalSection, CallbackSet.Event,
        TrackSelector.TrackInfo.Factory, OnFailureListener, SearchSubscriber {

    // Selects which of the callbacks below this instance performs.
    public final int kind;
    public final Object owner;
    public final Object extra;


    public ActionDispatcher(final int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final RegularImmutableList createTrackGroups(int groupIndex, TrackGroup group, int[] supports) {
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.owner;
        String str = (String) this.extra;
        ImmutableList.Builder<Object> builder = new ImmutableList.Builder<>();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++){
            // Requires supports to have at least group.length entries, one per track index, or
            // this throws ArrayIndexOutOfBoundsException.
            builder.add(new TrackSelector.TextTrackInfo(groupIndex, group, trackIndex, parameters, supports[trackIndex], str));
        }
        return builder.build();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and headers are ignored, and every call builds a new array.
        return this.createExtractorArray();
    }

    @Override
    public final ExtractorsFactory withFactory(SubtitleParser.Factory factory) {
        // The parser factory and the flag are ignored, so the same configuration is returned
        // unchanged.
        return this;
    }

    @Override
    public final ExtractorsFactory withFlag(boolean enabled) {
        return this;
    }

    @Override
    public final void e(androidx.media3.session.p_2 controller) {
        SessionCommands request = (SessionCommands) this.owner;
        Player.Commands extraValue = (Player.Commands) this.extra;
        // A disconnected controller keeps its old commands, and nothing is dispatched.
        if (controller.isConnected()){
            boolean trigger1 = !Util.areEqual(controller.s, extraValue);
            boolean trigger2 = !Util.areEqual(controller.r, request);
            if (trigger1 || trigger2) {
                controller.r = request;
                boolean case2 = false; // combined commands changed
                if (trigger1) {
                    controller.s = extraValue;
                    Player.Commands prev = controller.u;
                    // The combined commands must be recomputed before q below, because q is
                    // derived from controller.u.
                    controller.u = androidx.media3.session.p_2.e(extraValue, controller.t);
                    // Replacing s does not always change the combined result, so only a real
                    // change counts here.
                    case2 = !Util.areEqual(controller.u, prev);
                }
                boolean case3 = false; // derived list changed
                // q depends on both the session commands and the combined commands, so either
                // change rebuilds it.
                if (trigger2 || case2) {
                    RegularImmutableList prev = controller.q;
                    controller.q = androidx.media3.session.a_2.a(controller.p, request, controller.u);
                    case3 = !controller.q.equals(prev);
                }
                // Event 13 fires only when the combined commands really changed, not merely when s
                // was replaced.
                if (case2) {
                    ControllerEvent task = new ControllerEvent(controller, 3);
                    controller.i_3.f(13, task);
                }
                if (trigger2) {
                    androidx.media3.session.n_2 action = controller.V0();
                    SessionHandler handler = new SessionHandler(4, controller, request);
                    action.T0(handler);
                }
                if (case3) {
                    androidx.media3.session.n_2 action = controller.V0();
                    // Throws IllegalStateException when called off the looper of action.e.
                    boolean checkCondition = Looper.myLooper() == action.e.getLooper();
                    Assertions.checkState(checkCondition);
                    controller.V0();
                    action.d.W();
                }
            }
        }
    }

    @Override
    public final Object execute() {
        ((EventUploader) this.owner).eventStore.processEvents((Iterable) this.extra);
        return null;
    }

    // Reads a zipped backup and hands its JSON parts to the callback.
    @Override
    public final void readFileMetadata(SingleCreate.Emitter callback) throws IOException {
        BaseActivity activity = (BaseActivity) this.owner;
        Uri uri = (Uri) this.extra;
    // The stream is opened first so that a missing uri fails before any metadata work. A null
    // stream becomes IllegalArgumentException.
    final InputStream inputStream = activity.getContentResolver().openInputStream(uri);
    if (inputStream == null) throw new IllegalArgumentException("No stream for " + uri);
    ContentResolver contentResolver = activity.getContentResolver();
    Cursor query = null;
    try {
        // A query failure is swallowed, and the display name then falls back to empty.
        query = contentResolver.query(uri, null, null, null, null);
    } catch (Throwable th) {
    }
    String displayName;
    if (query != null) {
        final Cursor resource = query;
        displayName = null;
        try {
            Cursor cursor = resource;
            try {
                if (cursor.moveToFirst()) {
                    Integer columnIndex = Integer.valueOf(cursor.getColumnIndex("_display_name"));
                    // getColumnIndex returns -1 when the column is absent, and the name then stays
                    // null.
                    if (columnIndex.intValue() < 0) columnIndex = null;
                    if (columnIndex != null) {
                        displayName = cursor.getString(columnIndex.intValue());
                    }
                }
            } catch (Throwable th2) {
            }
        } catch (Throwable th3) {
            try {
                throw th3;
            } catch (Throwable th4) {
                // The cursor is closed with the original throwable attached as the cause, and the
                // throwable is then rethrown.
                CloseableUtils.closeFinally(resource, th3);
                throw th4;
            }
        }
        CloseableUtils.closeFinally(resource, null);
    } else {
        displayName = null;
    }
    // A backup without a readable name still imports, under an empty display name.
    if (displayName == null) displayName = "";
    RssReaderExport rssReaderExport = new RssReaderExport(displayName, "", "", "", "", "");
    try {
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            // Entries are matched by exact name, and unknown names are skipped. If a name repeats,
            // the later entry overwrites the earlier one.
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            while (nextEntry != null) {
                String name = nextEntry.getName();
                if (name != null) {
                    switch (name) {
                        case "channel.json": {
                            byte[] bytes = CloseableUtils.readBytes(zipInputStream);
                            Charset charset = Charsets.UTF_8;
                            // Each mask leaves clear only the bit matching the position of the one
                            // non-null argument. For example, 55 = 0b110111 clears bit 3 for the
                            // third argument. Keep each mask paired with its argument.
                            rssReaderExport = RssReaderExport.copy$default(rssReaderExport, null, null, new String(bytes, charset), null, null, 55);
                            break;
                        }
                        case "preferences.json": {
                            byte[] bytes2 = CloseableUtils.readBytes(zipInputStream);
                            Charset charset2 = Charsets.UTF_8;
                            rssReaderExport = RssReaderExport.copy$default(rssReaderExport, null, null, null, null, new String(bytes2, charset2), 31);
                            break;
                        }
                        case "itemDownload.json": {
                            byte[] bytes3 = CloseableUtils.readBytes(zipInputStream);
                            Charset charset3 = Charsets.UTF_8;
                            rssReaderExport = RssReaderExport.copy$default(rssReaderExport, null, null, null, new String(bytes3, charset3), null, 47);
                            break;
                        }
                        case "directory.json": {
                            byte[] bytes4 = CloseableUtils.readBytes(zipInputStream);
                            Charset charset4 = Charsets.UTF_8;
                            rssReaderExport = RssReaderExport.copy$default(rssReaderExport, new String(bytes4, charset4), null, null, null, null, 61);
                            break;
                        }
                        case "item.json": {
                            byte[] bytes5 = CloseableUtils.readBytes(zipInputStream);
                            Charset charset5 = Charsets.UTF_8;
                            rssReaderExport = RssReaderExport.copy$default(rssReaderExport, null, new String(bytes5, charset5), null, null, null, 59);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Skips any unread bytes of the current entry before the next header is read.
                zipInputStream.closeEntry();
                nextEntry = zipInputStream.getNextEntry();
            }
        } catch (Throwable th5) {
            try {
                throw th5;
            } catch (Throwable th6) {
                CloseableUtils.closeFinally(zipInputStream, th5);
                throw th6;
            }
        }
        CloseableUtils.closeFinally(zipInputStream, null);
    } catch (Throwable th7) {
        try {
            throw th7;
        } catch (Throwable th8) {
            CloseableUtils.closeFinally(inputStream, th7);
            throw th8;
        }
    }
    CloseableUtils.closeFinally(inputStream, null);
    // Directory, item and channel data are required.
    if (CharSequenceUtils.isBlank(rssReaderExport.directoryJson) || CharSequenceUtils.isBlank(rssReaderExport.itemJson) || CharSequenceUtils.isBlank(rssReaderExport.channelJson))
        throw new InvalidBackupException();
    // Preferences and download data may still be empty strings here.
    callback.onSuccess(rssReaderExport);
}

    @Override
    public final ListenableFuture g(androidx.media3.session.y_2 session, androidx.media3.session.x_2.e_2 connetor, int sessionId) {
        androidx.media3.session.d0_2.e_2 owner = (androidx.media3.session.d0_2.e_2) this.owner;
        androidx.media3.session.d0_2.c_2 connectorImpl = (androidx.media3.session.d0_2.c_2) this.extra;
        // When session.m() is true the owner is never asked, and an already-completed error future
        // is returned.
        if (session.m()) return new ImmediateFuture<>(new SessionErrorInfo(-100));
        else {
            ListenableFuture apply = owner.g(session, connetor, sessionId);
            EventStatsReader logger =  new EventStatsReader(session, connetor, connectorImpl);
            // The owner's future is passed through EventStatsReader asynchronously, so the result
            // is available only after both have completed.
            return Util.transformFutureAsync(apply, logger);
        }
    }

    public final Extractor[] createExtractorArray() {
        SourceFactory owner = (SourceFactory) this.owner;
        androidx.media3.common.a_2 format = (androidx.media3.common.a_2) this.extra;
        Extractor[] extractors = new Extractor[1];
        // Always returns exactly one extractor. An unsupported format gets a placeholder extractor
        // instead of an exception.
        extractors[0] = owner.subtitleParserFactory.supportsFormat(format) ? new SubtitleExtractor(owner.subtitleParserFactory.create(format), format)
                : new SourceFactory.UnsupportedSubtitleExtractor(format);
        return extractors;
    }

    @Override
    public final void invoke(Object callback) {

        // Kinds 6, 8, 9, 11, 12 and any other unlisted value fall to the default, which expects a
        // PlaybackEventSink.
        switch (this.kind) {
            case 0:
                ((ActionTarget) callback).onStarted();
                break;
            case 1:
                ((ActionTarget) callback).onStopped();
                break;
            case 2:
                ((ActionTarget) callback).onReset();
                break;
            case 3:
                ((ActionTarget) callback).onCountersUpdated((DecoderCounters) this.extra);
                break;
            case 4:
                ActionTarget action = (ActionTarget) callback;
                PlaybackError m0 = (PlaybackError) this.extra;
                action.onPlaybackError(m0);
                int error = m0.errorCode;
                // Listeners always see the error itself before the reported notification.
                action.onPlaybackErrorReported();
                break;
            case 5:
                ((ActionTarget) callback).onReleased();
                break;
            case 7:
                MediaControllerImplLegacy.c_2 legacy = (MediaControllerImplLegacy.c_2) this.owner;
                Integer idx = (Integer) this.extra;
                Player.Listener listener = (Player.Listener) callback;
                // The timeline is read when the event is dispatched, not when it was created.
                Timeline timeline = legacy.a.s();
                listener.onTimelineChanged(idx, timeline);
                break;
            case 10:
                com.applovin.exoplayer2.a.b_2.a_2 sessionManager = (com.applovin.exoplayer2.a.b_2.a_2) this.owner;
                com.applovin.exoplayer2.c.e_2 event = (com.applovin.exoplayer2.c.e_2) this.extra;
                com.applovin.exoplayer2.a.b_2 dialog = (com.applovin.exoplayer2.a.b_2) callback;
                com.applovin.exoplayer2.a.a_2.H(sessionManager, event, dialog);
                break;
            case 13:
                ((PlaybackEventSink) callback).onIdle();
                break;
            case 14:
                PlaybackMetrics metrics = (PlaybackMetrics) this.extra;
                PlaybackEventSink sink = (PlaybackEventSink) callback;
                sink.onMetrics(metrics);
                // Metrics are delivered before the reported notification.
                sink.onMetricsReported();
                break;
            default:
                ((PlaybackEventSink) callback).onEnded();
                break;
        }
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        com.applovin.impl.mediation.debugger.ui.f.a_2 screen = (com.applovin.impl.mediation.debugger.ui.f.a_2) this.owner;
        com.applovin.impl.sdk.n_2 sdk = (com.applovin.impl.sdk.n_2) this.extra;
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(screen, sdk, item, cell);
    }

    @Override
    public final void onFailure(Exception it) {
        BaseActivity activity = (BaseActivity) this.owner;
        Function0 function0 = (Function0) this.extra;
        // The failure is logged before the optional follow-up runs. A null extra simply skips the
        // follow-up.
        FeedLogger.get(activity).logger().error("Rating", "Failed to start", it);
        if (function0 != null) function0.invoke();
    }

}
