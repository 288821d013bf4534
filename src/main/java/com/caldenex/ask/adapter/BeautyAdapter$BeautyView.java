package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view for BeautyAdapter; takes screen width, image loader and display options from the owning
 * adapter.
 */
public class BeautyAdapter$BeautyView extends LinearLayout {
    TextView titleView;
    ImageView imageView;
    final BeautyAdapter adapter;


    public BeautyAdapter$BeautyView(BeautyAdapter adapter1, Context context)
    {
        super(context);
        adapter = adapter1;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // With no parent, getRootView() is this view, so the layout is inflated into this
        // LinearLayout.
        View view = inflater.inflate(0x7f030040, (ViewGroup)getRootView(), true);
        titleView = (TextView)view.findViewById(0x7f0b0191);
        imageView = (ImageView)view.findViewById(0x7f0b0190);
    }

    public final void bind(String title, String imageUrl)
    {
        titleView.setText(title);
        // With a null or empty URL, the image view and its size are left as they were. For the
        // height below, a 720 px width gives 720*350/640 = 393 px, because integer division
        // truncates.
        if(imageUrl != null && !imageUrl.equals(""))
        {
            // Full screen width at a 640:350 aspect ratio
            imageView.setLayoutParams(new FrameLayout.LayoutParams(adapter.screenWidth, (adapter.screenWidth * 350) / 640));
            adapter.imageLoader.a(imageUrl, imageView, adapter.displayOptions);
        }
    }
}
