package app.files

/**
 * The kinds of file the app writes; [fileName] appends the type's extension.
 */
enum class DirectoryType(val extension: String) {
  XML("xml"),
  JSON("json"),
  ZIP("zip"),
  ;

  fun fileName(name: String) = "$name.$extension"
}
