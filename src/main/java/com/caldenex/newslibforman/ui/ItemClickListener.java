/*
 * Opens a detail screen for a tapped news row: YiZhenDetailActivity for a yizhen item in the
 * "first" category, otherwise NewsDetailActivity with the news item as a parcelable. It reads
 * category, dataSource and activity straight from its NewsListController.
 */
package com.caldenex.newslibforman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.activitys.YiZhenDetailActivity;
import com.caldenex.newslibforman.activity.NewsDetailActivity;

public final class ItemClickListener 
	implements AdapterView.OnItemClickListener {
	final NewsListController controller;
	
	public ItemClickListener(NewsListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, 
		int position, long id) {
		// The list position is one ahead of the data index, so position 1 reads item 0; only that
		// row can open the yizhen screen.
		if (controller.category.equals("first") && position==1&&controller.dataSource.isYizhen(position-1)) {
			Intent intent = new Intent(controller.activity,
					YiZhenDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("YiZhenId", controller.dataSource.getYizhenId(position-1));
			System.out.println("-----YiZhenId-------------"+controller.dataSource.getYizhenId(position-1)+controller.dataSource.isYizhen(position-1));
			bundle.putBoolean("YiZhenType", controller.dataSource.isYizhen(position-1));
			intent.putExtras(bundle);
			controller.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(
					controller.activity,
					NewsDetailActivity.class);
			Bundle bundle = new Bundle();
			// getNews uses the same one-row offset to pick the item passed on.
			bundle.putParcelable(
					"com.caldenex.newslib.model.news",
					controller.dataSource
							.getNews(position - 1));
			intent.putExtras(bundle);
			controller.activity.startActivity(intent);
		}
	}
}
