/*
 * A list row that inflates its layout into itself and keeps references to the child views.
 * ConsultAdapter.getView calls its setters on each bind. Avatars load through the owning adapter's
 * shared loader, options and listener. The specialty line disappears when empty, the reservable
 * label turns invisible when false, and the hidden text view stays gone.
 */
package com.caldenex.expertlib.adapter;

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
 * 列表项视图类
 *
 * */
final class ConsultItemView extends LinearLayout {

	/**
	 *构造函数
	 *
	 * @param adapter 所属的Adapter
	 * @param c Context对象
	 * */
	public ConsultItemView(ConsultAdapter adapter, Context c) {
		super(c);
		owner = adapter;
		// With attachToRoot true, the layout's children are added to this LinearLayout. An
		// unattached view is its own root, so getRootView() is this row and the lookups below
		// search inside it.
		View view = ((LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ExpertLayout.consult_list_item,
			(ViewGroup) getRootView(), true);
		titleView = (TextView) view.findViewById(ExpertId.item_title);
		timeView = (TextView) view.findViewById(ExpertId.item_time);
		contentView = (TextView) view.findViewById(ExpertId.item_content);
		dateView = (TextView) view.findViewById(ExpertId.item_date);
		specialtyView = (TextView) view.findViewById(ExpertId.item_specialty);
		reservableView = (TextView) view.findViewById(ExpertId.item_reservable);
		avatarView = (ImageView) view.findViewById(ExpertId.item_avatar);
		hiddenView = (TextView) view.findViewById(ExpertId.item_hidden);
		hiddenView.setVisibility(View.GONE);
	}

	/**
	 *设置擅长，为空时隐藏
	 * */
	public final void setSpecialty(String s) {
		// Only an exactly empty string hides the line; the prefixed text is set in both cases.
		if(s.equals("")){
			specialtyView.setVisibility(View.GONE);
		}else{
			specialtyView.setVisibility(View.VISIBLE);
		}
		specialtyView.setText("擅长：" + s);
	}

	/**
	 *设置日期
	 * */
	public final void setDate(String s) {
		dateView.setText(s);
	}

	/**
	 *设置内容
	 * */
	public final void setContent(String s) {
		contentView.setText(s);
	}

	/**
	 *设置标题
	 * */
	public final void setTitle(String s) {
		titleView.setText(s);
	}

	/**
	 *设置时间
	 * */
	public final void setTime(String s) {
		timeView.setText(s);
	}

	/**
	 *设置是否可以预约
	 * */
	public final void setReservable(boolean b) {
		// INVISIBLE keeps the label's space, so rows with and without it share one layout. The
		// text is written only when the label is shown.
		if (b) {
			reservableView.setVisibility(View.VISIBLE);
			reservableView.setText("可预约");
		}
		else {
			reservableView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 *加载头像
	 *
	 * @param uri 头像url
	 * */
	public final void loadAvatar(String uri) {
		// Because the adapter's listener is shared, every row uses one record of the URIs already
		// faded in.
		owner.imageLoader.displayImage(uri, avatarView, owner.options, owner.listener);
	}

	/**
	 *Adapter对象引用
	 * */
	final ConsultAdapter owner;

	/**
	 *各视图控件
	 * */
	private TextView titleView;
	private TextView hiddenView;
	private TextView timeView;
	private TextView contentView;
	private TextView reservableView;
	private ImageView avatarView;
	private TextView dateView;
	private TextView specialtyView;
}
