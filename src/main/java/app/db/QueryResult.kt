/*
 * The result of a driver call, in one of two forms. Value holds its result up front. AsyncValue
 * holds only a suspending getter, so its result can be read only through await.
 */
package app.db

sealed interface QueryResult<T> {
  val value: T

  suspend fun await(): T

  class Value<T>(
    override val value: T,
  ) : QueryResult<T> {
    override suspend fun await() = value
    override fun toString() = "Value(value=$value)"
    override fun equals(other: Any?) = other is Value<*> && value == other.value
    override fun hashCode() = value.hashCode()
  }

  class AsyncValue<T>(
    private val getter: suspend () -> T,
  ) : QueryResult<T> {
    override suspend fun await() = getter()
    /**
     * Throws on every read, so a result held by AsyncValue can never be taken synchronously and
     * must be fetched through await.
     */
    override val value: T
      get() = throw IllegalStateException(
        """
        The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for
        asynchronous usage:

        sqldelight {
          databases {
            MyDatabase {
              generateAsync = true
            }
          }
        }
        """.trimIndent(),
      )

    override fun toString() = "AsyncValue(getter=$getter)"
    /**
     * Two AsyncValue instances count as equal only when their getters compare equal with ==, and
     * the result each getter would produce plays no part.
     */
    override fun equals(other: Any?) = other is AsyncValue<*> && getter == other.getter
    override fun hashCode() = getter.hashCode()
  }

  companion object {
    val Unit: kotlin.Unit = kotlin.Unit
  }
}
