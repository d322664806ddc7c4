package app.websocket

import hi.h_2
import jk.z_2

/** Capability marker for WebSocket support. */
object WebSocketCapability : h_2<z_2> {
    /**
     * Gives a readable name instead of the default class-and-hash text.
     */
    override fun toString(): String = "WebSocketCapability"
}
