/*
 * Header row for one transit plan in the list, showing a title, the line summary, the distance and
 * an arrow for whether the group is open. TransitRouteAdapter calls every setter on each
 * getGroupView call, so a recycled header is fully overwritten.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

public class RouteGroupView extends LinearLayout {

    final TransitRouteAdapter adapter;

    private TextView titleView = null;
    private TextView summaryView = null;
    private TextView distanceView = null;
    private ImageView arrowView = null;

    public RouteGroupView(TransitRouteAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view itself, because getRootView returns this before the view has a
        // parent.
        View layout = inflater.inflate(ExpertLayout.transitRouteGroup, (ViewGroup)this.getRootView(), true);
        this.titleView = (TextView)layout.findViewById(ExpertId.routeTitle);
        this.summaryView = (TextView)layout.findViewById(ExpertId.routeSummary);
        this.distanceView = (TextView)layout.findViewById(ExpertId.routeDistance);
        this.arrowView = (ImageView)layout.findViewById(ExpertId.routeArrow);
    }
    
    public final void setTitle(String title)
    {
        this.titleView.setText(title);
    }
    
    public final void setExpanded(boolean expanded)
    {
        // Called with the list's isExpanded flag, so the arrow follows the group's state on every
        // redraw.
        if (expanded)
        {
            arrowView.setImageResource(ConsultConstants.arrowExpanded);
        }
        else
        {
            arrowView.setImageResource(ConsultConstants.arrowCollapsed);
            
        }
    }
    
    public final void setSummary(String summary)
    {
        summaryView.setText(summary);
    }
    
    public final void setDistance(String d)
    {
        this.distanceView.setText(d);
    }
}
