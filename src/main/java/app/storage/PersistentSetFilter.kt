/*
 * Filters strings against a history kept in Settings under key, plus a fixed value set matched by
 * mode. Every filterNew call decodes the stored history, saves it merged with the input, and then
 * returns the input items neither stored before nor matched. isAllowed goes through filterNew, so
 * checking an element also records it; SetRemover deletes the history.
 */
package app.storage

import app.preferences.Settings
import app.rssreader.SharedFlowHolder
import kotlinx.serialization.SerializationException

class PersistentSetFilter(
    val storedValues: Set<String>, val mode: MatchMode,
    /** The key for the persistent [SetFilter]. */
    val key: String,
    val settings: Settings,
) : SetFilter {

    object SetRemover {
        fun removeStoredValues(
            settings: Settings, key: String) {
            settings.remove(key)
        }
    }

    override fun filterNew(collection: Collection<String>): Set<String> {
        val decoded = try {
            settings.getStringOrNull(key)?.let { SharedFlowHolder.sharedState.decodeFromString(Serializers.SERIALIZER, it) }
        } catch (exception: SerializationException) {
            null
        }
        // This local set shadows the constructor's storedValues, reached as this.storedValues
        // below; a missing or undecodable entry counts as empty history.
        val storedValues = decoded as Set<String>? ?: emptySet()

        // History is saved before filtering, so stored {a} with input [a, b] saves {a, b} and
        // returns {b}; repeating the call returns nothing.
        val setWithoutNull = storedValues + collection.toSet()
        settings.putString(key, SharedFlowHolder.sharedState.encodeToString(Serializers.SERIALIZER, setWithoutNull))

        return collection
            .mapNotNull {
                val remove = storedValues.contains(it)
                val match = when (mode) {
                    MatchMode.FULL_MATCH -> this.storedValues.contains(it)
                    // STARTS_WITH drops an element that starts with any one of the constructor
                    // values.
                    MatchMode.STARTS_WITH -> this.storedValues.any { storedValue -> it.startsWith(storedValue, false) }
                }

                (if (remove || match) null else it)
            }.toSet()
    }

    /**
     * The first call records the element, so a second isAllowed for the same string returns false.
     */
    override fun isAllowed(element: String): Boolean {
        val filtered: Set<String> = filterNew(setOf(element)) // Filter persists.
        return filtered.firstOrNull() != null
    }
}
