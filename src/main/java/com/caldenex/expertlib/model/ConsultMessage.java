/*
 * Plain mutable holder for one consultation message: name, department, title, summary, page
 * number, an item list and visible and selected flags, each reached through getters and setters.
 */
package com.caldenex.expertlib.model;

import java.util.List;

/**
 * Holder for one message of a consultation. page starts at 0 and selected at false. The strings, items and
 * visible stay null or false until set.
 */
public final class ConsultMessage {
    private int page = 0;
    /**
     * No setter validates, so null or empty strings are stored as given.
     */
    private String name, department, title, summary;
    /**
     * Raw List, so callers must cast the elements they read from getItems().
     */
    private List items;
    private boolean selected = false;
    private boolean visible;
    public final String getTitle() {
        return title;
    }
    public final void setPage(final int page) {
        // Any int is accepted, negatives included.
        this.page = page;
    }
    public final void setTitle(final String title) {
        this.title = title;
    }
    /**
     * The list is stored as given, not copied, and its element type is not checked.
     */
    public final void setItems(final List items) {
        this.items = items;
    }
    public final void setVisible(final boolean visible) {
        this.visible = visible;
    }
    public final String getName() {
        return name;
    }
    public final void setName(final String name) {
        this.name = name;
    }
    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }
    public final String getDepartment() {
        return department;
    }
    public final void setDepartment(final String department) {
        this.department = department;
    }
    public final int getPage() {
        return page;
    }
    public final void setSummary(String summary) {
        this.summary = summary;
    }
    public final List getItems() {
        return items;
    }
    public final boolean isVisible() {
        return visible;
    }
}
