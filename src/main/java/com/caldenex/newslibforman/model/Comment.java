/*
 * Holds one comment record as plain strings (ids, timestamp, text, reply text and author details)
 * together with the News item it belongs to. Each field is set and read through final accessors,
 * and toString joins the string fields into one debug line.
 */
package com.caldenex.newslibforman.model;

public final class Comment {
    private String commentId;
    private String content;
    private String createTime;
    private String healthId;
    /**
     * Starts as an empty News rather than null, and there is no setter, so callers fill in the
     * related article through getNews() and that News object's own setters.
     */
    private News news = new News();
    private String replyContent;
    private String userId;
    private String userName;
    private String userPhoto;

    public final void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final void setHealthId(String healthId) {
        this.healthId = healthId;
    }

    public final String getHealthId() {
        return this.healthId;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final News getNews() {
        return this.news;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setReplyContent(String replytcotent) {
        this.replyContent = replytcotent;
    }

    public final String getReplyContent() {
        return this.replyContent;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String username) {
        this.userName = username;
    }

    public final String getUserPhoto() {
        return this.userPhoto;
    }

    public final void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public final String toString() {
        // The attached News is left out of this text; only the eight string fields appear in it.
        return "MyComment [commentid=" + this.commentId + ", healthid=" + this.healthId + ", createtime=" + this.createTime + ", content=" + this.content + ", replycotent=" + this.replyContent + ", userid=" + this.userId + ", username=" + this.userName + ", userphoto=" + this.userPhoto + "]";
    }
}
