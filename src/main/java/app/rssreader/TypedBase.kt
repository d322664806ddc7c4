package app.rssreader

/**
 * Sealed, covariant base type whose subclasses must be declared in this package and module.
 */
sealed class TypedBase<out T>
