/*
 * One row of search results: inflates the result layout into itself, fills the title, detail and
 * label text, and shows an image through the activity's shared image loader with its display
 * options. The setters let an adapter reuse the row for another position.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askforman.R;

final class SearchResultItemView extends LinearLayout {

  private TextView titleView;

  private TextView labelView;

  private TextView detailView;

  private ImageView imageView;

  final SearchActivity activity;

  public SearchResultItemView(SearchActivity activity, Context context, String title, String detail, String label, String imageUrl) {
    super(context);
    this.activity = activity;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A fresh, unattached view is its own root view, so with attach set to true the layout is
    // added as a child of this LinearLayout.
    View view = inflater.inflate(R.layout.layout_search_result_item, (ViewGroup) getRootView(), true);
    titleView = (TextView) view.findViewById(R.id.search_result_item_title);
    titleView.setText(title);
    labelView = (TextView) view.findViewById(R.id.search_result_item_info);
    labelView.setText(label);
    detailView = (TextView) view.findViewById(R.id.search_result_item_detail);
    detailView.setText(detail);
    imageView = (ImageView) view.findViewById(R.id.search_result_item_image);
    loadImage(imageUrl);
  }

  public final void setTitle(String title) {
    titleView.setText(title);
  }

  public final void setDetail(String detail) {
    detailView.setText(detail);
  }

  public final void setInfo(String info) {
    labelView.setText(info);
  }

  public final void loadImage(String imageUrl) {
    // Cancelling first stops a load started for the row's previous position from finishing later
    // and overwriting the new image.
    activity.imageLoader.cancelDisplayTask(imageView);
    activity.imageLoader.displayImage(imageUrl, imageView, activity.displayOptions, activity.displayConfig);
  }
}
