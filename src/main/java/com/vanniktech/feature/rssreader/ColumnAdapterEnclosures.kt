/*
 * Lets SQLDelight keep Enclosures in a text column. It encodes to JSON with the shared json
 * instance, and decoding malformed text throws.
 */
package com.vanniktech.feature.rssreader

import com.squareup.sqldelight.ColumnAdapter
import com.vanniktech.feature.rssreader.importexport.json

object ColumnAdapterEnclosures : ColumnAdapter<Enclosures, String> {
  override fun decode(databaseValue: String): Enclosures = json.decodeFromString(Enclosures.serializer(), databaseValue)
  override fun encode(value: Enclosures): String = json.encodeToString(Enclosures.serializer(), value)
}
