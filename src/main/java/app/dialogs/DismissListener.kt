/*
 * Declares one no-argument callback that a dialog calls when it finishes.
 */
package app.dialogs

interface DismissListener {

    fun onDismissed()
}
