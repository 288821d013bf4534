/*
 * One row of an expanded transit plan: a step text beside an icon chosen by a numeric type code.
 * TransitRouteAdapter creates or recycles the row and sets both values for each position.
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

public class RouteChildView extends LinearLayout {

    final TransitRouteAdapter adapter;

    private TextView textView = null;
    private ImageView image = null;

    public RouteChildView(TransitRouteAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Before the view has a parent, getRootView returns the view itself, so the layout is
        // inflated into this LinearLayout.
        View layout = inflater.inflate(ExpertLayout.transitRouteChild, (ViewGroup)this.getRootView(), true);
        this.textView = (TextView)layout.findViewById(ExpertId.routeStepText);
        this.image = (ImageView)layout.findViewById(ExpertId.routeStepIcon);
    }
    
    public final void setText(String text)
    {
        textView.setText(text);
    }
    
    public final void setIcon(int type)
    {
        // Codes come from planTypes: 3 is the start, 2 a walk, 4 the end, and 0 and 1 are line
        // types. Any other code leaves the image unchanged, so a recycled row keeps its previous
        // icon.
        switch (type)
        {
        case 0:
            image.setImageResource(ConsultConstants.iconTransit);
            break;
        case 1:
            image.setImageResource(ConsultConstants.iconTransit);
            break;
        case 2:
            image.setImageResource(ConsultConstants.iconWalk);
            break;
        case 3:
            image.setImageResource(ConsultConstants.iconStart);
            break;
        case 4:
            image.setImageResource(ConsultConstants.iconEnd);
            break;
        }
    }
}
