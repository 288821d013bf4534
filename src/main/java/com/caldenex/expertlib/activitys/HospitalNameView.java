/*
 * A single hospital-name row for the popup list. It inflates its item layout into itself and keeps
 * the TextView so setText can retitle a recycled row.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.IdRes;
import com.caldenex.expertlib.LayoutRes;

final class HospitalNameView extends LinearLayout
{
    final HospitalNameAdapter adapter;
    private TextView textView;

    public HospitalNameView(HospitalNameAdapter paramAdapter, Context paramContext, String paramString)
    {
        super(paramContext);
        adapter = paramAdapter;
        // At this point the view has no parent, so getRootView returns the view itself. With
        // attachToRoot true, the item layout is inflated into this LinearLayout, and findViewById
        // then searches the result.
        this.textView = (TextView) paramAdapter.activity.inflater.inflate(LayoutRes.hospitalNameItem, (ViewGroup) getRootView(), true)
                .findViewById(IdRes.hospitalNameText);
        this.textView.setText(paramString);
    }

    public final void setText(String paramString)
    {
        this.textView.setText(paramString);
    }
}
