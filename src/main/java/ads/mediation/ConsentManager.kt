/*
 * Gives consent handling a provider that is always a new UmpConsentProvider.
 */
package ads.mediation

class ConsentManager {
    val provider: ConsentProvider = UmpConsentProvider()
}
