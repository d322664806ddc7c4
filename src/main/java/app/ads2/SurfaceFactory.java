/*
 * Five-argument function that builds a VideoView around a SurfaceView, player controls, a UI
 * poster and a file cache. The player and cache factories come from the IdGenerator's lazy values.
 */
package app.ads2;

import android.content.Context;
import android.view.SurfaceView;
import vk.Function3;
import vk.Function4;
import vk.Function5;
import wk.Intrinsics;
import wk.Lambda;

public final class SurfaceFactory extends Lambda implements Function5 {
    public final IdGenerator owner;

    public SurfaceFactory(IdGenerator idGenerator) {
        super(5);
        this.owner = idGenerator;
    }

    @Override // vk.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Context context = (Context) obj;
        SurfaceView s = (SurfaceView) obj2;
        PlayerControls v = (PlayerControls) obj3;
        UiPoster h = (UiPoster) obj4;
        FileCache fileCache = (FileCache) obj5;
        // The Context is not passed on. The PlayerControls argument v is the only one not given to
        // Intrinsics.e.
        Intrinsics.e(context, "<anonymous parameter 0>");
        Intrinsics.e(s, "s");
        Intrinsics.e(h, "h");
        Intrinsics.e(fileCache, "fc");
        // playerFactory and cacheFactory are read through getValue on every call and cast to
        // Function3 and Function4.
        VideoView videoView = new VideoView(s, v, h, (Function3) this.owner.playerFactory.getValue(), (Function4) this.owner.cacheFactory.getValue(), fileCache);
        return videoView;
    }
}
