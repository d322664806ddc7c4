/*
 * Each invoke asks the IdGenerator for its ViewBridge and ViewControllerProvider and wraps them in
 * a new VideoRepository.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class RendererProvider extends Lambda implements Function0 {
    public final IdGenerator owner;

    public RendererProvider(IdGenerator idGenerator) {
        super(0);
        this.owner = idGenerator;
    }

    @Override // vk.Function0
    public final Object invoke() {
        ViewBridge viewBridge = this.owner.getViewBridge();
        ViewControllerProvider provider = this.owner.getViewControllerProvider();
        // VideoRepository takes the provider first and the bridge second, the reverse of the order
        // they are fetched.
        return new VideoRepository(provider, viewBridge);
    }
}
