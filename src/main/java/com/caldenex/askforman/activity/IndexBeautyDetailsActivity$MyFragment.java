package com.caldenex.askforman.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askforman.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 单张大图页面
 */
public class IndexBeautyDetailsActivity$MyFragment extends Fragment {
	String imageUrl;
	int position;
	IndexBeautyDetailsActivity owner;
	public IndexBeautyDetailsActivity$MyFragment() {
	}
	public IndexBeautyDetailsActivity$MyFragment(final IndexBeautyDetailsActivity activity) {
		this.owner=activity;
	}

	/**
	 * Builds a new fragment that shares this fragment's owner. The keys "address" and "position"
	 * must match what onCreateView reads.
	 */
	final IndexBeautyDetailsActivity$MyFragment newInstance(String imageUrl,int position) {
		IndexBeautyDetailsActivity$MyFragment photoFragment=new IndexBeautyDetailsActivity$MyFragment(this.owner);
		Bundle args = new Bundle();
		args.putString("address", imageUrl);
		args.putInt("position", position);
		photoFragment.setArguments(args);
		return photoFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// Fragments not made through newInstance have no arguments, and the reads below would then
		// throw on null.
		Bundle args = getArguments();
		if (owner == null) {
			owner = (IndexBeautyDetailsActivity) getActivity();
		}
		
		View photoView = inflater.inflate(R.layout.item_fragment, null);
		PhotoView mImageView = (PhotoView) photoView.findViewById(R.id.photo_view);
		imageUrl = args.getString("address");
		position=args.getInt("position");
		// A page the system restores comes back before the photo list has loaded again; it gets
		// no view, and the pager made after the load shows the page.
		if (position >= owner.photoViews.length) {
			return null;
		}
		owner.imageLoader.a(imageUrl, mImageView, owner.displayOptions);
		
		// Recreating the view for a page replaces that slot.
		owner.photoViews[position] = new uk.co.senab.photoview.a_2(mImageView);
		owner.photoViews[position].a(new ImageLongClickListener(this));
		return photoView;
	}
	
}
