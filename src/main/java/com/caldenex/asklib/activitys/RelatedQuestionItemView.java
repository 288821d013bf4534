/*
 * Builds one row of the related-questions list by inflating the item layout into itself and
 * keeping references to its title, content, time and image views. The adapter calls the
 * constructor for a new row, and calls the setters plus loadImage when it recycles a row. Images
 * go through the activity's shared image loader, display options and listener.
 */
package com.caldenex.asklib.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;

/**
 * A view that represents an item in the list of related questions.
 */
final class RelatedQuestionItemView extends LinearLayout {

	final RelatedQuestionsActivity activity;

	private TextView titleView;
	private TextView contentView;
	private ImageView imageView;
	private TextView timeView;

	public RelatedQuestionItemView(RelatedQuestionsActivity activity,
			Context context, String title, String content, String time, String path) {
		super(context);

		this.activity = activity;

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(infService);
		// Passing attach=true adds the layout's views as children of this LinearLayout. Before the
		// row is attached, getRootView returns the row itself.
		View view = inflater.inflate(LayoutIds.relatedQuestionItem,
				(ViewGroup)this.getRootView(), true);
		titleView = (TextView)view.findViewById(IdResources.itemTitle);
		titleView.setText(title);
		timeView = (TextView)view.findViewById(IdResources.itemTime);
		// A time of ten or more characters shows only characters 5 to 9, so a yyyy-MM-dd… value
		// displays as MM-dd. Shorter values are shown whole, and a null time throws.
		if(time.length() >= 10)
		{
			timeView.setText(time.substring(5, 10));
		}
		else
		{
			timeView.setText(time);
		}
		contentView = (TextView)view.findViewById(IdResources.itemContent);
		contentView.setText(content);
		imageView = (ImageView)view.findViewById(IdResources.itemImage);
	
		loadImage(path);
	}

	public final void setTitleText(String title) {
		titleView.setText(title);
	}

	public final void setContentText(String title) {
		contentView.setText(title);
	}

	public final void setTimeText(String time) {
		if(time.length() >= 10)
		{
			timeView.setText(time.substring(5, 10));
		}
		else
		{
			timeView.setText(time);
		}
		
	}

	public final void loadImage(String path) {
		// Cancelling first stops an earlier download for a recycled row from landing in this image
		// view after the new request.
		activity.imageLoader.cancelDisplayTask(imageView);
		activity.imageLoader.displayImage(path, imageView, activity.displayOptions,
				activity.imageListener);
	}

}
