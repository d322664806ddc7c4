/*
 * Declares a single source of Int values through getNumber.
 */
package numbers

interface NumberProvider {
    fun getNumber(): Int
}
