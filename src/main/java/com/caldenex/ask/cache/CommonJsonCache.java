/*
 * Names a text-file cache entry with the fixed key "moreappjson" in a "commonjson" subdirectory
 * and a getExpireHours() of 168, and adds no file handling of its own.
 */
package com.caldenex.ask.cache;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

public final class CommonJsonCache extends TextFileCache {
    String cacheKey = "moreappjson";

    public CommonJsonCache(Context context) {
        super(context, null);
    }

    @Override
    public final String getSubDirectory() {
        return "commonjson";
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
