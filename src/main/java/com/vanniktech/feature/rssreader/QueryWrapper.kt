/*
 * Puts the four query interfaces behind one Transacter, so a single transaction can span them. The
 * companion's schema and factory both delegate to helpers keyed by QueryWrapper's class, and the
 * factory needs the Channel and Item adapters as well as the driver.
 */
package com.vanniktech.feature.rssreader

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.feature.rssreader.featurerssreader.getSchema
import com.vanniktech.feature.rssreader.featurerssreader.newInstance

@Suppress(
  "ClassName",
  "OVERRIDE_BY_INLINE",
  "RedundantVisibilityModifier",
  "RemoveRedundantBackticks",
)
public interface QueryWrapper : Transacter {
  public val channelQueries: ChannelQueries

  public val directoryQueries: DirectoryQueries

  public val itemDownloadQueries: ItemDownloadQueries

  public val itemQueries: ItemQueries

  public companion object {
    /**
     * A getter, so the schema is fetched again on each access and not stored.
     */
    public val Schema: SqlDriver.Schema
      get() = getSchema(QueryWrapper::class)

    public inline operator fun invoke(
      driver: SqlDriver,
      channelAdapter: Channel.Adapter,
      itemAdapter: Item.Adapter,
    ): QueryWrapper = newInstance(QueryWrapper::class, driver, channelAdapter, itemAdapter)
  }
}
