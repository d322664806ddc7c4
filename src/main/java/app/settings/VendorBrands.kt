/*
 * Keeps a private, fixed set of sixteen lowercase device vendor brand names.
 */
package app.settings

internal object VendorBrands {
  /**
   * Entries are lowercase, so a lookup matches only lowercase input.
   */
  private val brands = setOf(
    "samsung",
    "oneplus",
    "huawei",
    "xiaomi",
    "meizu",
    "asus",
    "wiko",
    "lenovo",
    "oppo",
    "vivo",
    "realme",
    "blackview",
    "sony",
    "unihertz",
    "google",
    "htc",
  )
}
