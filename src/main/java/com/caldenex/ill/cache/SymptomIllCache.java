/*
 * A TextFileCache kept in the symptomill subdirectory, with one file per cache, named after the
 * key passed in and expiring after 168 hours.
 */
package com.caldenex.ill.cache;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

public final class SymptomIllCache extends TextFileCache {
    String cacheKey;

    public SymptomIllCache(Context context, String key) {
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
        return "symptomill";
    }

    @Override // com.caldenex.asklib.storage.cache.TextFileCache
    public final String getFileName() {
        return this.cacheKey;
    }
}
