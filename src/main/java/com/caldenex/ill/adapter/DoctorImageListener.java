package com.caldenex.ill.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.j;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class DoctorImageListener extends j {
    static final List displayedUris =
            Collections.synchronizedList(new LinkedList());

    public DoctorImageListener() {
        super();
    }

    @Override
    public final void a(String s, View view, Bitmap bitmap) {
        if(bitmap != null) {
            ImageView ivd = (ImageView)view;
            boolean flag = !displayedUris.contains(s);
            if(flag) {
                com.a.a.b.c.b.a(ivd, 500);
                displayedUris.add(s);
            }
        }
    }
}
