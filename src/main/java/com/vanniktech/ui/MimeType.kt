/*
 * Maps MIME type strings and file endings to enum constants and back, and groups the constants
 * into category sets such as audio, video and images. Lookups scan the constants in declaration
 * order and return the first match, so where several constants share a type string (LOG, MD and
 * TXT all use "text/plain"), the earliest one wins. Aliases let alternate type strings resolve to
 * the same constant, and they are also emitted when building an Accept header value.
 */
package com.vanniktech.ui

enum class MimeType(
  val type: String,
  val fileEnding: String,
  val aliases: Set<String> = setOf(),
) {
  AAC("audio/aac", "aac"),
  ALL("*/*", ""),
  BMP("image/bmp", "bmp"),
  CSS("text/css", "css"),
  CSV("text/csv", "csv"),
  DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
  EPUB("application/epub+zip", "epub"),
  FLASH("application/x-shockwave-flash", "swf"),
  FLV("video/x-flv", "flv"),
  GIF("image/gif", "gif"),
  HTML("text/html", "html"),
  ICS("text/calendar", "ics"),
  IMAGE_("image/*", ""),
  JPEG("image/jpeg", "jpeg"),
  JPG("image/jpg", "jpg"),
  JS("text/javascript", "js"),
  JSON("application/json", "json"),
  KEYNOTE("application/vnd.apple.keynote", "keynote"),
  LOG("text/plain", "log"),
  M4A("audio/x-m4a", "m4a", setOf("audio/mp4")),
  M4V("video/x-m4v", "m4v", setOf("video/m4v")),
  MATROSKA_AUDIO("audio/x-matroska", "mka"),
  MATROSKA_VIDEO("video/x-matroska", "mkv"),
  MD("text/plain", "md"),
  MP3("audio/mp3", "mp3"),
  MP4("video/mp4", "mp4", setOf("video/x-mp4")),
  MPEG_AUDIO("audio/mpeg", "mp3", setOf("audio/x-mpeg", "audio/mpeg3")),
  MPEG_VIDEO("video/mpeg", "mpeg"),
  NUMBERS("application/vnd.apple.numbers", "numbers"),
  OGG_AUDIO("audio/ogg", "oga"),
  OGG_VIDEO("video/ogg", "ogv"),
  PAGES("application/vnd.apple.pages", "pages"),
  PDF("application/pdf", "pdf"),
  PJPEG("image/pjpeg", "pjpeg"),
  PNG("image/png", "png"),
  PYTHON("text/x-python", "py", setOf("application/x-python-code")),
  QUICKTIME("video/quicktime", "mov"),
  TIFF("image/tiff", "tiff"),
  TORRENT("application/x-bittorrent", "torrent"),
  TXT("text/plain", "txt"),
  WAV("audio/wav", "wav", setOf("audio/x-wav")),
  WEBM("video/webm", "webm"),
  WEBP("image/webp", "webp"),
  XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
  XML("text/xml", "xml", setOf("application/xml")),
  ZIP("application/zip", "zip"),
  ;

  /**
   * Appends the ending only when the name does not already end with it, so "notes" becomes
   * "notes.txt" for TXT and "report.pdf" stays unchanged for PDF; the check does not look for a
   * dot.
   */
  fun fileName(other: String) = if (other.endsWith(fileEnding)) other else "$other.$fileEnding"

  companion object {
    val AUDIO = setOf(AAC,
      MPEG_AUDIO,
      MP3,
      OGG_AUDIO,
      WAV,
      M4A,
      MATROSKA_AUDIO)
    val VIDEO = setOf(MP4,
      MPEG_VIDEO,
      OGG_VIDEO,
      M4V,
      FLV,
      WEBM,
      QUICKTIME,
      MATROSKA_VIDEO)
    val IMAGE = setOf(JPEG, JPG, GIF, PNG, IMAGE_, TIFF, WEBP, BMP, PJPEG)
    val EBOOKS = setOf(EPUB)
    val DOCUMENTS = setOf(PDF,
      PAGES,
      NUMBERS,
      KEYNOTE,
      DOCX,
      XLSX,
      ZIP,
      PYTHON)
    val TORRENTS = setOf(TORRENT)
    val PROGRAMMING = setOf(HTML, CSS, JS, JSON, XML, CSV, FLASH)
    val TEXT_FILES = setOf(MD, TXT, LOG)

    /**
     * Returns null for null input or when nothing matches; the type is compared ignoring case, but
     * alias lookup is case-sensitive.
     */
    fun ofString(type: String?): MimeType? {
      // Removes mimetype parameters.
      val sanitizedType = type?.split(";")?.firstOrNull()?.removeSuffix("/")
      return MimeType.values().firstOrNull { it.type.equals(sanitizedType, ignoreCase = true) || it.aliases.contains(sanitizedType) }
    }

    /**
     * Ignores case, and the first constant wins on shared endings, so "mp3" yields MP3 rather than
     * MPEG_AUDIO.
     */
    fun ofFileEnding(fileEnding: String?) = MimeType.values().firstOrNull { it.fileEnding.equals(fileEnding, ignoreCase = true) }
    /**
     * Tries the input as a type first and then as an ending, so "PDF" fails as a type but resolves
     * to PDF by ending.
     */
    fun ofLenient(string: String?) = ofString(string) ?: ofFileEnding(string)

    /**
     * Each type is followed by its aliases, so [M4A, PDF] gives "audio/x-m4a, audio/mp4,
     * application/pdf".
     */
    fun acceptHeaderValue(mimeType: List<MimeType>) = buildList {
      for (it in mimeType) {
        addAll(listOf(it.type) + it.aliases)
      }
    }.joinToString(", ")

    fun mimeTypeForFileEnding(fileEnding: String?, default: MimeType): String {
      // Any image type is reported as the generic image type.
      if (fileEnding.isNullOrBlank()) return default.type
      val type = MimeType.values().firstOrNull { it.fileEnding == fileEnding } ?: return default.type
      return when (type) {
        in IMAGE -> IMAGE_.type
        else -> type.type
      }
    }
  }
}
