/*
 * Feeds rows of an ExpertPageLoader into a list widget. getView reuses or creates a
 * ConsultItemView, copies the loader's fields at that position into it as trimmed text, and starts
 * the avatar load. The image loader, display options and fade listener are held here. Each
 * ConsultItemView reads them through its owner reference, so all rows share one image setup.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.doc.data.ExpertPageLoader;

/**
 * 专家列表适配器
 *
 * 该类继承BaseAdapter，管理一组数据
 *
 * */
public final class ConsultAdapter extends BaseAdapter {

	/**
	 *图片显示配置对象
	 * */
	DisplayImageOptions options;

	/**
	 *Context对象
	 * */
	Context context;

	/**
	 *管理返回数据的PageLoader对象
	 * */
	public ExpertPageLoader data = null;

	/**
	 *设置数据
	 * */
	public final void setData(ExpertPageLoader d) {
		data = d;
		// Swapping the loader alone does not redraw the list; this call makes it ask getCount and
		// getView again.
		notifyDataSetChanged();
	}

	/**
	 *构造函数
	 *
	 * @param context Context对象
	 * @param dd ExpertPageLoader数据集
	 * */
	public ConsultAdapter(Context context, ExpertPageLoader dd) {
		this.context = context;
		data = dd;
		// The default avatar covers loading, an empty URI and a failed load. Memory and disk
		// caching let rows scrolled back into view reuse their images.
		options = new DisplayImageOptions.Builder().showImageOnLoading(ConsultConstants.DEFAULT_AVATAR).showImageForEmptyUri(ConsultConstants.DEFAULT_AVATAR)
				.showImageOnFail(ConsultConstants.DEFAULT_AVATAR).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	/**
	 *获取数据总数
	 * */
	@Override
	public final int getCount() {
		// data is dereferenced here, so a loader must be set before the list first asks for a
		// count.
		return data.getCount();
	}

	/**
	 *获取数据项
	 * */
	@Override
	public final Object getItem(int position) {
		return position;
	}

	/**
	 *获取数据项id
	 * */
	@Override
	public final long getItemId(int position) {
		// Item ids are the loader's expert ids, so click listeners receive the expert id as their
		// id argument.
		return data.getExpertId(position);
	}

	/**
	 *获取数据项视图
	 * */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConsultItemView itemView;

		// Recycled rows come only from this adapter, so the cast holds. Every setter below runs on
		// each bind, so no value from a previous position survives.
		if (convertView == null) {
			itemView = new ConsultItemView(this, context);
		}
		else {
			itemView = (ConsultItemView) convertView;
		}
		
		itemView.setTitle(data.getTeach(position).trim());
		itemView.setContent(data.getPlusRequire(position).trim());
		itemView.setTime(data.getExpertIntro(position).trim());
		// Hospital and department are joined by one space; for example, "A " and "B" become "A B"
		// after trimming.
		itemView.setDate(data.getHospital(position).trim() + " " + data.getDepartment(position).trim());
		itemView.setSpecialty(data.getSynopsis(position).trim());
		itemView.setReservable(data.isConsult(position));
		data.getTeach(position);
		data.getExpertId(position);
		itemView.loadAvatar(data.getPhoto(position));
		return itemView;
	}

	/**
	 *图片加载器
	 * */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 *图片加载监听
	 * */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener = new FadeInImageListener((byte) 0);
}
