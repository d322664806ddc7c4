/*
 * Renders a metadata track. render reads one sample at a time from the source and decodes it with
 * a decoder chosen from the stream format. It flattens entries that wrap further decodable
 * metadata and holds the result in pendingMetadata until playback reaches its timestamp. Delivery
 * goes through a Handler on the given Looper when one exists, otherwise straight to the output on
 * the calling thread. Timestamps are kept relative to streamStartUs; onStreamChanged replaces that
 * offset and rebases any pending item. Only one item is pending at a time, so no new sample is
 * read until it is delivered.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.f_2;

import app.core2.Util;
import app.dispatch5.FormatHolder;
import app.dispatch5.RendererCapabilities;
import app.util.AppUtilsKt;

import decoding.DecoderInputBuffer;
import decoding.MetadataDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

// metadata : MetadataRenderer
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    public final MetadataOutput output;
    public final Handler handler;
    public final MetadataDecoders decoderFactory;
    public final DecoderInputBuffer buffer;
    /**
     * Set by the end-of-stream sample; outputEnded follows only once input has ended and nothing
     * is pending, and isEnded reports outputEnded.
     */
    public boolean inputEnded;
    public boolean outputEnded;
    /**
     * Offset of the current stream; -9223372036854775807 marks it unset, and toRelativeTime fails
     * while it holds that value.
     */
    public long streamStartUs;
    /**
     * Taken from the last format read and copied onto every sample buffer before it is decoded.
     */
    public long subsampleOffset;
    /**
     * While non-null, render reads no further samples.
     */
    public Metadata pendingMetadata;
    /**
     * Set only in onStreamChanged; render decodes with it directly, so a stream must be set before
     * the first sample is decoded.
     */
    public MetadataDecoder decoder;

    /**
     * With a null looper no handler exists and render calls the output synchronously.
     */
    public MetadataRenderer(f_2.b_2 output, Looper looper) {
        super(5);
        MetadataDecoders decoderFactory = MetadataDecoders.DEFAULT;
        this.output = output;
        if (looper == null) {
            handler = null;
        } else {
            int sdkInt = Util.SDK_INT;
            handler = new Handler(looper, this);
        }
        this.decoderFactory = decoderFactory;
        buffer = new DecoderInputBuffer(1);
        streamStartUs = -9223372036854775807L;
    }

    @Override // androidx.media3.exoplayer.BaseRenderer
    public final void C() {
        pendingMetadata = null;
        decoder = null;
        streamStartUs = -9223372036854775807L;
    }

    @Override // androidx.media3.exoplayer.BaseRenderer
    public final void F(long positionUs, boolean z) {
        pendingMetadata = null;
        inputEnded = false;
        outputEnded = false;
    }

    @Override // androidx.media3.exoplayer.BaseRenderer
    public final void onStreamChanged(Format[] formatArr, long startPositionUs, long offsetUs) {
        Format format = formatArr[0];
        decoder = decoderFactory.createDecoder(format);
        Metadata metadataCopyWithPresentationTimeUs = pendingMetadata;
        if (metadataCopyWithPresentationTimeUs != null) {
            long presentationTimeUs = metadataCopyWithPresentationTimeUs.presentationTimeUs;
            // Rebases the pending time from the old offset to the new one: old streamStartUs 1000,
            // relative time 500 and new offset 3000 give 1000 + 500 - 3000 = -1500, the same
            // absolute instant. A new Metadata is built only when the value changes.
            long jToRelativeTime = streamStartUs + presentationTimeUs - offsetUs;
            if (presentationTimeUs != jToRelativeTime) {
                metadataCopyWithPresentationTimeUs = new Metadata(jToRelativeTime, metadataCopyWithPresentationTimeUs.entries);
            }
            pendingMetadata = metadataCopyWithPresentationTimeUs;
        }
        // Must come after the rebasing, which still needs the old offset.
        streamStartUs = offsetUs;
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean isEnded() {
        return outputEnded;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int supportsFormat(Format format) {
        // Decodable formats report 4 when cryptoType is 0 and 2 otherwise; anything else reports
        // 0.
        if (decoderFactory.canDecode(format)) {
            return RendererCapabilities.create(format.cryptoType == 0 ? 4 : 2, 0, 0, 0);
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }


    /**
     * Appends entries to arrayList in order. An entry with no wrapped format, or one the factory
     * cannot decode, is kept unchanged. Otherwise its wrapped bytes are decoded by a fresh decoder
     * and the result is flattened recursively, and a null decode drops the entry.
     */
    public final void decodeMetadata(Metadata metadata, ArrayList<Metadata.Entry> arrayList) {
        for (int i = 0; i < metadata.entries.length; i++) {
            Format wrappedMetadataFormat = metadata.entries[i].getWrappedMetadataFormat();
            if (wrappedMetadataFormat == null || !decoderFactory.canDecode(wrappedMetadataFormat)) {
                arrayList.add(metadata.entries[i]);
            } else {
                MetadataDecoder decoder = decoderFactory.createDecoder(wrappedMetadataFormat);
                byte[] wrappedMetadataBytes = metadata.entries[i].getWrappedMetadataBytes();
                // Throws NullPointerException if a decodable wrapped format comes without bytes.
                wrappedMetadataBytes.getClass();
                // Reuses the renderer's sample buffer; render has already decoded its earlier
                // content before calling here.
                DecoderInputBuffer decoderInputBuffer = buffer;
                decoderInputBuffer.clear();
                decoderInputBuffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                ByteBuffer byteBuffer = decoderInputBuffer.data;
                int i2 = Util.SDK_INT;
                byteBuffer.put(wrappedMetadataBytes);
                // Makes the bytes just written readable by the decoder.
                decoderInputBuffer.flip();
                Metadata metadataDecode = decoder.decode(decoderInputBuffer);
                if (metadataDecode != null) {
                    decodeMetadata(metadataDecode, arrayList);
                }
            }
        }
    }

    /**
     * Example: 5000 with streamStartUs 2000 gives 3000. Both the input time and the offset must be
     * set, or checkState fails.
     */
    public final long toRelativeTime(long j) {
        AppUtilsKt.checkState(j != -9223372036854775807L);
        AppUtilsKt.checkState(this.streamStartUs != -9223372036854775807L);
        return j - this.streamStartUs;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Only code 1, posted by render, is handled; any other code throws.
        int i = message.what;
        if (i != 1) {
            throw new IllegalStateException();
        }
        Metadata metadata = (Metadata) message.obj;
        output.onMetadata(metadata);
        return true;
    }

    @Override
    public final void render(long j, long j2) {
        boolean z;
        do {
            z = true;
            if (!inputEnded && pendingMetadata == null) {
                DecoderInputBuffer decoderInputBuffer = buffer;
                decoderInputBuffer.clear();
                FormatHolder formatHolder = this.formatHolder;
                formatHolder.clear();
                // The -4 branch handles a sample placed in the buffer, the -5 branch a new format
                // placed in formatHolder; other results read nothing this pass.
                int i = readSource(formatHolder, decoderInputBuffer, 0);
                if (i == -4) {
                    if (decoderInputBuffer.isEndOfStream()) {
                        inputEnded = true;
                    } else if (decoderInputBuffer.timeUs >= this.lastResetPositionUs) {
                        decoderInputBuffer.subsampleOffsetUs = subsampleOffset;
                        decoderInputBuffer.flip();
                        MetadataDecoder metadataDecoder = decoder;
                        int i2 = Util.SDK_INT;
                        Metadata metadata = metadataDecoder.decode(decoderInputBuffer);
                        if (metadata != null) {
                            ArrayList arrayList = new ArrayList(metadata.entries.length);
                            decodeMetadata(metadata, arrayList);
                            // If unwrapping dropped every entry, nothing becomes pending.
                            if (!arrayList.isEmpty()) {
                                pendingMetadata = new Metadata(toRelativeTime(decoderInputBuffer.timeUs), (Metadata.Entry[]) arrayList.toArray(new Metadata.Entry[0]));
                            }
                        }
                    }
                } else if (i == -5) {
                    Format format = formatHolder.format;
                    format.getClass();
                    subsampleOffset = format.subsampleOffsetUs;
                }
            }
            Metadata metadata2 = pendingMetadata;
            // Delivers once the pending relative time is at or before the playback position j,
            // converted the same way.
            if (metadata2 == null || metadata2.presentationTimeUs > toRelativeTime(j)) {
                z = false;
            } else {
                Metadata metadata3 = pendingMetadata;
                Handler handler = this.handler;
                if (handler != null) {
                    // Posted under code 1 so handleMessage forwards it on the looper's thread.
                    handler.obtainMessage(1, metadata3).sendToTarget();
                } else {
                    output.onMetadata(metadata3);
                }
                pendingMetadata = null;
            }
            if (inputEnded && pendingMetadata == null) {
                outputEnded = true;
            }
        } while (z);
    }
}
