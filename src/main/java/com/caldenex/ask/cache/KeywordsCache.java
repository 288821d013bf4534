/*
 * Names a text-file cache entry with the fixed key "keywords" in a "keywords" subdirectory and a
 * getExpireHours() of 168, and adds no file handling of its own.
 */
package com.caldenex.ask.cache;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

public final class KeywordsCache extends TextFileCache {
    String cacheKey = "keywords";

    public KeywordsCache(Context context) {
        super(context, null);
    }

    @Override
    public final String getSubDirectory() {
        return "keywords";
    }

    @Override
    public final String getFileName() {
        return cacheKey;
    }

    @Override
    public final long getExpireHours() {
        return 168L;
    }
}
