package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchTask holder;

    SearchResultClickListener(SearchTask searchTask) {
        holder = searchTask;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Reads the tapped row's question id, title, status and image path by position i and
        // passes them to SearchListActivity.access$3900.
        SearchListActivity.access$3900(holder.activity, holder.activity.dataHelper.getQuestionId(i), holder.activity.dataHelper.getTitle(i), holder.activity.dataHelper.getStatus(i), holder.activity.dataHelper.getImagePath(i));
    }
}
