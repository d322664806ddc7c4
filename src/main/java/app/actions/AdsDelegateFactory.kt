/*
 * Single-method factory whose create call yields an ads delegate.
 */
package app.actions

interface AdsDelegateFactory {
  fun create(): PlaywireAds
}
