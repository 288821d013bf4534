/*
 * One row of the doctor list: a LinearLayout that inflates the shared expert_item layout into
 * itself, keeps references to its labels, badge and avatar, and exposes setters that
 * DoctorListAdapter.getView calls each time the row is bound. Avatar loading goes through the
 * adapter's shared ImageLoader, display options and fade-in listener, so the row needs its adapter
 * for its whole life.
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

final class DoctorItemView extends LinearLayout {
    final DoctorListAdapter adapter;

    private TextView nameText, hospitalText, departmentText, titleText,
            specialtyText, badge;
    private ImageView avatar;
    private TextView placeholderText;

    public DoctorItemView(DoctorListAdapter doctorListAdapter, Context context1) {
        super(context1);
        adapter = doctorListAdapter;
        // The inflater comes from the adapter's context, not from context1; both are the adapter's
        // context when the row is built from getView.
        LayoutInflater inflater = (LayoutInflater) adapter.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                ExpertLayout.expert_item,
                (ViewGroup) this.getRootView(), true);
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
        // The placeholder label is always hidden; while the image loads or after a failure, the
        // avatar area shows the default avatar from the adapter's options instead.
        placeholderText.setVisibility(View.GONE);
    }

    public final void loadAvatar(String s) {
        adapter.imageLoader.displayImage(s, avatar, adapter.displayOptions,
                adapter.imageListener);
    }

    public final void setBadgeVisible(boolean flag) {
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
        // line up the same way.
        if (flag)
            badge.setVisibility(View.VISIBLE);
        else
            badge.setVisibility(View.INVISIBLE);
    }

    public final void setNameText(String nameText) {
        this.nameText.setText(nameText);
    }

    public final void setHospitalText(String str) {
        hospitalText.setText(str);
    }

    public final void setDepartmentText(String departmentText) {
        this.departmentText.setText(departmentText);
    }

    public final void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    public final void setSpecialty(String str) {
        // A null argument throws; an empty string hides the specialty row, but the text is still
        // set to the bare prefix.
        if (str.equals(""))
            specialtyText.setVisibility(View.GONE);
        else
            specialtyText.setVisibility(View.VISIBLE);
        specialtyText.setText("擅长："
                    + str);
    }
}
