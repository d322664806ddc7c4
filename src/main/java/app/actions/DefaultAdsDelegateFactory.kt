/*
 * Stateless singleton factory; every create call constructs a fresh delegate.
 */
package app.actions

object DefaultAdsDelegateFactory : AdsDelegateFactory {
  override fun create(): PlaywireAds = PlaywireAds()
}
