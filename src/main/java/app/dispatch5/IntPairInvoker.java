/*
 * Stores two integers and, when invoked, reports them to a player listener as a seek.
 */
package app.dispatch5;

import app.core2.EventDispatcher;
import app.media.session.Player;

public final class IntPairInvoker implements EventDispatcher.Listener {
  public final int first;
  public final int second;

  public IntPairInvoker(int i, int i2) {
    this.first = i;
    this.second = i2;
  }

  @Override
  public final void invoke(Object obj) {
    ((Player.Listener) obj).onSeekTo(this.first, this.second);
  }
}
