/*
 * Supplies the detail pager with one fragment for each image in beautyPhotoModel. The constructor
 * also sets the activity's shared image loader and its display options. Those options cache in
 * memory and on disk, and show the black drawable while loading, for an empty URI and on failure.
 */
package com.caldenex.askforman.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.ask.R;

final class BeautyPagerAdapter extends FragmentStatePagerAdapter{
	final IndexBeautyDetailsActivity activity;

	public BeautyPagerAdapter(IndexBeautyDetailsActivity activity,FragmentManager fm) {
		super(fm);
		this.activity=activity;
		activity.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		activity.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.black).showImageForEmptyUri(R.drawable.black).showImageOnFail(R.drawable.black).cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public final int getCount() {
		return activity.beautyPhotoModel.getCount();
	}

	@Override
	public final Fragment getItem(int position) {
		IndexBeautyDetailsActivity.MyFragment fragment = new IndexBeautyDetailsActivity.MyFragment(activity);
		// A MyFragment is built only so that newInstance can be called on it with the image at
		// this position and the position itself.
		return fragment.newInstance(activity.beautyPhotoModel.getImage(position),position);
	}

}
