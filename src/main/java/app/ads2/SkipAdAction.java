/*
 * A Kotlin zero-argument function that sends a SKIP action to the owning player's ad session when
 * one exists, and otherwise does nothing. It returns Unit in both cases.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SkipAdAction extends Lambda implements Function0 {
    public final VideoPlayer owner;

    public SkipAdAction(VideoPlayer owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VideoPlayer videoPlayer = this.owner;
        // adSession is read at invoke time rather than at construction, so a session attached to
        // the player later is still used.
        AdSession adSession = videoPlayer.adSession;
        if (adSession != null) {
            ((AdSessionImpl) adSession).onAction(AdAction.SKIP);
        }
        return Unit.INSTANCE;
    }
}
