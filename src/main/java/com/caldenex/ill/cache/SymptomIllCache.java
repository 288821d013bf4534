package com.caldenex.ill.cache;

import android.content.Context;

import com.caldenex.asklib.data.cache.KeyedFileCache;

/**
 * Per-key symptom-to-illness cache. The key becomes the file name under "symptomill", so it must
 * be a valid name. Entries expire after one week.
 */
public final class SymptomIllCache extends KeyedFileCache {
    String cacheKey;

    public SymptomIllCache(Context context, String key) {
        super(context, key);
        this.cacheKey = key;
    }

    @Override // com.caldenex.asklib.data.cache.KeyedFileCache
    public final long getExpireHours() {
        return 168L;
    }

    @Override // com.caldenex.asklib.data.cache.KeyedFileCache
    public final String getSubDirectory() {
        return "symptomill";
    }

    @Override // com.caldenex.asklib.data.cache.KeyedFileCache
    public final String getFileName() {
        return this.cacheKey;
    }
}
