/*
 * Stores the given boolean directly under the coppa key, without validation.
 */
package app.model

class CoppaConsent(value: Boolean) : ConsentSetting() {
    override val value: Boolean
        get() = rawValue as Boolean

    init {
        key = "coppa"
        rawValue = value
    }
}
