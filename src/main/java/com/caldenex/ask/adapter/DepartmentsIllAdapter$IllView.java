package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view for DepartmentsIllAdapter; unlike the other rows, it binds its first name and image
 * inside the constructor.
 */
public class DepartmentsIllAdapter$IllView extends LinearLayout {
    private TextView nameView;
    private ImageView imageView;
    final DepartmentsIllAdapter adapter;

    public DepartmentsIllAdapter$IllView(DepartmentsIllAdapter departmentsIllAdapter, Context context, String name, String imageUrl)
    {
        super(context);
        adapter = departmentsIllAdapter;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View view = inflater.inflate(0x7f030054, (ViewGroup)getRootView(), true);
        nameView = (TextView)view.findViewById(0x7f0b01db);
        nameView.setText(name);
        imageView = (ImageView)view.findViewById(0x7f0b00c1);
        // Only IllegalStateException is caught here; loadImage has no guard of its own, and the
        // adapter catches any exception around it.
        try
        {
            adapter.imageLoader.a(imageUrl, imageView, adapter.displayOptions);
        }
        catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    public final void setName(String name)
    {
        nameView.setText(name);
    }

    public final void loadImage(String uri)
    {
        adapter.imageLoader.a(uri, imageView, adapter.displayOptions);
    }
}
