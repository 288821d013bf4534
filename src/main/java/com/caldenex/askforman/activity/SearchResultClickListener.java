package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchResultLoadTask holder;

    SearchResultClickListener(SearchResultLoadTask searchTask) {
        holder = searchTask;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Reads the tapped row's question id, title, status and image path by position i and
        // passes them to SearchListActivity.openQuestionDetail.
        holder.activity.openQuestionDetail(holder.activity.questionList.getUsername(i), holder.activity.questionList.getItemTitle(i), holder.activity.questionList.getStatus(i), holder.activity.questionList.getItemPhoto(i));
    }
}
