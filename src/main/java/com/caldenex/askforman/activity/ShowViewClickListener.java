/*
 * Click handler that holds one image URL, target ImageView, container and button. A click makes
 * the container visible and hands all four to JokeListActivity.loadJokeImage.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.ImageView;

final class ShowViewClickListener implements View.OnClickListener {
  final JokeListActivity activity;
  final View container;
  final String imageUrl;
  final ImageView imageView;
  final View button;

  /**
   * All four values are fixed here, so a click always acts on these views and this URL.
   */
  ShowViewClickListener(JokeListActivity paramJokeListActivity, View paramView1, String paramString, ImageView paramImageView, View paramView2) {
    activity = paramJokeListActivity;
    container = paramView1;
    imageUrl = paramString;
    imageView = paramImageView;
    button = paramView2;
  }

  public final void onClick(View paramView) {
    // The container is shown first so it is on screen while the image loads.
    container.setVisibility(View.VISIBLE);
    this.activity.loadJokeImage(this.imageUrl, this.imageView, this.container, this.button);
  }
}
