/*
 * Describes which RSS reader entries to show: an optional channel set, an entry type with sort
 * direction, an optional date range, optional search terms and a directory flag. The with- and
 * -Only methods never change the instance; each returns a new filter, and downloadedOnly and
 * unreadOnly drop channels and search terms along the way. A hand-written kotlinx.serialization
 * serializer reads and writes the filter under snake_case element names, taking each element's
 * serializer from SERIALIZERS by its element index.
 */
@file:OptIn(InternalSerializationApi::class)

package app.filter

import app.settings.SortOrder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// The serializer below is written out by hand, so the class carries no @Serializable.
data class RssReaderFilter(
	@JvmField val channels: Set<String>?,
	@JvmField val ofType: FilterType,
	@JvmField val ofTypeDirection: SortOrder,
	@JvmField val onlyFrom: DateRange? = null,
	/**
	 * Search terms that are longer than 64 characters get filtered out in getShortSearchTerms.
	 */
	@JvmField val searchTerms: List<String>? = null,
	@JvmField val isDirectory: Boolean = false,
) {
	/**
	 * Null and an empty set count the same, as no channel selection.
	 */
	fun hasNoChannels(): Boolean {
		return channels == null || channels.isEmpty()
	}

	/**
	 * Null terms give an empty list; terms over 64 characters are dropped, then duplicates are
	 * removed keeping first-seen order, so ["a", "a", a 65-character term] yields ["a"].
	 */
	fun getShortSearchTerms(): List<String> {
		return (searchTerms ?: listOf()).filter { it.length <= 64 }.distinct()
	}

	/**
	 * Keeps sort direction and date range but clears channels and search terms, and isDirectory
	 * falls back to its default false; unreadOnly does the same with UNREAD.
	 */
	fun downloadedOnly(): RssReaderFilter {
		return RssReaderFilter(null, FilterType.DOWNLOADED, ofTypeDirection, onlyFrom, null)
	}

	fun unreadOnly(): RssReaderFilter {
		return RssReaderFilter(null, FilterType.UNREAD, ofTypeDirection, onlyFrom, null)
	}

	fun withOfType(ofType: FilterType): RssReaderFilter {
		return copy(ofType = ofType)
	}

	fun withOnlyFrom(onlyFrom: DateRange?): RssReaderFilter {
		// Acts as a toggle: passing the range already set clears it, so calling twice with the
		// same range ends at null, while a different range replaces the current one.
		@Suppress("NAME_SHADOWING") val onlyFrom = if (onlyFrom == this.onlyFrom) null else onlyFrom
		return copy(onlyFrom = onlyFrom)
	}

	fun withSearchQuery(searchQuery: String): RssReaderFilter {
		// A blank query returns this filter unchanged; otherwise the type resets to ALL,
		// isDirectory to false, and the query splits on commas with each piece trimmed and every *
		// turned into %, so "news*, tech" becomes ["news%", "tech"].
		return if (searchQuery.isBlank()) this else RssReaderFilter(channels, FilterType.ALL, ofTypeDirection, onlyFrom, searchQuery.split(",").map {
			// Replace the wildcard symbol with SQL one
			it.trim().toString().replace("*", "%", false)
		})
	}

	companion object {
		/**
		 * Element serializers indexed by element position, matching the descriptor and the
		 * when-branches in deserialize; slot 5 is null because is_directory uses
		 * Boolean.serializer() directly.
		 */
		@JvmField
		val SERIALIZERS: Array<KSerializer<*>?> = arrayOf(
			SetSerializer(String.serializer()),
			FilterType.serializer(),
			SortOrder.serializer(),
			DateRange.serializer(),
			ListSerializer(String.serializer()),
			null
		)

		fun serializer(): KSerializer<RssReaderFilter> {
			return RssReaderFilterSerializer
		}
	}

	object RssReaderFilterSerializer : GeneratedSerializer<RssReaderFilter> {
		/**
		 * Elements 0 to 2 are marked required and 3 to 5 optional; these indexes are the ones
		 * decoders report and the ones the flags bitmask in deserialize uses.
		 */
		override val descriptor = buildClassSerialDescriptor("com.example.feature.rssreader.filter.RssReaderFilter") {
			element("channels", SERIALIZERS[0]!!.descriptor.nullable, isOptional = false)
			element("of_type", SERIALIZERS[1]!!.descriptor, isOptional = false)
			element("of_type_direction", SERIALIZERS[2]!!.descriptor, isOptional = false)
			element("only_from", SERIALIZERS[3]!!.descriptor.nullable, isOptional = true)
			element("search_terms", SERIALIZERS[4]!!.descriptor.nullable, isOptional = true)
			element("is_directory", Boolean.serializer().descriptor, isOptional = true)
		}

		/**
		 * Nullable wrappers for channels, only_from and search_terms let formats accept explicit
		 * nulls for them.
		 */
		override fun childSerializers(): Array<KSerializer<*>> {
			val serializers = SERIALIZERS

			return arrayOf(
				(serializers[0] as KSerializer<Any>).nullable,
				serializers[1],
				serializers[2],
				(serializers[3] as KSerializer<Any>).nullable,
				(serializers[4] as KSerializer<Any>).nullable,
				Boolean.serializer()
			) as Array<KSerializer<*>>
		}

		/**
		 * Reads elements in whatever order the decoder reports them, recording each index as a bit
		 * in flags, and starts optional fields at the constructor defaults so absent ones come out
		 * null or false.
		 */
		override fun deserialize(decoder: Decoder): RssReaderFilter {
			val desc = descriptor
			val b = decoder.beginStructure(desc)
			val serializers = SERIALIZERS

			b.decodeSequentially()

			var flags = 0

			var channels: Set<String>? = null
			var ofType: FilterType? = null
			var ofTypeDirection: SortOrder? = null
			var onlyFrom: DateRange? = null
			var searchTerms: List<String>? = null
			var isDirectory = false

			var decodeElementIndex: Int

			while (true) {
				decodeElementIndex = b.decodeElementIndex(desc)

				when (decodeElementIndex) {
					-1 -> break
					0 -> channels = b.decodeNullableSerializableElement(desc, 0, serializers[0] as KSerializer<Set<String>>, channels)
					1 -> ofType = b.decodeSerializableElement(desc, 1, serializers[1] as KSerializer<FilterType>, ofType)
					2 -> ofTypeDirection = b.decodeSerializableElement(desc, 2, serializers[2] as KSerializer<SortOrder>, ofTypeDirection)
					3 -> onlyFrom = b.decodeNullableSerializableElement(desc, 3, serializers[3] as KSerializer<DateRange>, onlyFrom)
					4 -> searchTerms = b.decodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<List<String>>, searchTerms)
					5 -> isDirectory = b.decodeBooleanElement(desc, 5)
					else -> throw SerializationException("An unknown field for index $decodeElementIndex")
				}

				// Element 3 sets bit 8 (1 shl 3); unknown indexes have already thrown above, so
				// only bits 0 to 5 can be set.
				flags = flags or (1 shl decodeElementIndex)
			}

			b.endStructure(desc)

			// The first three elements are required.
			if (7 != (flags and 7)) {
				// Mask 7 covers bits 0, 1 and 2; input with only of_type and of_type_direction
				// gives flags 6, and 6 and 7 is 6, so this throws. Channels must be present even
				// though its value may be null.
				throwMissingFieldException(flags, 7, desc)
			}

			// The !! cannot fail here: bits 1 and 2 being set means ofType and ofTypeDirection
			// were assigned non-null values.
			return RssReaderFilter(channels, ofType!!, ofTypeDirection!!, onlyFrom, searchTerms, isDirectory)
		}

		/**
		 * The three required elements are always written, channels even when it is null.
		 */
		override fun serialize(encoder: Encoder, value: RssReaderFilter) {
			val desc = descriptor
			val b = encoder.beginStructure(desc)
			val serializers = SERIALIZERS

			b.encodeNullableSerializableElement(desc, 0, serializers[0] as KSerializer<Set<String>>, value.channels)
			b.encodeSerializableElement(desc, 1, serializers[1] as KSerializer<FilterType>, value.ofType)
			b.encodeSerializableElement(desc, 2, serializers[2] as KSerializer<SortOrder>, value.ofTypeDirection)

			// Optional values at their defaults are skipped unless shouldEncodeElementDefault is true. Reading
			// restores those defaults.
			if (b.shouldEncodeElementDefault(desc, 3) || value.onlyFrom != null) {
				b.encodeNullableSerializableElement(desc, 3, serializers[3] as KSerializer<DateRange>, value.onlyFrom)
			}

			if (b.shouldEncodeElementDefault(desc, 4) || value.searchTerms != null) {
				b.encodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<List<String>>, value.searchTerms)
			}

			if (b.shouldEncodeElementDefault(desc, 5) || value.isDirectory) {
				b.encodeBooleanElement(desc, 5, value.isDirectory)
			}

			b.endStructure(desc)
		}

		/**
		 * The filter has no type parameters, so this is empty.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	}
}
