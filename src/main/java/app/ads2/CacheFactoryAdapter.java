/*
 * Adapts a two-argument function call into building a CacheDataSource.Factory from a Cache and an
 * upstream factory of type w_2.
 */
package app.ads2;

import ma.w_2;
import na.Cache;
import na.CacheDataSource;
import vk.Function2;
import wk.FunctionReferenceImpl;
import wk.Intrinsics;

public final class CacheFactoryAdapter extends FunctionReferenceImpl implements Function2 {
    /**
     * The signature string names cacheDataSourceFactory on CacheDataSourceFactories, while invoke
     * does the building inline.
     */
    public static final CacheFactoryAdapter instance = new CacheFactoryAdapter(2, CacheDataSourceFactories.class, "cacheDataSourceFactory", "cacheDataSourceFactory(Lcom/google/android/exoplayer2/upstream/cache/Cache;Lcom/google/android/exoplayer2/upstream/HttpDataSource$Factory;)Lcom/google/android/exoplayer2/upstream/cache/CacheDataSource$Factory;", 1);

    public CacheFactoryAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // vk.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments arrive untyped, so passing the wrong type throws ClassCastException here,
        // before any other step runs.
        Cache cache = (Cache) obj;
        w_2 upstreamFactory = (w_2) obj2;
        Intrinsics.e(cache, "p0");
        Intrinsics.e(upstreamFactory, "p1");
        // Each call makes a fresh factory, then sets field a from the cache, field e from the
        // upstream factory and field d to true.
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        factory.a = cache;
        factory.e = upstreamFactory;
        factory.d = true;
        return factory;
    }
}
