/*
 * Lets callers write QueryWrapper::class.schema and QueryWrapper::class.newInstance(driver,
 * adapters), so the internal schema object and implementation are returned typed only as
 * SqlDriver.Schema and QueryWrapper.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.Item
import com.vanniktech.feature.rssreader.QueryWrapper
import kotlin.reflect.KClass

public val KClass<QueryWrapper>.schema: SqlDriver.Schema
  get() = QueryWrapperImpl.Schema

public fun KClass<QueryWrapper>.newInstance(
  driver: SqlDriver,
  channelAdapter: Channel.Adapter,
  itemAdapter: Item.Adapter
): QueryWrapper = QueryWrapperImpl(driver, channelAdapter, itemAdapter)
