/*
 * Turns each emitted download into a display-ready enclosure and passes it to the upstream
 * collector. Each value is cast to ItemDownload, and its media type is detected from its mime type
 * and URL. From these come a size label, a duration, a title, an ItemState and a navigation path.
 * These are packed into one RssReaderFeedItemEnclosure and emitted. Besides the upstream emit, the
 * only side effects are logger calls, made when an enclosure type is not detected or a file path
 * is absent. The only state is the constructor values.
 */
package app.rssreader

import com.vanniktech.feature.rssreader.navigation.RssReaderFile
import com.vanniktech.feature.rssreader.navigation.RssReaderImage
import com.vanniktech.feature.rssreader.navigation.RssReaderNavigationPath
import image.download.fetchList
import filesize.SizeUnits
import java.text.DecimalFormat
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector
import com.vanniktech.ui.MimeType
import app.rss.RssEnclosure
import app.rss.detectMediaType
import app.schedule.DurationFormatter
import app.schedule.TimeStyle
import app.settings.TextFormatter
import app.storage.TextUtils2
import app.http.UrlEquality
import app.util.toDownloadId

/**
 * audioTitle, videoTitle and imageTitle are used as fixed titles for those media kinds, and
 * downloadDir is passed on only for web enclosures.
 */
class EnclosureFlow<T>(
	private val upstream: FlowCollector<RssReaderFeedItemEnclosure>,
	private val item: RssReaderFeedItem,
	private val environment: RssReaderSqldelightDatabase,
	private val enclosureMeta: RssEnclosure,
	private val durationFormatter: DurationFormatter,
	private val audioTitle: String,
	private val videoTitle: String,
	private val imageTitle: String,
	private val textFormatter: TextFormatter,
	private val downloadDir: String,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// The cast throws ClassCastException for any value that is not an ItemDownload, so T only
		// widens the collector's declared type.
		value as ItemDownload
		val mime = value.mimeType
		val detectedMediaType = detectMediaType(
			mimeType = mime,
			url = value.url,
		)

		// The same token is both checked against supportedTypes and shown in the log message.
		val enclosureToken = "$mime - ${item.channelUrl}"
		val itemDescription = item.prunedDescription
		val fallbackTitleForLogs = item.channelTitle

		// Logs only when a mime type is present, no media type is detected and
		// supportedTypes.isAllowed accepts the token. Processing continues either way.
		if (detectedMediaType == null && mime != null && environment.supportedTypes.isAllowed(enclosureToken)) {
			val message = "Unsupported enclosure: $enclosureToken at ${item.title ?: TextUtils2.blankToNull(itemDescription) ?: fallbackTitleForLogs}"
			environment.logger.log(
				"RssReader",
				message,
				UnsupportedOperationException(message),
			)
		}

		// A length of 0 or below means unknown and shows no size. Example: 1,234,567 bytes is divided
		// by 1000 twice, giving "1.2" with SizeUnits[2].
		val enclosureSize = enclosureMeta.length?.takeIf { it > 0L }?.let { byteLen ->
			val format = DecimalFormat("#,##0.#")
			// Only positive lengths pass the filter above, so this check always holds.
			require(byteLen >= 0L) { "bytes < 0: $byteLen" }
			var size = byteLen.toDouble()
			var unitIndex = 0
			// Scale down by 1000 per unit step, up to the largest known unit.
			while (size >= 1000.0 && unitIndex < 5) {
				size /= 1000.0
				unitIndex++
			}
			// The loop stops at index 5, so SizeUnits is never read past index 5.
			format.format(size) + " " + SizeUnits[unitIndex]
		}
		// A stored durationMs wins. Otherwise, for audio only, itunesDuration counts as seconds:
		// 90 becomes 90000 ms.
		val enclosureDurationMs =
			value.durationMs ?: if (detectedMediaType != null && MimeType.AUDIO.contains(detectedMediaType)) {
				// A zero or negative itunesDuration yields no duration at all.
				item.itunesDuration?.takeIf { it > 0 }?.times(1000L)
			} else {
				null
			}

		val formattedEnclosureDuration =
			enclosureDurationMs?.let { durationMs ->
				durationFormatter.format(
					durationMs.toDuration(DurationUnit.MILLISECONDS),
					TimeStyle.DIGITAL,
				)
			}

		// Order matters. A null media type also reaches the fourth branch, because null is not
		// HTML, so an unknown type is titled by the URL's last path segment.
		val rawTitle = when {
			detectedMediaType != null && MimeType.AUDIO.contains(detectedMediaType) -> audioTitle
			detectedMediaType != null && MimeType.VIDEO.contains(detectedMediaType) -> videoTitle
			detectedMediaType != null && MimeType.IMAGE.contains(detectedMediaType) -> imageTitle
			detectedMediaType != MimeType.HTML -> {
				val enclosureUrl = UrlEquality.parseUrl(value.url)
				enclosureUrl?.let { fetchList(it) }
					?.lastOrNull()
					?.let { TextUtils2.blankToNull(it) }
					?: enclosureUrl?.host
					?: value.url
			}
			else -> value.url
		}

		// Null when there is no local path or the file system reports a size of 0 or below.
		val localSize = value.localPath
			?.let { environment.fileSystem.size(it) }
			?.takeIf { it > 0 }

		// HTML and image types are decided before progress, so they never depend on a local file.
		// Example: progress 100 with no positive localSize gives MISSING_DOWNLOAD, progress 40
		// gives DOWNLOADING, and progress 0 gives MISSING_DOWNLOAD.
		val itemState = when {
			detectedMediaType == MimeType.HTML -> ItemState.DOWNLOADED_WEB
			detectedMediaType != null && MimeType.IMAGE.contains(detectedMediaType) -> ItemState.DOWNLOADED_IMAGE
			value.progress == 100L -> {
				if (localSize != null) {
					if (detectedMediaType != null && (MimeType.AUDIO.contains(detectedMediaType) || MimeType.VIDEO.contains(detectedMediaType))) {
						ItemState.DOWNLOADED_ITEM
					} else {
						ItemState.DOWNLOADED_FILE
					}
				} else {
					ItemState.MISSING_DOWNLOAD
				}
			}
			value.progress > 0L -> ItemState.DOWNLOADING
			else -> ItemState.MISSING_DOWNLOAD
		}

		// Uses the same fallback order as the log message: item title, then non-blank description,
		// then channel title.
		val notificationTitle = item.title ?: TextUtils2.blankToNull(itemDescription) ?: fallbackTitleForLogs
		// Builds the button text. Missing downloads show the title followed by size and duration
		// joined with a dash.
		val kdoc = when (itemState) {
			ItemState.MISSING_DOWNLOAD -> {
				textFormatter.joinWithSpaces(
					rawTitle,
					textFormatter.joinWithDash(
						enclosureSize,
						formattedEnclosureDuration,
					),
				)
			}
			// While downloading, the button shows only the progress percentage.
			ItemState.DOWNLOADING -> textFormatter.formatPercent(value.progress)
			ItemState.DOWNLOADED_IMAGE -> rawTitle
			ItemState.DOWNLOADED_WEB -> rawTitle
			ItemState.DOWNLOADED_FILE -> rawTitle
			ItemState.DOWNLOADED_ITEM -> {
				// A position of 0 or less is left out, so the text shows the title and duration
				// only.
				val position = value.positionMs
					.takeIf { it > 0L }
					?.let { positionMs ->
						durationFormatter.format(
							positionMs.toDuration(DurationUnit.MILLISECONDS),
							TimeStyle.DIGITAL,
						)
					}

				textFormatter.joinWithSpaces(
					rawTitle,
					textFormatter.joinWithDash(
						position,
						formattedEnclosureDuration,
					),
				)
			}
		}

		// Missing and in-progress downloads get no navigation target.
		val navigationPath: RssReaderNavigationPath? = when (itemState) {
			ItemState.MISSING_DOWNLOAD,
			ItemState.DOWNLOADING,
			-> null
			ItemState.DOWNLOADED_WEB -> item.toRssReaderWeb(
				value.url,
				downloadDir,
			)
			ItemState.DOWNLOADED_FILE -> {
				// DOWNLOADED_FILE needs a positive localSize, and localSize can only be computed
				// from a non-null localPath.
				val localPath = value.localPath

				if (localPath != null) {
					RssReaderFile(
						detectedMediaType,
						mime,
						environment.fileSystem.canonicalPath(localPath),
					)
				} else {
					val message = "Would have expected a navigation path for $value"

					environment.logger.log(
						"Database",
						message,
						IllegalStateException(message),
					)

					// The enclosure is still emitted, only without a target.
					null
				}
			}
			// The enclosure URL is passed for both URL arguments.
			ItemState.DOWNLOADED_IMAGE -> RssReaderImage(
				value.url,
				value.url,
				item.title,
				fallbackTitleForLogs,
			)
			ItemState.DOWNLOADED_ITEM -> {
				value.toDownloadId()
			}
		}

		// Each value that gets past the cast and the calls above yields exactly one emit, even
		// when its type was unsupported.
		this.upstream.emit(
			RssReaderFeedItemEnclosure(
				title = notificationTitle,
				durationMilliseconds = enclosureDurationMs,
				buttonText = kdoc,
				state = itemState,
				navigationPath = navigationPath,
				itemDownload = value,
			),
		)
	}
}
