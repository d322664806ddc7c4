package app.compat

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Always 0; initializing it runs the extension lookups once, when this file's class loads.
 */
@JvmField
val BASE_VERSION: Int = loadExtensionVersions()

// Queries the extension versions only for the calls themselves; the results are not kept.
private inline fun loadExtensionVersions(): Int {
  // SdkExtensions exists only from API 30 (R), so every lookup is guarded by that level, even for
  // later extension codes.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.R)
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.S)
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(1_000_000)
  return 0
}

/**
 * Wraps [SdkExtensions.getExtensionVersion].
 */
object ExtensionVersions {
  fun getExtensionVersion(extension: Int): Int {
    return SdkExtensions.getExtensionVersion(extension)
  }
}

/**
 * Returns false when [codename] is the release codename "REL"; otherwise whether [codename] is at
 * or after [required], compared after upper-casing both.
 */
fun isCodenameAtLeast(required: String, codename: String): Boolean {
  // Checked before upper-casing, so only exactly "REL" short-circuits. Otherwise the comparison is
  // plain string order, e.g. ("t", "Tiramisu") gives true.
  if (codename == "REL") return false
  return codename.uppercase().compareTo(required.uppercase()) >= 0
}
