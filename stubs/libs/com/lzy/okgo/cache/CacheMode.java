// Stand-in for OkGo 3.x's com.lzy.okgo.cache.CacheMode: the two modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Only the network; nothing is cached. */
    NO_CACHE,
    /** The body cached under the cache key (if any) goes to onCacheSuccess, then the network is asked. */
    FIRST_CACHE_THEN_REQUEST
}
