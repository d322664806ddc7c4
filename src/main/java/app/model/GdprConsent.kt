/*
 * Builds a gdpr consent setting from an int code; the string derived from it is kept only when it
 * is exactly 0 or 1, and otherwise is reported as invalid.
 */
package app.model

import android.support.v4.media.session.a_2

class GdprConsent(consent: Int) : ConsentSetting() {
    override val value: String
        get() = rawValue as String

    init {

        val validValue: String = a_2.b(consent)
        if (validValue == "0" || validValue == "1") {
            key = "gdpr"
            rawValue = validValue
        } else {
            reportInvalidValue("Invalid GDPR consent values. Use provided values or Custom class. Value: ${a_2.r(consent)}")
        }
    }
}
