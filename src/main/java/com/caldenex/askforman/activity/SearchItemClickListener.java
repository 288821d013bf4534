/*
 * On a tap of any row, saves the search box text to history, refreshes the history view, and opens
 * the results screen with that text as "search_word", closing this screen.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

  final SearchActivity activity;

  SearchItemClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // The tapped row itself is ignored; the search box text is what gets searched.
    activity.saveHistory(activity.searchInput.getText().toString());
    activity.refreshHistory();
    activity.searchWord = activity.searchInput.getText().toString();
    Intent intent = new Intent();
    intent.setClass(activity, SearchListActivity.class);
    intent.putExtra("search_word", activity.searchWord);
    activity.startActivity(intent);
    activity.finish();
  }

}
