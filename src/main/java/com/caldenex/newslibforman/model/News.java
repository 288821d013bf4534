/*
 * Holds one news article as strings (title, date, source, summary, image, author, avatar, content,
 * category and links) and makes it Parcelable so it can travel inside an Intent or Bundle.
 * writeToParcel flattens the fields in a fixed order, and NewsCreator rebuilds a News by reading
 * them back in that same order. The two must therefore always change together.
 */
package com.caldenex.newslibforman.model;

import android.os.Parcel;
import android.os.Parcelable;

public class News implements Parcelable {
    /**
     * Android looks up this Creator by the field name CREATOR when unparcelling; it is declared
     * raw, so createFromParcel hands back Object and callers have to cast.
     */
    public static final Creator CREATOR = new NewsCreator();
    String author;
    String avatar;
    String category;
    String content;
    String date;
    String detailUrl;
    String extra;
    String imageUrl;
    String source;
    String summary;
    String title;
    /**
     * Starts as an empty string rather than null, so getType() returns a non-null value until
     * setType is given null.
     */
    String type = "";
    String yiZhenId;

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final String getYiZhenId() {
        return this.detailUrl;
    }

    public final void setYiZhenId(String yiZhenId) {
        this.detailUrl = yiZhenId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getDetailUrl() {
        return this.yiZhenId;
    }

    public final void setDetailUrl(String detailUrl) {
        this.yiZhenId = detailUrl;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Writes twelve strings in this exact order, and NewsCreator.createFromParcel reads them back
     * one by one. Adding, removing or reordering a write without the matching read shifts every
     * later field. Null fields come back as null, because writeString and readString carry null.
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel out, int arg1) {
        out.writeString(this.detailUrl);
        out.writeString(this.title);
        out.writeString(this.date);
        out.writeString(this.source);
        out.writeString(this.summary);
        out.writeString(this.imageUrl);
        out.writeString(this.author);
        out.writeString(this.avatar);
        out.writeString(this.content);
        out.writeString(this.category);
        out.writeString(this.yiZhenId);
        out.writeString(this.extra);
    }
}
