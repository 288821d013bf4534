/*
 * Opens the detail screen for a tapped favorite, picking the source by the adapter's mode. Mode 0
 * copies question fields from expertFavorites into extras for QuestionDetailActivity. Any other
 * mode passes the News parcelable from newsFavorites to NewsDetailActivity. Both paths log a
 * myCollectionClick event before starting the activity.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.activitys.QuestionDetailActivity;
import com.caldenex.newslibforman.activity.NewsDetailActivity;

final class FavoritesItemClickListener implements
      AdapterView.OnItemClickListener {
    final MyFavoritesActivity activity;

    FavoritesItemClickListener(MyFavoritesActivity a) {
      this.activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View view,
        int pos, long id) {
      // pos is used without shifting, as the index into whichever favorites list the mode selects.
      if (activity.favoritesAdapter.getMode() == 0) {
        Intent intent = new Intent(activity,
            QuestionDetailActivity.class);
        // Extras are read at the tapped position, so expertFavorites must already be loaded when
        // the mode is 0.
        intent.putExtra("questionId",
            activity.expertFavorites.getQid(pos));
        intent.putExtra("questionTitle",
            activity.expertFavorites.getTitle(pos));
        intent.putExtra("status", activity.expertFavorites.getId(pos));
        intent.putExtra("imagepath", activity.expertFavorites.getPhoto(pos));
        intent.putExtra("fromActivity", "MyFavoritesActivity");
        StatService.onEvent(activity, "myCollectionClick", "点击了收藏的问题");
        activity.startActivity(intent);
      } else {
        Intent intent = new Intent(activity,
            NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.caldenex.newslib.model.news",
            activity.newsFavorites.getNews(pos));
        intent.putExtras(bundle);
        StatService.onEvent(activity, "myCollectionClick", "点击了收藏的资讯");
        activity.startActivity(intent);
      }
    }
  }
