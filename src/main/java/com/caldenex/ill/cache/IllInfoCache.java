/*
 * A TextFileCache kept in the illInfo subdirectory, with one file per cache, named after the key
 * passed in and expiring after 168 hours.
 */
package com.caldenex.ill.cache;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

public final class IllInfoCache extends TextFileCache {
    String cacheKey;

    public IllInfoCache(Context context, String key) {
        super(context, key);
        this.cacheKey = key;
    }

    @Override // com.caldenex.asklib.storage.cache.TextFileCache
    public final long getExpireHours() {
        // 168 hours is seven days.
        return 168L;
    }

    @Override // com.caldenex.asklib.storage.cache.TextFileCache
    public final String getSubDirectory() {
        return "illInfo";
    }

    @Override // com.caldenex.asklib.storage.cache.TextFileCache
    public final String getFileName() {
        return this.cacheKey;
    }
}
