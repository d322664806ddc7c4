/*
 * Contract for turning any thrown error into a FetchFailureReason.
 */
package app.rssreader

interface ErrorMapper {

    fun mapError(throwable: Throwable): FetchFailureReason
}
