/*
 * Wraps one nullable Long skip position, in milliseconds.
 */
package app.rssreader

data class SkipMediaToPositionMsById(val skipMediaToPositionMs: Long?)
