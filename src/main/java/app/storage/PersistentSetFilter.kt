package app.storage

import el.s_2
import app.preferences.k_2
import kk.j0_2
import kk.u_2

class PersistentSetFilter(
    val storedValues: Set<String>, val mode: MatchMode,
    /** The key for the persistent [SetFilter]. */
    val key: String,
    val settings: k_2,
) : SetFilter {

    object SetRemover {
        fun removeStoredValues(
            settings: k_2, key: String) {
            val remover = if_.d_2(settings, key, hm.c_2.a)
            Serializers.SERIALIZER.deserialize(remover)

            for (next in remover.d) remover.a.remove(next)
        }
    }

    override fun filterNew(collection: Collection<String>): Set<String> {
        val decoder = if_.b_2(settings, key, hm.c_2.a)
        val decoded = try {
            Serializers.SERIALIZER.e(decoder)
        } catch (exception: if_.a_2) {
            // Reset the decoder state after a failed read.
            decoder.d.clear()
            decoder.e.clear()
            decoder.f = 0
            decoder.d.addLast(decoder.b)
            decoder.e.addLast(0)
            null
        }
        // A missing or unreadable stored value counts as empty, so nothing is dropped as already
        // seen.
        val storedValues = decoded as Set<String>? ?: emptySet()

        val setWithoutNull = j0_2.T(storedValues, u_2.w1(collection))
        // This save runs on every call, even when no element passes the filter.
        Serializers.SERIALIZER.serialize(if_.c_2(settings, key, hm.c_2.a), setWithoutNull)

        return u_2.w1(collection
            .mapNotNull {
                // This local storedValues is the persisted set under key. this.storedValues is the
                // fixed constructor set matched by mode.
                val remove = storedValues.contains(it)
                val match = when (mode) {
                    MatchMode.EXACT -> this.storedValues.contains(it)
                    // CONTAINS drops an element when s_2.r0 holds for any one of the constructor
                    // values.
                    MatchMode.CONTAINS -> this.storedValues.any { storedValue -> s_2.r0(it, storedValue, false) }
                }

                (if (remove || match) null else it)
            })
    }

    override fun isAllowed(element: String): Boolean {
        // This goes through filterNew, so every check also writes to settings.
        val filtered: Set<String> = filterNew(aj.c_2.U(element)) // Filter persists.
        return u_2.a1(filtered) != null
    }
}
