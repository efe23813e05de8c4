// Stand-in for OkGo's cache modes: the ones the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Only the network. */
    NO_CACHE,
    /** The network first; when it fails, the reply stored under the cache key. */
    REQUEST_FAILED_READ_CACHE
}
