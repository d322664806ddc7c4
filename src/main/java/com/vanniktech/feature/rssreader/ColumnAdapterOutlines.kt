/*
 * Stores Outlines as JSON text through SQLDelight, using the shared json instance for both
 * encoding and decoding.
 */
package com.vanniktech.feature.rssreader

import com.squareup.sqldelight.ColumnAdapter
import com.vanniktech.feature.rssreader.importexport.json

object ColumnAdapterOutlines : ColumnAdapter<Outlines, String> {
  override fun decode(databaseValue: String): Outlines = json.decodeFromString(Outlines.serializer(), databaseValue)
  override fun encode(value: Outlines): String = json.encodeToString(Outlines.serializer(), value)
}
