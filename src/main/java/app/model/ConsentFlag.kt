/*
 * Boolean consent setting; it assigns no key or raw value itself.
 */
package app.model

class ConsentFlag : ConsentSetting() {
    override val value: Boolean
        get() = rawValue as Boolean

}
