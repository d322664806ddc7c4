/*
 * Holds one shared Json instance, built from Json.Default and configured by ConverterCallback(10)
 * cast as a builder.
 */
package app.rssreader

import app.callbacks2.ConverterCallback
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object SharedFlowHolder {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val sharedState: Json = Json(Json.Default, ConverterCallback(10) as JsonBuilder.() -> Unit)
}
