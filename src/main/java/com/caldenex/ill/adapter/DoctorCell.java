/*
 * Holds one doctor row. It inflates its layout into itself, keeps the text and image views, and
 * offers setters that DoctorAdapter calls for each position. Photo loading goes through the
 * adapter's ImageLoader, display options and listener, so a cell depends on the adapter that
 * created it.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DoctorCell extends LinearLayout {
    private TextView nameView;
    private TextView hospitalView;
    private TextView departmentView;
    private TextView positionView;
    private TextView detailView;
    private ImageView photoView;
    private TextView badgeView;
    private TextView hiddenView;
    final DoctorAdapter adapter;

    public DoctorCell(DoctorAdapter doctoradapter, Context ctx) {
        super(ctx);
        adapter = doctoradapter;
        LayoutInflater mInflater = (LayoutInflater)adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views are added under this LinearLayout.
        // getRootView returns the cell itself because it has no parent yet, so the lookups below
        // search inside the cell.
        View v = mInflater.inflate(2130903131, (ViewGroup)getRootView(), true);
        nameView = (TextView)v.findViewById(2131427406);
        departmentView = (TextView)v.findViewById(2131427407);
        hospitalView = (TextView)v.findViewById(2131427408);
        positionView = (TextView)v.findViewById(2131427409);
        detailView = (TextView)v.findViewById(2131427820);
        badgeView = (TextView)v.findViewById(2131427818);
        photoView = (ImageView)v.findViewById(2131427817);
        hiddenView = (TextView)v.findViewById(2131427819);
        // This view is hidden once here, and nothing in this class shows it again.
        hiddenView.setVisibility(View.GONE);
    }

    public final void setPhoto(String photo) {
        // The URI is cleaned before loading: outer whitespace is trimmed, every URL-encoded tab
        // "%09" is removed, and every space is dropped. Example: " a b.jpg%09" becomes "ab.jpg".
        // photo must not be null because trim is called on it.
        String status = photo.trim();
        status = status.replaceAll("%09", "");
        status = status.replaceAll(" ", "");
        adapter.imageLoader.displayImage(status, photoView, adapter.displayOptions, adapter.displayListener);
    }

    public final void setBadgeVisible(boolean isVisible) {
        if(isVisible)
            badgeView.setVisibility(VISIBLE);
        else
            badgeView.setVisibility(GONE);
    }

    public final void setName(String name) {
        nameView.setText(name);
    }

    public final void setDepartment(String department) {
        departmentView.setText(department);
    }

    public final void setHospital(String hospital) {
        hospitalView.setText(hospital);
    }

    public final void setPosition(String position) {
        positionView.setText(position);
    }

    public final void setDetail(String detail) {
        // An empty detail hides the view, although its text is still set. detail must not be null
        // because equals is called on it.
        if(detail.equals(""))
            detailView.setVisibility(View.GONE);
        else
            detailView.setVisibility(View.VISIBLE);
        detailView.setText((new StringBuilder()).append("").append(detail).toString());
    }
}
