package app.util

import app.settings.FunctionDispatcher
import java.security.MessageDigest

/**
 * The SHA-1 of the UTF-8 bytes of [text] as 40 lowercase hex digits (each byte through
 * FunctionDispatcher 0, "%02x").
 */
@Suppress("UNCHECKED_CAST")
fun sha1(text: String): String = MessageDigest.getInstance("SHA-1")
  .digest(text.toByteArray(Charsets.UTF_8))
  .joinToString(separator = "", transform = FunctionDispatcher(0) as (Byte) -> CharSequence)
