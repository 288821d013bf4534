/*
 * Cache entry for plus detail text, named by the plus id under the "plusdatail" subdirectory with
 * an expiry of six hours, as these overrides report to TextFileCache.
 */
package com.caldenex.doc.plus;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

public final class PlusDetailRequest extends TextFileCache {

    String plusId = null;

    public PlusDetailRequest(Context context, String id) {
        super(context, id);
        this.plusId = id;
    }

    @Override
    public final long getExpireHours() {
        return 6L;
    }

    @Override
    public final String getSubDirectory() {
        return "plusdatail";
    }

    @Override
    public final String getFileName() {
        return plusId;
    }

}
