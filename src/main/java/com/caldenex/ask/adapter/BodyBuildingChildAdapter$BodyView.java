package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view for BodyBuildingChildAdapter, with the same layout and ids as the BodyBuildingAdapter
 * row.
 */
public class BodyBuildingChildAdapter$BodyView extends LinearLayout {
    TextView titleView;
    ImageView imageView;
    final BodyBuildingChildAdapter adapter;

    public BodyBuildingChildAdapter$BodyView(BodyBuildingChildAdapter bodyBuildingChildAdapter, Context context)
    {
        super(context);
        adapter = bodyBuildingChildAdapter;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // getRootView() is this view while it has no parent, so the inflated layout becomes this
        // view's child.
        View view = inflater.inflate(0x7f030041, (ViewGroup)getRootView(), true);
        titleView = (TextView)view.findViewById(0x7f0b017b);
        imageView = (ImageView)view.findViewById(0x7f0b0192);
    }

    public final void loadImage(String url)
    {
        // A null or empty URL hides the image with 8 (View.GONE), so it takes no space; 0
        // (View.VISIBLE) shows it again on reuse.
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
