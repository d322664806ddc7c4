/*
 * Holds an AdSessionImpl so it can be handed out as a BridgeHandler.
 */
package app.ads2;

public final class BridgeWrapper implements BridgeHandler {
   public final AdSessionImpl bridge;

   public BridgeWrapper(AdSessionImpl bridge) {
      this.bridge = bridge;
   }
}
