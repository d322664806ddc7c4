/*
 * Single listener contract for playback. It extends four callback interfaces and adds
 * notifications for video and audio decoder initialization and release, input format changes,
 * dropped and rendered frames, audio underruns, enable and disable events, load start and
 * completion, video, audio and DRM errors, and player changes, plus release. One object therefore
 * receives all of these.
 */
package media.events;

import android.os.Looper;

import app.collect.v0_2;

import m8.q0_2;
import m8.y_2;

import n9.t_2;
import n9.u_2;

/**
 * <p>播放相关事件的监听接口</p>
 */
public interface MediaEventListener
        extends q0_2.b_2, u_2, ma.d_2.a_2, com.google.android.exoplayer2.drm.e_2 {

    void onVideoDecoderInitialized(String decoderName, long timestamp, long duration);

    void onVideoInputFormatChanged(v0_2 items, t_2.b_2 current);

    void onDroppedFrames(int count, long elapsed);

    void onVideoError(Exception error);

    void onVideoDecoderReleased(String decoderName);

    void onVideoFrameRendered(int count, long time);

    void onAudioDecoderInitialized(String decoderName, long timestamp, long duration);

    void onAudioUnderrun(int size, long duration, long elapsed);

    void onAudioError(Exception error);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(q8.d_2 data);

    void onSessionEvent(p_2 event);

    void onAudioEnabled(q8.d_2 data);

    void onVideoDisabled(q8.d_2 data);

    void onPlayerChanged(q0_2 eventTime, Looper looper);

    void onMediaItemProcessed(long time, Object data);

    void onDecoderTimeout(long pos);

    void onLoadCompleted(y_2 loadEventInfo, q8.h_2 mediaLoadData);

    void onLoadStarted(y_2 loadEventInfo, q8.h_2 mediaLoadData);

    void onVideoEnabled(q8.d_2 data);

    void onDrmSessionError(Exception exception);

    void release();
}
