/*
 * A shared zero-argument function object that only logs that the video replay command ran and
 * returns Unit.
 */
package app.ads2;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoReplayCommand extends Lambda implements Function0 {
    public static final VideoReplayCommand INSTANCE = new VideoReplayCommand(0);

    /**
     * The argument is the Lambda arity; INSTANCE passes 0, matching Function0.
     */
    public VideoReplayCommand(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AppUtilsKt.logInfo("NativeBridgeCommand", "Video replay command is run");
        return Unit.INSTANCE;
    }
}
