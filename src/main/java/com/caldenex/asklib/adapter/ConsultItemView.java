/*
 * One row of the consult list: a LinearLayout that inflates the consult item layout into itself
 * and fills title, name, time and summary texts. The avatar is loaded through the ImageLoader,
 * display options and listener of the owning ConsultListAdapter. The constructor fills every view
 * once, and the setters let the adapter refill a recycled row for another position.
 */
package com.caldenex.asklib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;

final class ConsultItemView extends LinearLayout {
    /**
     * Kept so the avatar setter can reuse the adapter's loader, options and listener.
     */
    final ConsultListAdapter adapter;
    private TextView titleView;
    private TextView nameView;
    private ImageView avatarView;
    private ImageView badgeView;
    private TextView timeView;
    private TextView summaryView;

    public ConsultItemView(ConsultListAdapter adapter,
        Context context, String title, String name,
        String time, String summary,String avatarName) {
        super(context);

        this.adapter = adapter;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This view has no parent yet, so getRootView returns the view itself; with attachToRoot
        // true, the layout becomes its children and v is this view.
        View v = inflater.inflate(LayoutIds.consultItem,
        		(ViewGroup) getRootView(), true);

        titleView = (TextView) v.findViewById(IdResources.consultTitle);
        titleView.setText(title);
        nameView = (TextView) v.findViewById(IdResources.consultName);
        nameView.setText(name);
        avatarView = (ImageView) v.findViewById(IdResources.consultAvatar);
        badgeView = (ImageView) v.findViewById(IdResources.consultBadge);
        
        // All rows share the adapter's options and listener, so placeholders and the fade-in
        // behave the same on every row.
        adapter.imageLoader.displayImage(avatarName,avatarView,adapter.displayOptions,adapter.imageListener); 
        
        timeView = (TextView) v.findViewById(IdResources.consultTime);
        // A null time ends up empty either way, since TextView also shows an empty string for
        // null.
        if (time == null) {
            timeView.setText("");
        }
        setTime(time);
        summaryView = (TextView) v.findViewById(IdResources.consultSummary);
        if (summary == null) {
            summaryView.setText("");
        }        
        setSummary(summary);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setName(String name) {
        nameView.setText(name);
    }

    public final void setAvatar(String avatarName) {
    	// Called on recycled rows; the loader rebinds the ImageView to the new URI.
    	adapter.imageLoader.displayImage(avatarName,avatarView, adapter.displayOptions,adapter.imageListener);
    }

    public final void setTime(String time) {
        timeView.setText(time);
    }

    public final void setSummary(String summary) {
        summaryView.setText(summary);
    }
}
