/*
 * Fades a loaded bitmap in over 500 ms only the first time its URI completes loading in the
 * process. Later completions of that URI, such as on recycled rows, show the image at once. The
 * seen URIs live in one static synchronized list shared by all instances.
 */
package com.caldenex.expertlib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *图片加载监听：图片第一次显示时渐显
 * */
final class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 *构造函数
	 * */
	private FadeInImageListener() {
	}

	/**
	 * The byte argument is not read; it only gives the package a way to reach the private
	 * constructor.
	 */
	FadeInImageListener(byte ignored) {
		this();
	}

	/**
	 *图片加载完成的回调函数
	 * */
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap records nothing, so a later successful load of that URI still fades in.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayed.contains(imageUri);
			if (firstDisplay) {
				// 如果是第一次显示的图片，设置图片的渐变
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayed.add(imageUri);
			}
		}
	}

	/**
	 *所显示的图片资源的列表
	 * */
	static final List displayed = Collections.synchronizedList(new LinkedList<>());
}
