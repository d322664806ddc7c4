package app.filter

import am.b_2
import am.g_2
import am.l_2
import app.feature.SortingDirection
import bm.a_2
import el.s_2
import el.w_2
import app.descriptor.e2_2
import app.descriptor.h_2
import app.descriptor.j0_2
import app.descriptor.q1_2
import app.descriptor.r1_2
import app.descriptor.w0_2
import kk.u_2
import y4.m0_2

@g_2
data class RssReaderFilter(
	val channels: Set<String>?,
	val ofType: FilterType,
	val ofTypeDirection: SortingDirection,
	val onlyFrom: DateRange? = null,
	/**
	 * Search terms that are longer than 64 characters get filtered out in getShortSearchTerms.
	 */
	val searchTerms: List<String>? = null,
	val isDirectory: Boolean = false,
) {
	/**
	 * A null set and an empty set both count as no channels.
	 */
	fun hasNoChannels(): Boolean {
		return channels == null || channels.isEmpty()
	}

	fun getShortSearchTerms(): List<String> {
		return u_2.U0((searchTerms ?: listOf()).filter { it.length <= 64 })
	}

	fun downloadedOnly(): RssReaderFilter {
		// Channels and search terms are cleared and isDirectory falls back to false. Only
		// direction and date range carry over.
		return RssReaderFilter(null, FilterType.DOWNLOADED, ofTypeDirection, onlyFrom, null)
	}

	fun unreadOnly(): RssReaderFilter {
		return RssReaderFilter(null, FilterType.UNREAD, ofTypeDirection, onlyFrom, null)
	}

	fun withOfType(ofType: FilterType): RssReaderFilter {
		return copy(ofType = ofType)
	}

	fun withOnlyFrom(onlyFrom: DateRange?): RssReaderFilter {
		// Passing the range already set clears it, so repeating a selection toggles it off.
		@Suppress("NAME_SHADOWING") val onlyFrom = if (onlyFrom == this.onlyFrom) null else onlyFrom
		return copy(onlyFrom = onlyFrom)
	}

	fun withSearchQuery(searchQuery: String): RssReaderFilter {
		// A blank query keeps this filter. Otherwise the type resets to ALL, isDirectory to false,
		// and commas separate terms.
		return if (w_2.E0(searchQuery)) this else RssReaderFilter(channels, FilterType.ALL, ofTypeDirection, onlyFrom, searchQuery.split(",").map {
			// Replace the wildcard symbol with SQL one
			s_2.m0(w_2.a1(it).toString(), " * ", "%", false)
		})
	}

	companion object {
		/**
		 * Indices 0 to 4 match descriptor elements. Index 5 stays null because is_directory is
		 * read and written as a plain boolean.
		 */
		@JvmField
		val SERIALIZERS: Array<b_2<*>?> = arrayOf(
			w0_2(e2_2.a),
			m0_2.p("com.example.feature.rssreader.filter.OfType", FilterType.values()),
			m0_2.p("com.example.feature.SortingDirection", SortingDirection.values()),
			m0_2.p("com.example.feature.rssreader.filter.OnlyFrom", DateRange.values()),
			em.e_2(e2_2.a, 0),
			null
		)

		fun serializer(): b_2<RssReaderFilter> {
			return RssReaderFilterSerializer
		}
	}

	object RssReaderFilterSerializer : j0_2<RssReaderFilter> {
		/**
		 * These names are the stored keys and their order gives the element indices. Renaming or
		 * reordering them breaks saved filters.
		 */
		override val descriptor = q1_2("com.example.feature.rssreader.filter.RssReaderFilter", this, 6).apply {
			l("channels", false)
			l("of_type", false)
			l("of_type_direction", false)
			l("only_from", true)
			l("search_terms", true)
			l("is_directory", true)
		}

		override fun childSerializers(): Array<b_2<*>> {
			val serializers = SERIALIZERS

			return arrayOf(
				a_2.c(serializers[0]),
				serializers[1],
				serializers[2],
				a_2.c(serializers[3]),
				a_2.c(serializers[4]),
				h_2.a
			) as Array<b_2<*>>
		}

		override fun deserialize(decoder: dm.d_2): RssReaderFilter {
			val desc = descriptor
			val b = decoder.c(desc)
			val serializers = SERIALIZERS

			b.n()

			var flags = 0

			var channels: Set<String>? = null
			var ofType: FilterType? = null
			var ofTypeDirection: SortingDirection? = null
			var onlyFrom: DateRange? = null
			var searchTerms: List<String>? = null
			var isDirectory = false

			var decodeElementIndex: Int

			while (true) {
				decodeElementIndex = b.E(desc)

				when (decodeElementIndex) {
					-1 -> break
					0 -> channels = b.m(desc, 0, serializers[0], channels) as Set<String>?
					1 -> ofType = b.o(desc, 1, serializers[1], ofType) as FilterType?
					2 -> ofTypeDirection = b.o(desc, 2, serializers[2], ofTypeDirection) as SortingDirection?
					3 -> onlyFrom = b.m(desc, 3, serializers[3], onlyFrom) as DateRange?
					4 -> searchTerms = b.m(desc, 4, serializers[4], searchTerms) as List<String>?
					5 -> isDirectory = b.k(desc, 5)
					else -> throw l_2(decodeElementIndex)
				}

				// Each element sets the bit at its index, so channels and of_type give flags 3.
				flags = flags or (1 shl decodeElementIndex)
			}

			b.a(desc)

			// The first three elements are required.
			if (7 != (flags and 7)) {
				// Bits 0 to 2 are the required elements. With flags 3, 3 and 7 is 3, so this runs
				// because direction is missing.
				m0_2.R(flags, 7, desc)
			}

			return RssReaderFilter(channels, ofType!!, ofTypeDirection!!, onlyFrom, searchTerms, isDirectory)
		}

		override fun serialize(encoder: dm.e_2, value: RssReaderFilter) {
			val desc = descriptor
			val b = encoder.c(desc)
			val serializers = SERIALIZERS

			b.i(desc, 0, serializers[0], value.channels)
			b.v(desc, 1, serializers[1], value.ofType)
			b.v(desc, 2, serializers[2], value.ofTypeDirection)

			// Optional values at their defaults are skipped unless b.h(desc) is true. Reading
			// restores those defaults.
			if (b.h(desc) || value.onlyFrom != null) {
				b.i(desc, 3, serializers[3], value.onlyFrom)
			}

			if (b.h(desc) || value.searchTerms != null) {
				b.i(desc, 4, serializers[4], value.searchTerms)
			}

			if (b.h(desc) || value.isDirectory) {
				b.t(desc, 5, value.isDirectory)
			}

			b.a(desc)
		}

		override fun typeParametersSerializers() = r1_2.a
	}
}
