package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view for BodyBuildingAdapter, using the adapter's loader and display options.
 */
public class BodyBuildingAdapter$BodyView extends LinearLayout {
    TextView titleView;
    ImageView imageView;
    final BodyBuildingAdapter adapter;

    public BodyBuildingAdapter$BodyView(BodyBuildingAdapter bodyBuildingAdapter, Context context)
    {
        super(context);
        adapter = bodyBuildingAdapter;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // With no parent, getRootView() returns this view, so the layout is attached inside this
        // LinearLayout.
        View view = inflater.inflate(0x7f030041, (ViewGroup)getRootView(), true);
        titleView = (TextView)view.findViewById(0x7f0b017b);
        imageView = (ImageView)view.findViewById(0x7f0b0192);
    }

    public final void loadImage(String url)
    {
        // 0 is View.VISIBLE and 8 is View.GONE, so a row without an image collapses instead of
        // leaving a blank gap.
        if(url != null && !url.equals(""))
        {
            imageView.setVisibility(0);
            adapter.imageLoader.a(url, imageView, adapter.displayOptions);
        } else
        {
            imageView.setVisibility(8);
        }
    }

    public final void setTitle(String title)
    {
        titleView.setText(title);
    }
}
