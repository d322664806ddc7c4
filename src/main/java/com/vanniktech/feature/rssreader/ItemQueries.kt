/*
 * SQLDelight interface of write and read statements over stored feed items. It extends Transacter,
 * so callers can group several calls in one transaction. Methods returning Unit are writes;
 * methods returning Query give results that can be run again and observed. Most reads come in
 * pairs: one returns a generated row class, the other a generic overload that passes each row's
 * columns to a mapper supplied by the caller.
 */
package com.vanniktech.feature.rssreader

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import kotlinx.datetime.Instant

@Suppress(
  "ClassName",
  "RedundantVisibilityModifier",
  "RemoveRedundantBackticks",
)
public interface ItemQueries : Transacter {
  public fun deleteAll()

  public fun unmarkAsFavorite(id: String)

  public fun markAsFavorite(favorite: Instant?, id: String)

  /**
   * The id comes last, and channelId and created are absent, so this call cannot change them; guid
   * is non-null here but nullable in insert.
   */
  public fun update(
    title: String,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String,
    guid: String,
    pubDate: Instant,
    image: String?,
    enclosures: Enclosures?,
    comments: String?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: Outlines?,
    id: String,
  )

  /**
   * Unlike markAsUnread, which takes a single id, this takes a collection of ids and a read time
   * from the caller.
   */
  public fun markAsRead(read: Instant?, id: Collection<String>)

  public fun insert(
    id: String,
    channelId: String,
    title: String,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String,
    guid: String?,
    pubDate: Instant,
    image: String?,
    enclosures: Enclosures?,
    created: Instant,
    comments: String?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: Outlines?,
  )

  /**
   * Shares its shape with the unread and unused variants: a nullable deleted value plus a
   * threshold Instant.
   */
  public fun updateDeletedByRead(deleted: Instant?, threshold: Instant)

  public fun updateDeletedByUnread(deleted: Instant?, threshold: Instant)

  public fun updateDeletedById(deleted: Instant?, id: String)

  public fun markAsUnread(id: String)

  public fun updateDeletedByUnused(deleted: Instant?, threshold: Instant)

  public fun deleteByIds(id: Collection<String>)

  public fun prunedTitleById(id: String): Query<PrunedTitleById>

  /**
   * Mapper overloads like this receive the selected columns in order and build the caller's own
   * non-null type instead of the generated row class.
   */
  public fun <T : Any> prunedTitleById(id: String, mapper: (prunedTitle: String?) -> T): Query<T>

  public fun itemChannelDummyQuery(): Query<ItemChannelDummyQuery>

  // The mapper takes more arguments than the fixed-arity function types support.
  public fun <T : Any> itemChannelDummyQuery(mapper: FunctionN<T>): Query<T>

  public fun all(): Query<Item>

  public fun <T : Any> all(mapper: (
    id_: String,
    channelId: String,
    title: String,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String,
    pubDate: Instant,
    guid: String?,
    read: Instant?,
    favorite: Instant?,
    enclosures: Enclosures?,
    image: String?,
    created: Instant,
    deleted: Instant?,
    comments: String?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: Outlines?,
  ) -> T): Query<T>

  /**
   * The three count queries take no parameters and yield Long values.
   */
  public fun favoriteCount(): Query<Long>

  public fun unreadCount(): Query<Long>

  public fun readCount(): Query<Long>

  public fun idByGuid(guid: String?, channelId: String): Query<String>

  public fun possibleDuplicate(
    guid: String?,
    link: String?,
    title: String?,
    prunedTitle: String?,
    channelId: String,
  ): Query<String>

  public fun itemMetaData(id: String): Query<ItemMetaData>

  public fun <T : Any> itemMetaData(id: String, mapper: (
    comments: String?,
    outlines: Outlines?,
    image: String?,
  ) -> T): Query<T>

  public fun unreadItems(): Query<UnreadItems>

  public fun <T : Any> unreadItems(mapper: (
    count: Long,
    id: String,
    title: String,
    link: String,
    channelId: String,
  ) -> T): Query<T>

  public fun itemImage(id: String): Query<ItemImage>

  public fun <T : Any> itemImage(id: String, mapper: (id_: String, image: String?) -> T):
      Query<T>

  /**
   * The flag is not derived from channelIds here, so callers must compute it themselves and pass
   * both.
   */
  public fun unreadIds(channelIds: Collection<String>, channelIdsEmpty: Boolean): Query<String>

  public fun itemByDeletedLess(deleted: Instant): Query<ItemByDeletedLess>

  public fun <T : Any> itemByDeletedLess(deleted: Instant, mapper: (itemId: String, channelId: String) -> T):
      Query<T>

  public fun deleteByChannelId(channelId: String)

  /**
   * Unlike insert and update, this takes a whole Item instead of separate column values.
   */
  public fun upsert(item: Item)
}
