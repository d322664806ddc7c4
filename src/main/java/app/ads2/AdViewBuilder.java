/*
 * Builds and returns a player for an ad view. It creates a builder from config.context and asks
 * config for a media source factory and a load control. It installs each of them on the builder,
 * constructs the player, and registers callback on the player's k field.
 */
package app.ads2;

public final class AdViewBuilder extends wk.m_2 implements vk.a_2 {
    public final ExoPlayerConfig config;
    public final PlayerEventListener callback;

    public AdViewBuilder(ExoPlayerConfig exoPlayerConfig, PlayerEventListener listener) {
        super(0);
        config = exoPlayerConfig;
        callback = listener;
    }

    @Override
    public final Object invoke() {
        m8.o_2.b_2 builder = new m8.o_2.b_2(config.context);
        n9.t_2.a_2 mediaSourceFactory = (n9.t_2.a_2) config.loaderProvider.invoke();
        b0.f_2.G(!builder.r);
        mediaSourceFactory.getClass();
        builder.d = new z1.l_2(mediaSourceFactory, 1);
        m8.b0_2 loadControl = (m8.b0_2) config.loadControlProvider.invoke();
        b0.f_2.G(!builder.r);
        loadControl.getClass();
        builder.f = new m8.p_2(loadControl);
        b0.f_2.G(!builder.r);
        // Each setter above is preceded by a check on builder.r, and r becomes true only here, so
        // every setter call must come before this line.
        builder.r = true;
        m8.u_2 player = new m8.u_2(builder);
        callback.getClass();
        player.k.a(callback);
        return player;
    }
}
