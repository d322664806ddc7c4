package com.vanniktech.feature.rssreader.io.database

import kotlin.reflect.KProperty1

/** Reads the value of the Kotlin property named [propertyName] from [instance]. */
@Suppress("UNCHECKED_CAST")
fun <R> readInstanceProperty(instance: Any, propertyName: String): R {
  // Throws NoSuchElementException when no member has that name. With several matches, the first
  // one wins.
  val property = instance::class.members.first { it.name == propertyName } as KProperty1<Any, *>
  return property.get(instance) as R
}
