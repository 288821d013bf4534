/*
 * On a long press of a detail image, shows a confirmation dialog. Its positive button starts the
 * save-to-gallery flow and its negative button dismisses it. Both button handlers receive this
 * listener so they can reach the fragment. Returning false leaves the long click unconsumed.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.view.View;

final class ImageLongClickListener implements View.OnLongClickListener{
	final IndexBeautyDetailsActivity.MyFragment fragment;

	ImageLongClickListener(IndexBeautyDetailsActivity.MyFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public final boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.owner);
		builder.setMessage("下载图片到相册");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",new SaveImageConfirmListener(this));
		builder.setNegativeButton("取消",new CancelDialogListener(this));
		builder.show();
		return false;
	}
}
