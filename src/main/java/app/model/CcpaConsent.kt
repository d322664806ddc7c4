/*
 * Builds a us_privacy consent setting from an int code; only two exact strings derived from that
 * code are stored, and anything else is reported as invalid instead.
 */
package app.model

import app.dispatch.DrmUtils

class CcpaConsent(consent: Int) : ConsentSetting() {
    override val value: String
        get() = rawValue as String

    init {

        val validValue: String = DrmUtils.sessionIdPrefix(consent)
        if (validValue == "1YY-" || validValue == "1YN-") {
            key = "us_privacy"
            rawValue = validValue
        } else {
            reportInvalidValue("Invalid CCPA consent values. Use provided values or Custom class. Value: ${DrmUtils.describeSaleState(consent)}")
        }
    }
}
