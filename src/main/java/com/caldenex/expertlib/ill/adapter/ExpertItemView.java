/*
 * One row of the expert list: a LinearLayout that inflates expert_item into itself, holds its
 * labels, badge and avatar, and exposes setters that ExpertListAdapter.getView calls on every
 * bind. Avatars load through the adapter's ImageLoader, display options and ExpertImageListener,
 * so the row keeps its adapter for its whole life.
 */
package com.caldenex.expertlib.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

/**
 * 列表中的专家详情视图
 */
final class ExpertItemView extends LinearLayout {
    final ExpertListAdapter adapter;

    private TextView nameText, hospitalText, departmentText, titleText,
            specialtyText, badge;

    private ImageView avatar;

    private TextView placeholderText;

    public ExpertItemView(ExpertListAdapter adapter1, Context context1) {
        super(context1);
        adapter = adapter1;
        LayoutInflater inflater = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached yet, so getRootView() is this view; the layout is attached to
        // it, and the returned view is this row.
        View view = inflater.inflate(
                ExpertLayout.expert_item,
                (ViewGroup) getRootView(), true);
        nameText = (TextView) view.findViewById(ExpertId.ID_LBL_EXPERT_NAME);
        hospitalText = (TextView) view.findViewById(ExpertId.ID_LBL_HOSPITAL);
        departmentText = (TextView) view
                .findViewById(ExpertId.ID_LBL_DEPARTMENT);
        titleText = (TextView) view.findViewById(ExpertId.ID_LBL_TITLE);
        specialtyText = (TextView) view
                .findViewById(ExpertId.ID_LBL_SPECIALTY);

        badge = (TextView) view.findViewById(ExpertId.ID_LBL_ICON_VIP);

        avatar = (ImageView) view.findViewById(ExpertId.ID_LBL_PROFILE_IMAGE);
        placeholderText = (TextView) view
                .findViewById(ExpertId.ID_LBL_PROFILE_PLACEHOLDER);
        // The placeholder text stays hidden; the loader's default avatar fills the image while
        // loading, for an empty URI, or after a failure.
        placeholderText.setVisibility(View.GONE);
    }

    public final void loadAvatar(String s) {
        adapter.imageLoader.displayImage(s, avatar, adapter.displayOptions,
                adapter.imageListener);
    }

    public final void setBadgeVisible(boolean flag) {
        // INVISIBLE keeps the badge's space, so the row layout does not shift when the badge is
        // toggled.
        if (flag)
            badge.setVisibility(View.VISIBLE);
        else
            badge.setVisibility(View.INVISIBLE);
    }

    public final void setNameText(String s) {
        nameText.setText(s);
    }

    public final void setHospitalText(String str) {
        hospitalText.setText(str);
    }

    public final void setDepartmentText(String s) {
        departmentText.setText(s);
    }

    public final void setTitleText(String s) {
        titleText.setText(s);
    }

    public final void setSpecialty(String s) {
        // A null argument throws; an empty string hides the row, though its text still becomes the
        // bare prefix.
        if (s.equals(""))
            specialtyText.setVisibility(View.GONE);
        else
            specialtyText.setVisibility(View.VISIBLE);
        specialtyText.setText((new StringBuilder()).append("擅长：")
                .append(s).toString());
    }
}
