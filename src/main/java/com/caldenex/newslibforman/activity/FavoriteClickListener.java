/*
 * Toggles the favorite state of the shown article: the button image and the activity's favorited
 * flag flip, and the row in favoriteStore, keyed by the article's YiZhen id and the user id held
 * in newsId, is either marked deleted or added with the article's fields.
 */
package com.caldenex.newslibforman.activity;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.newslibforman.DrawableRes;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FavoriteClickListener implements android.view.View.OnClickListener {
	final NewsDetailActivity activity;

	FavoriteClickListener(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	public final void onClick(View view) {
		if (activity.favorited) {
			activity.favoriteButton.setImageResource(DrawableRes.favorite_off);
			activity.favoriteStore.markDeleted(activity.newsItem.getYiZhenId(),activity.newsId);
			activity.favorited=false;
		}
		else {
			// Only adding is logged to StatService, with the title appended to the event label.
			StatService.onEvent(activity, "newsdetail", "健康资讯收藏"+activity.newsItem.getTitle());
			activity.favoriteButton.setImageResource(DrawableRes.favorite_on);
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The save time is the current local time formatted to the second.
			String faviTime=format.format(new Date(System.currentTimeMillis()));
			activity.favorited=activity.favoriteStore.addCollect(activity.newsItem.getYiZhenId(),activity.newsId,activity.newsItem.getTitle(),activity.newsItem.getDate(),faviTime,activity.newsItem.getAuthor(),activity.newsItem.getSummary(),activity.newsItem.getImageUrl(),activity.newsItem.getCategory());
			activity.favorited=true;
		}
	}
}
