/*
 * A TextFileCache kept in the symptom subdirectory, with one file per cache, named after the key
 * passed in and expiring after 168 hours.
 */
package com.caldenex.ill.cache;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

public final class SymptomCache extends TextFileCache {
    String cacheKey;

    public SymptomCache(Context context, String key) {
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
        return "symptom";
    }

    @Override // com.caldenex.asklib.storage.cache.TextFileCache
    public final String getFileName() {
        return this.cacheKey;
    }
}
