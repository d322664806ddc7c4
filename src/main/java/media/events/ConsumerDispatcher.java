/*
 * One object serving three callback interfaces, with kind choosing the behaviour. As an event
 * invoker, kind 0 calls j0 and any other value calls a0. As a consumer, it passes kind to X on a
 * g0_2. As a component factory, kind 0 returns rc.m_2.INSTANCE and any other value delegates to
 * FirebaseSessionsRegistrar.b.
 */
package media.events;

import androidx.media3.session.g0_2;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import qc.u_2;

/**
 * 按 kind 分发的回调
 */
public final class ConsumerDispatcher implements oa.o_2.a_2, qc.d_2, v1.g_2 {

    public final int kind;

    public ConsumerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object invokeable) {
        switch(kind) {
            case 0:
                ((PlaybackEventSink) invokeable).j0();
                break;

            default:
                ((PlaybackEventSink) invokeable).a0();
                break;
        }
    }

    @Override
    public void accept(Object accept) {
        ((g0_2) accept).X(kind);
    }

    @Override
    public Object j(u_2 scope2) {
        switch(kind) {
            case 0:
                qc.o_2<ScheduledExecutorService> scheduledExecutorService = ExecutorsRegistrar.a;
                return rc.m_2.INSTANCE;

            default:
                return FirebaseSessionsRegistrar.b(scope2);
        }
    }

    /**
     * Of these arguments, only kind is stored.
     */
    public ConsumerDispatcher(PlaybackEventSink.ListenerCallback eventTime, Exception exception, int kind) {
        this.kind = kind;
    }
}
