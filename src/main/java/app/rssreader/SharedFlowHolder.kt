package app.rssreader

import app.callbacks2.ConverterCallback
import app.flow.BufferPolicy
import app.flow.SharedStates

object SharedFlowHolder {
    /**
     * A single instance, created once when the object is first accessed.
     */
    val sharedState = SharedStates.create(BufferPolicy.DROP_OLDEST, ConverterCallback(10))
}
