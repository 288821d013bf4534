/*
 * Rebuilds News objects from a Parcel on behalf of News.CREATOR, and sizes arrays of News for the
 * framework.
 */
package com.caldenex.newslibforman.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsCreator implements Parcelable.Creator {
    NewsCreator() {
    }

    /**
     * Reads in the same order that News.writeToParcel writes, assigning the package-private fields
     * directly. A read that is out of step would put every later string into the wrong field.
     */
    public final Object createFromParcel(Parcel source) {
        News news = new News();
        news.detailUrl = source.readString();
        news.title = source.readString();
        news.date = source.readString();
        news.source = source.readString();
        news.summary = source.readString();
        news.imageUrl = source.readString();
        news.author = source.readString();
        news.avatar = source.readString();
        news.content = source.readString();
        news.category = source.readString();
        news.yiZhenId = source.readString();
        news.extra = source.readString();
        return news;
    }

    public final Object[] newArray(int size) {
        return new News[size];
    }
}
